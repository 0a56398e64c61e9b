package com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What the schedule recipe asks the client.
 */
public enum ScheduleReverseInvokerCommand implements Transportable {
    NEW,
    READ
}
