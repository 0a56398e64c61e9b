package com.draratro.csx.sagent.client.lib.reverse_invoker_target.schedule.r1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CalendarContract;

import com.draratro.csx.sagent.recipe.schedule.api.a1.PresentationScheduleType;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleApiBox;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleAttendee;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerInput;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerOutput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Schedule add and read through the calendar provider (an in-memory one under its authority). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleReverseInvokerTargetTest {

    private static final long HOUR = 3600000L;
    private static final long NINE = 1700000000000L;

    private Context mContext;
    private FakeCalendarProvider mProvider;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mProvider = Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    private ScheduleApiBox invoke(ScheduleReverseInvokerInput input) {
        return ((ScheduleReverseInvokerOutput) new ScheduleReverseInvokerTarget().invoke(mContext, input, Locale.US))
                .getScheduleApiBox();
    }

    private ScheduleItem add(String title, long start, long end) {
        ScheduleItem item = new ScheduleItem();
        item.setTitle(title);
        item.setPlace("Clinic");
        item.setStartDateInMillis(start);
        item.setEndDateInMillis(end);
        ScheduleAttendee ann = new ScheduleAttendee();
        ann.setName("Ann");
        ann.setEMail("ann@example.com");
        item.setAttendeeList(Collections.singletonList(ann));
        ScheduleApiBox box = new ScheduleApiBox(true, PresentationScheduleType.READ_SCHEDULE);
        box.setScheduleItems(Collections.singletonList(item));
        return invoke(new ScheduleReverseInvokerInput(ScheduleReverseInvokerCommand.NEW, box, null, null, 0))
                .getScheduleItems().get(0);
    }

    private List<ScheduleItem> read(long start, long end) {
        return invoke(new ScheduleReverseInvokerInput(ScheduleReverseInvokerCommand.READ, null, start, end, 5))
                .getScheduleItems();
    }

    @Test
    public void addedEventIsReadBackWithItsAttendee() {
        ContentValues owner = new ContentValues();
        owner.put("name", "Me");
        owner.put("calendar_access_level", 700);
        mProvider.mDb.insert("calendars", null, owner);

        ScheduleItem added = add("Dentist", NINE + HOUR, NINE + 2 * HOUR);
        assertTrue(added.getEventId() > 0);

        List<ScheduleItem> items = read(NINE, NINE + 3 * HOUR);
        assertEquals(1, items.size());
        assertEquals("Dentist", items.get(0).getTitle());
        assertEquals("Clinic", items.get(0).getPlace());
        assertEquals(added.getEventId(), items.get(0).getEventId());
        assertEquals("ann@example.com", items.get(0).getAttendeeList().get(0).getEMail());
    }

    @Test
    public void noOwnerCalendarAndEventsOutsideTheWindow() {
        // Without a calendar the user owns, nothing is added.
        assertEquals(-1L, add("Dentist", NINE, NINE + HOUR).getEventId());

        ContentValues owner = new ContentValues();
        owner.put("name", "Me");
        owner.put("calendar_access_level", 700);
        mProvider.mDb.insert("calendars", null, owner);
        add("Ends at nine", NINE - HOUR, NINE);
        add("Later", NINE + 4 * HOUR, NINE + 5 * HOUR);
        ScheduleItem allDay = add("Holiday", NINE, NINE + HOUR);
        ContentValues flag = new ContentValues();
        flag.put("allDay", 1);
        mProvider.mDb.update("events", flag, "_id = ?", new String[] {String.valueOf(allDay.getEventId())});

        assertEquals(0, read(NINE, NINE + 3 * HOUR).size());
    }
}
