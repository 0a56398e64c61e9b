package com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Battery levels read by the client; -1 when not read.
 */
public final class BatteryCheckReverseInvokerOutput implements Transportable {

    private BatteryCheckSlotCheckResultStatus mPhoneStatus;
    private int mPhoneLevel;
    private BatteryCheckSlotCheckResultStatus mWearStatus;
    private int mWearLevel;

    public BatteryCheckReverseInvokerOutput(BatteryCheckSlotCheckResultStatus phoneStatus,
            int phoneLevel, BatteryCheckSlotCheckResultStatus wearStatus, int wearLevel) {
        mPhoneStatus = phoneStatus;
        mPhoneLevel = phoneLevel;
        mWearStatus = wearStatus;
        mWearLevel = wearLevel;
    }

    public BatteryCheckSlotCheckResultStatus getPhoneStatus() {
        return mPhoneStatus;
    }

    public int getPhoneLevel() {
        return mPhoneLevel;
    }

    public BatteryCheckSlotCheckResultStatus getWearStatus() {
        return mWearStatus;
    }

    public int getWearLevel() {
        return mWearLevel;
    }
}
