package com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleApiBox;

/**
 * Events read or added by the client.
 */
public final class ScheduleReverseInvokerOutput implements Transportable {

    private ScheduleApiBox mScheduleApiBox;

    /**
     * Empty output; the box is set after.
     */
    public ScheduleReverseInvokerOutput() {
    }

    public ScheduleApiBox getScheduleApiBox() {
        return mScheduleApiBox;
    }

    public void setScheduleApiBox(ScheduleApiBox scheduleApiBox) {
        mScheduleApiBox = scheduleApiBox;
    }
}
