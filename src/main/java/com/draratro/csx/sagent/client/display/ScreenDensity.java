/*
 * Screen density levels with int values 0 to 6 in declaration order; fromValue maps an int back to
 * its level.
 */
package com.draratro.csx.sagent.client.display;

/**
 * 画面密度
 * 
 */
public enum ScreenDensity {
    NONE(0),
    TINY(1),
    LDPI(2),
    MDPI(3),
    HDPI(4),
    XHDPI(5),
    XXHDPI(6);

    private int mValue;

    private ScreenDensity(final int value) {
        this.mValue = value;
    }

    public static ScreenDensity fromValue(final int value) {
        ScreenDensity density = null;
        for (final ScreenDensity d : ScreenDensity.values()) {
            if (d.mValue == value) {
                density = d;
                break;
            }
        }
        // Stays null for any value outside 0 to 6, for example 7.
        return density;
    }

    public final int getValue() {
        return mValue;
    }
}
