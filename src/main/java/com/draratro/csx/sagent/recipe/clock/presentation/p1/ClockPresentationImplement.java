/*
 * Holds the values of a clock request: an action type, date/time and alarm calendars, and time
 * parts, a duration, a timer time, a message and an alarm time, all as strings. A start-app
 * setting is kept as a string and exposed both as text and as a boolean. Setters store their
 * argument as given, and getters return it unchanged.
 */
package com.draratro.csx.sagent.recipe.clock.presentation.p1;

import com.draratro.csx.sagent.common.util.common.TextUtils2;

import java.util.Calendar;

public final class ClockPresentationImplement extends ClockPresentation {
    /**
     * Shared by setAlarmType, setDateTimeType and setTimerType, so whichever of them ran last
     * decides getActionType().
     */
    private String mActionType;

    private Calendar mDateTimeCalendar;

    private Calendar mAlarmCalendar;

    private String mHour;

    private String mMinute;

    private String mSecond;

    private String mDurationSecond;

    /**
     * Backs setTimerTime and getTimerTime.
     */
    private String mTimerIme;

    private String mMessage;

    private String mAlarmTime;

    private String mStartApp;

    public final void setAlarmType(String type) {
        this.mActionType = type;
    }

    @Override
    public final String getActionType() {
        return mActionType;
    }

    public final void setDateTimeType(String type) {
        this.mActionType = type;
    }

    public final void setDateTimeCalendar(Calendar cal) {
        this.mDateTimeCalendar = cal;
    }

    @Override
    public final Calendar getDateTimeCalendar() {
        return mDateTimeCalendar;
    }

    public final void setAlarmCalendar(Calendar cal) {
        this.mAlarmCalendar = cal;
    }

    @Override
    public final Calendar getAlarmCalendar() {
        return mAlarmCalendar;
    }

    public final void setHour(String mHour) {
        this.mHour = mHour;
    }

    @Override
    public final String getHour() {
        return mHour;
    }

    public final void setMinute(String mMinute) {
        this.mMinute = mMinute;
    }

    @Override
    public final String getMinute() {
        return mMinute;
    }

    public final void setSecond(String mSecond) {
        this.mSecond = mSecond;
    }

    @Override
    public final String getSecond() {
        return mSecond;
    }

    public final void setTimerType(String type) {
        this.mActionType = type;
    }

    public final void setDurationSecond(String mDurationSecond) {
        this.mDurationSecond = mDurationSecond;
    }

    @Override
    public final String getDurationSecond() {
        return mDurationSecond;
    }

    public final void setTimerTime(String mTimerIme) {
        this.mTimerIme = mTimerIme;
    }

    @Override
    public final String getTimerTime() {
        return mTimerIme;
    }

    public final void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    @Override
    public final String getMessage() {
        return mMessage;
    }

    public final void setAlarmTime(String mAlarmTime) {
        this.mAlarmTime = mAlarmTime;
    }

    @Override
    public final String getAlarmTime() {
        return mAlarmTime;
    }

    public final void setStartClockApp(String startApp) {
        this.mStartApp = startApp;
    }

    /**
     * Encodes the flag as the literal strings "YES" or "NO". getStartClockAppBoolean reads those
     * strings back.
     */
    public final void setStartClockAppBoolean(boolean startAppBoolean) {
        if (startAppBoolean) {
            mStartApp = "YES";
        }
        else {
            mStartApp = "NO";
        }
    }

    @Override
    public final String getStartClockApp() {
        return mStartApp;
    }

    /**
     * Decodes the start-app string. The result is true only when the string passes
     * TextUtils2.isNotBlank and equals "YES" exactly. For example, after
     * setStartClockAppBoolean(true) it returns true. After setStartClockApp("yes") it returns
     * false, because equals is case-sensitive. After setStartClockAppBoolean(false) the stored
     * "NO" also gives false.
     */
    @Override
    public final boolean getStartClockAppBoolean() {
        String app = getStartClockApp();
        boolean startAppBoolean = false;

        if (TextUtils2.isNotBlank(app) && app.equals("YES")) {
            startAppBoolean = true;
        }
        return startAppBoolean;
    }
}
