/*
 * Enumerates two transportable command kinds, LAUNCH_DEFAULT and OPEN_SETTING.
 */
package com.draratro.csx.sagent.recipe.app_launch.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum AppLaunchCommandType implements Transportable {

    LAUNCH_DEFAULT,
    OPEN_SETTING,
}
