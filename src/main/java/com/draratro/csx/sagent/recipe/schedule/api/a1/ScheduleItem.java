package com.draratro.csx.sagent.recipe.schedule.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A calendar event of the schedule recipe.
 */
public final class ScheduleItem implements Transportable, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String mTitle;
    private Long mStartDateInMillis;
    private Long mEndDateInMillis;
    /**
     * True for an all-day event.
     */
    private boolean mAlldateFlag;
    private String mPlace;
    private String mContent;
    private long mEventId;
    private List<ScheduleAttendee> mAttendeeList;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Long getStartDateInMillis() {
        return mStartDateInMillis;
    }

    public void setStartDateInMillis(Long startDateInMillis) {
        mStartDateInMillis = startDateInMillis;
    }

    public Long getEndDateInMillis() {
        return mEndDateInMillis;
    }

    public void setEndDateInMillis(Long endDateInMillis) {
        mEndDateInMillis = endDateInMillis;
    }

    public boolean getAlldateFlag() {
        return mAlldateFlag;
    }

    public void setAlldateFlag(boolean alldateFlag) {
        mAlldateFlag = alldateFlag;
    }

    public String getPlace() {
        return mPlace;
    }

    public void setPlace(String place) {
        mPlace = place;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public long getEventId() {
        return mEventId;
    }

    public void setEventId(long eventId) {
        mEventId = eventId;
    }

    public List<ScheduleAttendee> getAttendeeList() {
        return mAttendeeList;
    }

    public void setAttendeeList(List<ScheduleAttendee> attendeeList) {
        mAttendeeList = attendeeList;
    }

    @Override
    public ScheduleItem clone() {
        try {
            return (ScheduleItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public void setStartDate(Date startDate) {
        mStartDateInMillis = (startDate == null) ? null : startDate.getTime();
    }

    public void setEndDate(Date endDate) {
        mEndDateInMillis = (endDate == null) ? null : endDate.getTime();
    }
}
