package com.draratro.csx.sagent.recipe.batterycheck.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for P1 of BatteryCheck recipe.
 */
public abstract class BatteryCheckPresentation extends BasePresentation {

    public abstract int getSmartPhoneBatteryLevel();

    public abstract int getAccessoryBatteryLevel();
}
