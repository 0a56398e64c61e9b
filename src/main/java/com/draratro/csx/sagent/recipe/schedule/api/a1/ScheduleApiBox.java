package com.draratro.csx.sagent.recipe.schedule.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedule items exchanged between the schedule recipe and the client.
 */
public final class ScheduleApiBox implements Transportable {

    private boolean mEditable;
    private PresentationScheduleType mPresentationScheduleType;
    private List<ScheduleItem> mScheduleItems;

    public ScheduleApiBox(boolean editable, PresentationScheduleType presentationScheduleType) {
        mEditable = editable;
        mPresentationScheduleType = presentationScheduleType;
        mScheduleItems = new ArrayList<ScheduleItem>();
    }

    public PresentationScheduleType getPresentationScheduleType() {
        return mPresentationScheduleType;
    }

    public List<ScheduleItem> getScheduleItems() {
        return mScheduleItems;
    }

    public void setScheduleItems(List<ScheduleItem> scheduleItems) {
        mScheduleItems = scheduleItems;
    }
}
