package com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleApiBox;

/**
 * Request of the schedule recipe to the client: add an event (NEW) or read events (READ).
 */
public final class ScheduleReverseInvokerInput implements Transportable {

    private ScheduleReverseInvokerCommand mCommandType;
    /**
     * The event to add, for NEW.
     */
    private ScheduleApiBox mScheduleApiBox;
    /**
     * Start of the time range, for READ.
     */
    private Long mReadStartMillis;
    /**
     * End of the time range, for READ.
     */
    private Long mReadEndMillis;
    /**
     * Most events to read, for READ.
     */
    private int mReadLimit;

    /**
     * For the deserializer.
     */
    public ScheduleReverseInvokerInput() {
    }

    public ScheduleReverseInvokerInput(ScheduleReverseInvokerCommand commandType,
            ScheduleApiBox scheduleApiBox, Long readStartMillis, Long readEndMillis,
            int readLimit) {
        mCommandType = commandType;
        mScheduleApiBox = scheduleApiBox;
        mReadStartMillis = readStartMillis;
        mReadEndMillis = readEndMillis;
        mReadLimit = readLimit;
    }

    public ScheduleReverseInvokerCommand getCommandType() {
        return mCommandType;
    }

    public ScheduleApiBox getScheduleApiBox() {
        return mScheduleApiBox;
    }

    public Long getReadStartMillis() {
        return mReadStartMillis;
    }

    public Long getReadEndMillis() {
        return mReadEndMillis;
    }

    public int getReadLimit() {
        return mReadLimit;
    }
}
