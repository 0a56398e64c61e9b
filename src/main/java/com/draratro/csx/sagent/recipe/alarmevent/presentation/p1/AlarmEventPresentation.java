package com.draratro.csx.sagent.recipe.alarmevent.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.Calendar;
import java.util.List;

/**
 * Presentation class for P1 of AlarmEvent recipe.
 */
public abstract class AlarmEventPresentation extends BasePresentation {

    public abstract AlarmEventPresentationCommandType getAlarmEventPresentationCommandType();

    public abstract Calendar getCurrentTimeCalendar();

    public abstract String getEventId();

    public abstract List<ScheduleItemCommon> getScheduleItemList();

    public abstract WeatherReportItem getWeatherReportItem();

    public abstract TemperatureUnit getWeatherTemperatureUnit();

    public abstract boolean isDenySchedule();

    public abstract boolean isEnabledSchedule();

    public abstract boolean isEnabledWeather();
}
