/*
 * Holds two battery levels as ints, one for the smartphone and one for the accessory, set and read
 * through plain accessors with no range check; both read 0 until set.
 */
package com.draratro.csx.sagent.recipe.batterycheck.presentation.p1;

/**
 * Implement class of BatteryCheckPresentation.
 */
public final class BatteryCheckPresentationImplement extends BatteryCheckPresentation {

    private int mSmartPhoneBatteryLevel;
    private int mAccessoryBatteryLevel;

    @Override
    public int getSmartPhoneBatteryLevel() {
        return mSmartPhoneBatteryLevel;
    }

    @Override
    public int getAccessoryBatteryLevel() {
        return mAccessoryBatteryLevel;
    }

    public void setSmartPhoneBatteryLevel(int smartPhoneBatteryLevel) {
        mSmartPhoneBatteryLevel = smartPhoneBatteryLevel;
    }

    public void setAccessoryBatteryLevel(int accessoryBatteryLevel) {
        mAccessoryBatteryLevel = accessoryBatteryLevel;
    }
}
