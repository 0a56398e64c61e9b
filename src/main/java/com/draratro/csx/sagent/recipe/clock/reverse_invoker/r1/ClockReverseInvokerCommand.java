package com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What the clock recipe asks the client.
 */
public enum ClockReverseInvokerCommand implements Transportable {
    ALARM_SET_CHECK
}
