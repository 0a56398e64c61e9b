/*
 * Two temperature units, each with a numeric code and a display name, plus reverse lookups from
 * either one.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum TemperatureUnit implements Transportable {

    CELSIUS(0, "Celsius"),
    FAHRENHEIT(1, "Fahrenheit");

    private int mValue;
    private String mName;

    private TemperatureUnit(int value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    public final String getName() {
        return this.mName;
    }

    public final int getValue() {
        return this.mValue;
    }

    /**
     * Scans all constants. fromInt(1) gives FAHRENHEIT, and any value other than 0 or 1 gives null
     * rather than throwing.
     */
    public static TemperatureUnit fromInt(int value) {
        for (TemperatureUnit unit : values()) {
            if (unit.getValue() == value) {
                return unit;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match: "Celsius" finds CELSIUS, while "celsius" or a null name gives
     * null.
     */
    public static TemperatureUnit fromName(String name) {
        for (TemperatureUnit unit : values()) {
            if (unit.getName().equals(name)) {
                return unit;
            }
        }
        return null;
    }

}
