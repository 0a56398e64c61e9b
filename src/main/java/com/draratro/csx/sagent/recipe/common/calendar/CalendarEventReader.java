/*
 * Reads event instances in a time window from the device calendar provider and turns each row into
 * a ScheduleItemCommon with its attendee list. The constructor picks the provider URIs and column
 * names once, from the running API level, and every later query reads those fields.
 * queryScheduleItems builds a time-ranged instances URI, runs the query and hands the cursor to
 * toScheduleItems. toScheduleItems issues one extra attendee query per row through queryAttendees,
 * so a list of N instances costs N + 1 provider queries.
 */
package com.draratro.csx.sagent.recipe.common.calendar;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleAttendeeCommon;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A class reading calendar events from the phone.
 */
public class CalendarEventReader {
    private final Logger mLogger = LoggerFactory.getLogger(CalendarEventReader.class.getSimpleName());

    /**
     * Shared by the instance query and every per-event attendee query; it is set once in the
     * constructor.
     */
    private ContentResolver contentResolver;
    /**
     * Base instances URI; queryScheduleItems appends the start and end millis to it as two path
     * segments to form the window.
     */
    private Uri instancesUri;
    private Uri calendarsUri;
    @SuppressWarnings("unused")
    private Uri eventsUri;
    /**
     * Queried once per instance row, filtered by event id.
     */
    private Uri attendeesUri;
    /**
     * True only on API level 14 and above, where the CalendarContract URIs are used.
     */
    private boolean useCalendarContract;

    // Columns
    private String columnId = "_id";
    /**
     * These defaults are the column names used on API levels 13 and below; the level 14 branch of
     * the constructor reassigns them.
     */
    private String columnCalendarId = "calendar_id";
    private String columnEventId = "event_id";
    private String columnAllDay = "allDay";
    private String columnBegin = "begin";
    private String columnDescription = "description";
    private String columnEnd = "end";
    private String columnEventLocation = "eventLocation";
    private String columnTitle = "title";
    private String columnDtStart = "dtstart";
    private String columnDtEnd = "dtend";
    private String columnEventTimezone = "eventTimezone";
    private String columnEventEndTimezone = "eventEndTimezone";
    private String columnName = "name";
    private String columnAttendeeName = "attendeeName";
    private String columnAttendeeEmail = "attendeeEmail";

    // Calendars metadata
    private String columnAccountName = "account_name";
    private String columnAccountType = "account_type";
    private String columnCalendarName = "name";
    private String columnCalendarDisplayName = "calendar_displayName";
    private String columnCalendarColor = "calendar_color";
    private String columnAccessLevel = "access_level";
    private String columnOwnerAccount = "ownerAccount";
    private String columnVisible = "visible";
    private String columnSyncEvents = "sync_events";
    private String columnCallerIsSyncAdapter = "caller_is_syncadapter";

    @SuppressLint({
            "InlinedApi",
            "NewApi"
    })
    public CalendarEventReader(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
        // assume we don't want to use calendar contract by default,
        // it depends on the android API version of the current device
        useCalendarContract = false;

        // SDK_INT is the API level of the device the code is running on, so the branch below is
        // chosen at run time, not at build time.
        int targetSdkVersion = Build.VERSION.SDK_INT;
        // There are three cases: level 7 or lower uses the calendar authority, and 14 or higher
        // uses CalendarContract. Anything in between, for example level 10, falls to the last
        // branch and the com.android.calendar authority.
        if (targetSdkVersion <= 7) {

            // API level 7 and below
            instancesUri = Uri.parse("content://calendar/instances/when");
            calendarsUri = Uri.parse("content://calendar/calendars");
            eventsUri = Uri.parse("content://calendar/events");
            attendeesUri = Uri.parse("content://calendar/attendees");

        } else if (targetSdkVersion >= 14) {

            // >= SDK version 4.0
            useCalendarContract = true;
            instancesUri = CalendarContract.Instances.CONTENT_URI;
            calendarsUri = CalendarContract.Calendars.CONTENT_URI;
            eventsUri = CalendarContract.Events.CONTENT_URI;
            attendeesUri = CalendarContract.Attendees.CONTENT_URI;

            // Column names used with CalendarContract
            columnAccountName = "account_name";
            columnAccountType = "account_type";
            columnCalendarName = "name";
            columnCalendarDisplayName = "calendar_displayName";
            columnCalendarColor = "calendar_color";
            // Of the reassigned names, only the access level column differs from its field
            // default, access_level.
            columnAccessLevel = "calendar_access_level";
            columnOwnerAccount = "ownerAccount";
            columnVisible = "visible";
            columnSyncEvents = "sync_events";
            columnCallerIsSyncAdapter = "caller_is_syncadapter";
            columnId = "_id";
            columnCalendarId = "calendar_id";
            columnEventId = "event_id";
            columnAllDay = "allDay";
            columnBegin = "begin";
            columnDescription = "description";
            columnEnd = "end";
            columnEventLocation = "eventLocation";
            columnTitle = "title";
            columnDtStart = "dtstart";
            columnDtEnd = "dtend";
            columnEventTimezone = "eventTimezone";
            columnEventEndTimezone = "eventEndTimezone";
            columnName = "name";// for contract
            columnAttendeeName = "attendeeName";
            columnAttendeeEmail = "attendeeEmail";
        } else {
            // API levels 8 to 13
            instancesUri = Uri.parse("content://com.android.calendar/instances/when");
            calendarsUri = Uri.parse("content://com.android.calendar/calendars");
            eventsUri = Uri.parse("content://com.android.calendar/events");
            attendeesUri = Uri.parse("content://com.android.calendar/attendees");
        }
    }

    /**
     * Reads every remaining row of the cursor into a schedule item and then closes the cursor, so
     * the caller must not use it afterwards; a null cursor yields an empty list, not null.
     */
    private List<ScheduleItemCommon> toScheduleItems(Cursor cursor) {
        List<ScheduleItemCommon> scheduleList = new ArrayList<ScheduleItemCommon>();
        ScheduleItemCommon schedule;
        long beginDate;
        long endDate;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                schedule = new ScheduleItemCommon();
                schedule.setTitle(cursor.getString(cursor.getColumnIndex(columnTitle)));
                // begin and end are the instance's bounds in epoch milliseconds, taken straight
                // into Date objects.
                beginDate = cursor.getLong(cursor.getColumnIndex(columnBegin));
                schedule.setStartDate(new Date(beginDate));
                endDate = cursor.getLong(cursor.getColumnIndex(columnEnd));
                schedule.setEndDate(new Date(endDate));
                int index = cursor.getColumnIndex(columnAllDay);
                // allDay is read as text, and only an exact 1 sets the flag; null, blank, 0 or any
                // other value clears it.
                if (TextUtils2.isNotBlank(cursor.getString(index)) && "1".equals(cursor.getString(index))) {
                    schedule.setAlldateFlag(true);
                } else {
                    schedule.setAlldateFlag(false);
                }
                schedule.setPlace(cursor.getString(cursor.getColumnIndex(columnEventLocation)));
                schedule.setContent(cursor.getString(cursor.getColumnIndex(columnDescription)));
                // The event id links the instance row to its event, and it must be set before the
                // attendee lookup on the next line, which reads it back.
                schedule.setEventId(cursor.getLong(cursor.getColumnIndex(columnEventId)));
                schedule.setAttendeeList(queryAttendees(schedule.getEventId()));

                scheduleList.add(schedule);
            }
            cursor.close();
        }

        return scheduleList;
    }

    @SuppressLint("InlinedApi")
    private List<ScheduleAttendeeCommon> queryAttendees(long eventId) {
        List<ScheduleAttendeeCommon> attendeeList = new ArrayList<ScheduleAttendeeCommon>();
        String name;
        String emailAddress;
        ScheduleAttendeeCommon attendeePlan;
        boolean contract = useCalendarContract;

        // The event id is passed as a bound selection argument rather than spliced into the
        // selection text.
        Cursor cursor = contentResolver.query(attendeesUri, null, "event_id = ?", new String[] {
            String.valueOf(eventId)
        }, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex(columnAttendeeName));
                emailAddress = cursor.getString(cursor.getColumnIndex(columnAttendeeEmail));

                attendeePlan = new ScheduleAttendeeCommon();
                attendeePlan.setEMail(emailAddress);
                attendeePlan.setName(name);
                if (attendeePlan.valid()) {
                    attendeeList.add(attendeePlan);
                }
            }
            cursor.close();
        }

        return attendeeList;
    }

    /**
     * It searches the next calendar item of queryLimit elements from the
     * specified start time to the specified end time.
     * @param start time in GMT milli seconds
     * @param end time in GMT milli seconds
     * @param queryLimit number of events to be retrieved
     * @return [{}...] schedule item list
     */
    public final List<ScheduleItemCommon> queryScheduleItems(Long start, Long end, int queryLimit) {

        // Construct time range
        Uri.Builder eventsUriBuilder = instancesUri.buildUpon();
        // Start and then end must be appended in this order, since the instances URI reads them as
        // the window's begin and end; with start 1000 and end 5000 the path ends in
        // /when/1000/5000.
        ContentUris.appendId(eventsUriBuilder, start);
        ContentUris.appendId(eventsUriBuilder, end);

        // Query calendar instances
        // all day transitive events are not displayed.
        Cursor cur = contentResolver.query(eventsUriBuilder.build(), null, "end > ? and begin <= ? and allDay <> '1'", new String[] {
                String.valueOf(start), String.valueOf(end)
        }, "begin asc limit " + queryLimit);

        // The query's selection keeps instances that overlap the window and drops all-day ones.
        // The limit rides on the sort clause, so at most queryLimit rows arrive, earliest first.
        // With start 1000 and end 5000, an instance from 4000 to 6000 is kept, while one ending at
        // exactly 1000 is not, because its end must be strictly greater than start.
        return toScheduleItems(cur);
    }
}
