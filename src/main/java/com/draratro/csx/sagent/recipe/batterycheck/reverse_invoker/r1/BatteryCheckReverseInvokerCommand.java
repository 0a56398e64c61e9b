package com.draratro.csx.sagent.recipe.batterycheck.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Which batteries the battery check reads.
 */
public enum BatteryCheckReverseInvokerCommand implements Transportable {
    BATTERY_CHECK,
    BATTERY_CHECK_AIZU,
    BATTERY_CHECK_A3
}
