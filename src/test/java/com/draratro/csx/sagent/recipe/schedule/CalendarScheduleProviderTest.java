package com.draratro.csx.sagent.recipe.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.calendar.CalendarEventReader;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleAttendee;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** Calendar events added and read back through a small calendar provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarScheduleProviderTest {

    /** One owner calendar; keeps inserted events and attendees; instances are the events as they are. */
    public static final class CalendarProvider extends ContentProvider {
        static boolean sHasCalendar = true;
        static final List<ContentValues> EVENTS = new ArrayList<ContentValues>();
        static final List<ContentValues> ATTENDEES = new ArrayList<ContentValues>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String path = uri.getPathSegments().get(0);
            if ("calendars".equals(path)) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name"});
                if (sHasCalendar) {
                    cursor.addRow(new Object[] {3, "me"});
                }
                return cursor;
            }
            if ("attendees".equals(path)) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"attendeeName", "attendeeEmail"});
                for (ContentValues v : ATTENDEES) {
                    if (v.getAsString("event_id").equals(args[0])) {
                        cursor.addRow(new Object[] {v.get("attendeeName"), v.get("attendeeEmail")});
                    }
                }
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[] {"event_id", "title", "begin", "end", "allDay",
                "eventLocation", "description"});
            for (int i = 0; i < EVENTS.size(); i++) {
                ContentValues v = EVENTS.get(i);
                cursor.addRow(new Object[] {i + 1, v.get("title"), v.get("dtstart"), v.get("dtend"), "0",
                    v.get("eventLocation"), v.get("description")});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if ("events".equals(uri.getPathSegments().get(0))) {
                EVENTS.add(values);
                return ContentUris.withAppendedId(uri, EVENTS.size());
            }
            ATTENDEES.add(values);
            return ContentUris.withAppendedId(uri, ATTENDEES.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ContentResolver mResolver;

    @Before
    public void setUp() {
        CalendarProvider.sHasCalendar = true;
        CalendarProvider.EVENTS.clear();
        CalendarProvider.ATTENDEES.clear();
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        mResolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void addedEventIsReadBack() {
        ScheduleItem meeting = new ScheduleItem();
        meeting.setTitle("Meeting");
        meeting.setStartDateInMillis(1_000_000L);
        meeting.setEndDateInMillis(4_600_000L);
        meeting.setPlace("Room A");
        ScheduleAttendee bob = new ScheduleAttendee();
        bob.setName("Bob");
        bob.setEMail("bob@example.com");
        meeting.setAttendeeList(Arrays.asList(bob));

        long id = new CalendarScheduleProvider(mResolver).addEvent(meeting);

        assertEquals(1L, id);
        ContentValues row = CalendarProvider.EVENTS.get(0);
        assertEquals(Integer.valueOf(3), row.getAsInteger("calendar_id"));
        // The provider needs a zone ID such as "Asia/Tokyo", not a display name.
        assertEquals(TimeZone.getDefault().getID(), row.getAsString("eventTimezone"));
        assertNotNull(TimeZone.getTimeZone(row.getAsString("eventEndTimezone")));

        List<ScheduleItem> read = new CalendarScheduleProvider(mResolver).queryEvents(0L, 9_000_000L, 5);
        assertEquals(1, read.size());
        assertEquals("Meeting", read.get(0).getTitle());
        assertEquals(Long.valueOf(4_600_000L), read.get(0).getEndDateInMillis());
        assertEquals("bob@example.com", read.get(0).getAttendeeList().get(0).getEMail());

        // The alarm event reads the same calendar through its own reader.
        List<ScheduleItemCommon> common = new CalendarEventReader(mResolver).queryScheduleItems(0L, 9_000_000L, 5);
        assertEquals("Room A", common.get(0).getPlace());
        assertEquals(1L, common.get(0).getEventId());
    }

    @Test
    public void eventIsNotAddedWithoutAnOwnCalendar() {
        CalendarProvider.sHasCalendar = false;
        ScheduleItem item = new ScheduleItem();
        item.setTitle("x");
        item.setStartDateInMillis(0L);
        item.setEndDateInMillis(1L);

        assertEquals(-1L, new CalendarScheduleProvider(mResolver).addEvent(item));
        assertEquals(0, CalendarProvider.EVENTS.size());
    }
}
