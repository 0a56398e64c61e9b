package com.draratro.csx.sagent.recipe.clock.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Request of the clock recipe to the client: can an alarm be set at this time.
 */
public final class ClockReverseInvokerInput implements Transportable {

    private ClockReverseInvokerCommand mCommandType;
    private long mAlarmTimeInMillis;

    /**
     * For the deserializer.
     */
    public ClockReverseInvokerInput() {
    }

    public ClockReverseInvokerInput(ClockReverseInvokerCommand commandType, long alarmTimeInMillis) {
        mCommandType = commandType;
        mAlarmTimeInMillis = alarmTimeInMillis;
    }

    public ClockReverseInvokerCommand getCommandType() {
        return mCommandType;
    }

    public long getAlarmTimeInMillis() {
        return mAlarmTimeInMillis;
    }
}
