package com.draratro.csx.sagent.util.battery;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * These codes are this enum's own (0–4), not the platform's battery status values.
 */
public enum BatteryStatus$Charging implements Transportable {
    UNKNOWN(0),
    CHARGING(1),
    DISCHARGING(2),
    NOT_CHARGING(3),
    FULL(4);
    
    private int mValue;

    BatteryStatus$Charging(int value) {
        this.mValue = value;
    }

    /**
     * Linear search by code. Any code not listed, such as 5, gives null, not UNKNOWN.
     */
    public static BatteryStatus$Charging fromInt(int value) {
        for (BatteryStatus$Charging charging : values()) {
            if (charging.mValue == value) {
                return charging;
            }
        }
        return null;
    }

    public final int getValue() {
        return this.mValue;
    }
}
