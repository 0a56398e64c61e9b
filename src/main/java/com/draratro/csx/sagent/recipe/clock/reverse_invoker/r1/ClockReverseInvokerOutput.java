package com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Answer of the client to the alarm check.
 */
public final class ClockReverseInvokerOutput implements Transportable {

    private ClockSlotCheckResultStatus mStatus;

    public ClockReverseInvokerOutput(ClockSlotCheckResultStatus status) {
        mStatus = status;
    }

    public ClockSlotCheckResultStatus getStatus() {
        return mStatus;
    }
}
