package com.draratro.csx.sagent.recipe.app_launch.presentation.p1;

import com.draratro.csx.sagent.recipe.app_launch.presentation.p1.container.AppLaunchItem;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for P1 of AppLaunch recipe.
 */
public abstract class AppLaunchPresentation extends BasePresentation {

    /**
     * get AppLaunchCommandType
     * @return AppLaunchCommandType
     */
    public abstract AppLaunchCommandType getAppLaunchCommandType();

    /**
     * get AppLaunchItem
     * @return AppLaunchItem
     */
    public abstract AppLaunchItem getAppLaunchItem();
}
