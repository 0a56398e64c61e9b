package com.draratro.csx.sagent.util.common;

import java.util.Calendar;
import java.util.Locale;

/**
 * Sentence id built from a timestamp (yyyyMMddHHmmss) and a serial id,
 * in the form "yyyyMMddHHmmss.serial".
 */
public final class SentenceId {

    // member variables.
    private Calendar calendar;
    private String mSerialId;
    private String mSentenceId;

    /**
     * Constructor
     * 
     * @param cal
     * @param id serial id
     */
    public SentenceId(final Calendar cal, final String id) {
        calendar = cal;
        mSerialId = id;
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January, which is 0, becomes 1 in the id.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Locale.US keeps ASCII digits. Every field is zero-padded, for example minute 7 becomes
        // "07", so the prefix is always 14 characters.
        mSentenceId = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d.%s", year, month, date,
                hour, minute, second,
                mSerialId);
    }

    @Override
    public final String toString() {
        return mSentenceId;
    }
}
