/*
 * Holds the data for an alarm/event presentation: a command type, an event id, three flags, the
 * current time, a schedule list, a weather report and a temperature unit. Each setter stores its
 * argument as given, and the matching overridden getter returns that same reference, with nothing
 * copied or checked, so values must be set before they are read.
 */
package com.draratro.csx.sagent.recipe.alarmevent.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.util.common.TemperatureUnit;

import java.util.Calendar;
import java.util.List;

/**
 * The implement model of the presentation model of "Alarm/Event Record"
 */
public final class AlarmEventPresentationImplement extends AlarmEventPresentation {

    private AlarmEventPresentationCommandType mAlarmEventPresentationCommandType;
    private String mEventId;
    /**
     * The three flags start false until their setters run.
     */
    private boolean mDenySchedule;
    private boolean mEnabledSchedule;
    private boolean mEnabledWeather;

    /**
     * These start null explicitly, as the command type and event id do by default, so getters
     * return null for anything never set.
     */
    private Calendar mCurrentTimeCalendar = null;
    private List<ScheduleItemCommon> mScheduleItemList = null;
    private WeatherReportItem mWeatherReportItem = null;
    private TemperatureUnit mWeatherTemperatureUnit = null;

    @Override
    public AlarmEventPresentationCommandType getAlarmEventPresentationCommandType() {
        return mAlarmEventPresentationCommandType;
    }

    @Override
    public Calendar getCurrentTimeCalendar() {
        // Returns the stored Calendar itself; a caller that changes it changes this object's time
        // too.
        return mCurrentTimeCalendar;
    }

    @Override
    public String getEventId() {
        return mEventId;
    }

    @Override
    public List<ScheduleItemCommon> getScheduleItemList() {
        // The same list passed to the setter comes back, so edits made through either reference
        // show in both.
        return mScheduleItemList;
    }

    @Override
    public WeatherReportItem getWeatherReportItem() {
        return mWeatherReportItem;
    }

    @Override
    public TemperatureUnit getWeatherTemperatureUnit() {
        return mWeatherTemperatureUnit;
    }

    @Override
    public boolean isDenySchedule() {
        return mDenySchedule;
    }

    @Override
    public boolean isEnabledSchedule() {
        return mEnabledSchedule;
    }

    @Override
    public boolean isEnabledWeather() {
        return mEnabledWeather;
    }

    public void setAlarmEventPresentationCommandType(
            AlarmEventPresentationCommandType alarmEventPresentationCommandType) {
        this.mAlarmEventPresentationCommandType = alarmEventPresentationCommandType;
    }

    public void setCurrentTimeCalendar(Calendar currentTimeCalendar) {
        this.mCurrentTimeCalendar = currentTimeCalendar;
    }

    public void setDenySchedule(boolean denySchedule) {
        this.mDenySchedule = denySchedule;
    }

    public void setEnabledSchedule(boolean enabledSchedule) {
        this.mEnabledSchedule = enabledSchedule;
    }

    public void setEnabledWeather(boolean enabledWeather) {
        this.mEnabledWeather = enabledWeather;
    }

    public void setEventId(String eventId) {
        this.mEventId = eventId;
    }

    /**
     * The list is stored without a defensive copy, and a null list is stored as null.
     */
    public void setScheduleItemList(List<ScheduleItemCommon> scheduleItemList) {
        this.mScheduleItemList = scheduleItemList;
    }

    public void setWeatherReportItem(WeatherReportItem weatherReportItem) {
        this.mWeatherReportItem = weatherReportItem;
    }

    public void setWeatherTemperatureUnit(TemperatureUnit weatherTemperatureUnit) {
        this.mWeatherTemperatureUnit = weatherTemperatureUnit;
    }
}
