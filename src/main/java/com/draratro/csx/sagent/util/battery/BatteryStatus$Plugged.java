package com.draratro.csx.sagent.util.battery;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * BatteryStatusReader never produces UNKNOWN; only fromInt(3) returns it.
 */
public enum BatteryStatus$Plugged implements Transportable {
    NONE(0),
    AC(1),
    USB(2),
    UNKNOWN(3);
    
    private int mValue;

    BatteryStatus$Plugged(int value) {
        this.mValue = value;
    }

    /**
     * Linear search by code. Any unlisted code, such as 4, gives null.
     */
    public static BatteryStatus$Plugged fromInt(int value) {
        for (BatteryStatus$Plugged plugged : values()) {
            if (plugged.mValue == value) {
                return plugged;
            }
        }
        return null;
    }

    public final int getValue() {
        return this.mValue;
    }
}
