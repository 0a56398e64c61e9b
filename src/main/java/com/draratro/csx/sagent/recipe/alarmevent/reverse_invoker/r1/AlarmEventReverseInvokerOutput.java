package com.draratro.csx.sagent.recipe.alarmevent.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;

import java.util.List;

/**
 * Weather and events read by the client for the alarm event.
 */
public final class AlarmEventReverseInvokerOutput implements Transportable {

    /**
     * Null when the weather was not asked for or not found.
     */
    private WeatherReportItem mWeatherItem;
    /**
     * Null when the calendar was not read.
     */
    private List<ScheduleItemCommon> mScheduleItems;

    /**
     * Empty output; the parts are set after.
     */
    public AlarmEventReverseInvokerOutput() {
    }

    public WeatherReportItem getWeatherItem() {
        return mWeatherItem;
    }

    public void setWeatherItem(WeatherReportItem weatherItem) {
        mWeatherItem = weatherItem;
    }

    public List<ScheduleItemCommon> getScheduleItems() {
        return mScheduleItems;
    }

    public void setScheduleItems(List<ScheduleItemCommon> scheduleItems) {
        mScheduleItems = scheduleItems;
    }
}
