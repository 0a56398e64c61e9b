package com.draratro.csx.sagent.recipe.common.api;

import com.a.a.e.k;

import java.util.List;

/**
 * Passed through getType() to deserializeType in fromJsonStringToList.
 */
final class LaunchSettingItemListToken extends k<List<AppLaunchSettingItem>> {

}
