package com.draratro.csx.sagent.recipe.clock.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.Calendar;

/**
 * Presentation class for P1 of Clock recipe.
 */
public abstract class ClockPresentation extends BasePresentation {

    public abstract String getActionType();

    public abstract Calendar getDateTimeCalendar();

    public abstract Calendar getAlarmCalendar();

    public abstract String getHour();

    public abstract String getMinute();

    public abstract String getSecond();

    public abstract String getDurationSecond();

    public abstract String getTimerTime();

    public abstract String getMessage();

    public abstract String getAlarmTime();

    public abstract String getStartClockApp();

    public abstract boolean getStartClockAppBoolean();
}
