/*
 * Immutable snapshot of a battery reading: a raw level against a scale, plus charging and plugged
 * enums, with percentage and validity worked out from the two integers. The nested enums carry
 * their own integer codes, which fromInt and getValue use, and fromInt returns null for any code
 * it does not list.
 */
package com.draratro.csx.sagent.util.battery;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.base.IdentityObject;

public class BatteryStatus extends IdentityObject implements Transportable {
    /**
     * A level of -1 fails isValidLevel, because that check needs a level of at least zero.
     */
    public static final int INVALID_LEVEL = -1;
    public static final int INVALID_SCALE = -1;
    private final Charging mCharging;
    private final int mLevel;
    private final Plugged mPlugged;
    private final int mScale;

    public BatteryStatus(int level, int scale, Charging charging, Plugged plugged) {
        this.mScale = scale;
        this.mLevel = level;
        this.mCharging = charging;
        this.mPlugged = plugged;
    }

    public Charging getCharging() {
        return this.mCharging;
    }

    public int getLevel() {
        return this.mLevel;
    }

    /**
     * The calculation uses float so integer division does not truncate: level 50 on scale 200
     * gives 25.0, and any reading that fails isValidLevel gives 0.0.
     */
    public float getPercentage() {
        if (isValidLevel()) {
            return (this.mLevel * 100.0f) / this.mScale;
        }
        return 0.0f;
    }

    public Plugged getPlugged() {
        return this.mPlugged;
    }

    public int getScale() {
        return this.mScale;
    }

    /**
     * Only NONE counts as unplugged, so UNKNOWN is reported as plugged.
     */
    public boolean isPlugged() {
        return Plugged.NONE != this.mPlugged;
    }

    /**
     * A scale of zero or below fails, which keeps getPercentage from dividing by zero.
     */
    public boolean isValidLevel() {
        return this.mLevel >= 0 && this.mScale > 0 && this.mLevel <= this.mScale;
    }

    public enum Charging implements Transportable {
        UNKNOWN(0),
        CHARGING(1),
        DISCHARGING(2),
        NOT_CHARGING(3),
        FULL(4);

        private int mValue;

        Charging(int value) {
            this.mValue = value;
        }

        public static Charging fromInt(int value) {
            for (Charging charging : values()) {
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

    public enum Plugged implements Transportable {
        NONE(0),
        AC(1),
        USB(2),
        UNKNOWN(3);

        private int mValue;

        Plugged(int value) {
            this.mValue = value;
        }

        public static Plugged fromInt(int value) {
            for (Plugged plugged : values()) {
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
}
