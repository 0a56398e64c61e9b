package com.draratro.csx.sagent.recipe.common.api;

import com.google.common.reflect.TypeToken;

import java.util.List;

/**
 * Type token for List<AppLaunchSettingItem> used in list deserialization.
 */
final class LaunchSettingItemListToken extends TypeToken<List<AppLaunchSettingItem>> {

}
