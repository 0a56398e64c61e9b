package com.draratro.csx.sagent.recipe.schedule.presentation.p1;

import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * UI document of the schedule recipe: the events read out.
 */
public final class ScheduleUiDocImplement implements UiDoc {

    /**
     * Kept as an ArrayList: the client puts it into a Bundle as a Serializable.
     */
    private ArrayList<ScheduleItem> mScheduleItems = new ArrayList<ScheduleItem>();

    public List<ScheduleItem> getScheduleItems() {
        return mScheduleItems;
    }

    public void setScheduleItems(List<ScheduleItem> scheduleItems) {
        mScheduleItems = new ArrayList<ScheduleItem>(scheduleItems);
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public ScheduleUiDocImplement clone() {
        try {
            return (ScheduleUiDocImplement) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
