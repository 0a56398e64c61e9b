package com.draratro.csx.sagent.util.battery;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.base.IdentityObject;

/**
 * Immutable snapshot that keeps the raw level and scale; check isValidLevel() before trusting
 * them.
 */
public class BatteryStatus extends IdentityObject implements Transportable {
    public static final int INVALID_LEVEL = -1;
    public static final int INVALID_SCALE = -1;
    private final BatteryStatus$Charging mCharging;
    private final int mLevel;
    private final BatteryStatus$Plugged mPlugged;
    private final int mScale;

    public BatteryStatus(int level, int scale, BatteryStatus$Charging charging, BatteryStatus$Plugged plugged) {
        this.mScale = scale;
        this.mLevel = level;
        this.mCharging = charging;
        this.mPlugged = plugged;
    }

    public BatteryStatus$Charging getCharging() {
        return this.mCharging;
    }

    public int getLevel() {
        return this.mLevel;
    }

    /**
     * Example: level 45 with scale 50 gives 90.0. An invalid reading also gives 0.0, the same as
     * an empty battery.
     */
    public float getPercentage() {
        if (isValidLevel()) {
            return (this.mLevel * 100.0f) / this.mScale;
        }
        return 0.0f;
    }

    public BatteryStatus$Plugged getPlugged() {
        return this.mPlugged;
    }

    public int getScale() {
        return this.mScale;
    }

    /**
     * Only NONE counts as unplugged, so a null value reads as plugged.
     */
    public boolean isPlugged() {
        return BatteryStatus$Plugged.NONE != this.mPlugged;
    }

    public boolean isValidLevel() {
        // Requiring scale > 0 keeps getPercentage() from dividing by zero.
        return this.mLevel >= 0 && this.mScale > 0 && this.mLevel <= this.mScale;
    }
}
