/*
 * Stores a command type and an app launch item in two mutable fields that the setters fill and the
 * overriding getters return unchanged; both read as null until set.
 */
package com.draratro.csx.sagent.recipe.app_launch.presentation.p1;

import com.draratro.csx.sagent.recipe.app_launch.presentation.p1.container.AppLaunchItem;

/**
 * Implement class of AppLaunchPresentation.
 */
public final class AppLaunchPresentationImplement extends AppLaunchPresentation {

    private AppLaunchCommandType mAppLaunchCommandType;
    private AppLaunchItem mAppLaunchItem;

    @Override
    public AppLaunchCommandType getAppLaunchCommandType() {
        return mAppLaunchCommandType;
    }

    @Override
    public AppLaunchItem getAppLaunchItem() {
        return mAppLaunchItem;
    }

    /**
     * The parameter shadows the field name, so the this qualifier is what assigns the field.
     */
    public void setAppLaunchCommandType(AppLaunchCommandType mAppLaunchCommandType) {
        this.mAppLaunchCommandType = mAppLaunchCommandType;
    }

    public void setAppLaunchItem(AppLaunchItem mAppLaunchItem) {
        this.mAppLaunchItem = mAppLaunchItem;
    }
}
