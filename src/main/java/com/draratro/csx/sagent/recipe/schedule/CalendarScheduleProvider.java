/*
 * Reads and writes events in the Android calendar content provider. The constructor picks the
 * provider URIs and column names once, by API level, so the other methods work the same on every
 * version. queryEvents queries the instances URI for a time window and passes the cursor to
 * toScheduleItems. toScheduleItems turns each row into a ScheduleItem and runs one attendee query
 * per row through loadAttendees. addEvent loads the owner-level calendar ids on its first use,
 * inserts the event into the first of those calendars, then inserts one attendee row per attendee
 * under the new event id.
 */
package com.draratro.csx.sagent.recipe.schedule;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleAttendee;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class CalendarScheduleProvider {

	private final Logger mLogger;
	/**
	 * Ids of calendars with owner access, filled by loadCalendarIds. It stays null if that query
	 * returns no cursor or no rows, so addEvent then runs the query again on its next call.
	 */
	private int[] calendarIds;
	/**
	 * Filled in step with calendarIds, so the same index refers to the same calendar row.
	 */
	private String[] calendarNames;

	private ContentResolver resolver;
	/**
	 * True only on API 14 and above. It selects the access-level column name in loadCalendarIds
	 * and makes addEvent store time zone ids.
	 */
	private boolean useCalendarContract;

	private Uri instancesUri;
	private Uri calendarsUri;
	private Uri eventsUri;
	private Uri attendeesUri;

	/**
	 * These column names start as the legacy provider literals; on API 14 and above the
	 * constructor overwrites each one with a CalendarContract constant.
	 */
	private String idColumn;
	private String calendarIdColumn;
	private String eventIdColumn;
	private String allDayColumn;
	private String beginColumn;
	private String descriptionColumn;
	private String endColumn;
	private String locationColumn;
	private String titleColumn;
	private String dtStartColumn;
	private String dtEndColumn;
	private String timezoneColumn;
	private String endTimezoneColumn;

	/**
	 * nameColumn and calendarNameColumn are set to the same values, and loadCalendarIds reads
	 * nameColumn.
	 */
	private String nameColumn;
	private String attendeeNameColumn;
	private String attendeeEmailColumn;

	private String accountNameColumn;
	private String accountTypeColumn;
	private String calendarNameColumn;
	private String calendarDisplayNameColumn;
	private String calendarColorColumn;
	private String accessLevelColumn;
	private String ownerAccountColumn;
	private String visibleColumn;
	private String syncEventsColumn;
	private String callerIsSyncAdapterColumn;

	@SuppressLint({"InlinedApi", "NewApi"})
	public CalendarScheduleProvider(ContentResolver resolver) {
		mLogger = LoggerFactory.getLogger(CalendarScheduleProvider.class
				.getSimpleName());

		idColumn = "_id";
		calendarIdColumn = "calendar_id";
		eventIdColumn = "event_id";
		allDayColumn = "allDay";
		beginColumn = "begin";
		descriptionColumn = "description";
		endColumn = "end";
		locationColumn = "eventLocation";
		titleColumn = "title";
		dtStartColumn = "dtstart";
		dtEndColumn = "dtend";
		timezoneColumn = "eventTimezone";
		endTimezoneColumn = "eventEndTimezone";

		nameColumn = "name";
		attendeeNameColumn = "attendeeName";
		attendeeEmailColumn = "attendeeEmail";

		accountNameColumn = "account_name";
		accountTypeColumn = "account_type";
		calendarNameColumn = "name";
		calendarDisplayNameColumn = "calendar_displayName";
		calendarColorColumn = "calendar_color";
		accessLevelColumn = "access_level";
		ownerAccountColumn = "ownerAccount";
		visibleColumn = "visible";
		syncEventsColumn = "sync_events";
		callerIsSyncAdapterColumn = "caller_is_syncadapter";

		this.resolver = resolver;

		useCalendarContract = false;

		// The branch follows SDK_INT: 7 and below uses the "calendar" authority, 8 to 13 uses
		// "com.android.calendar", and 14 and above uses CalendarContract. For example, SDK_INT 10
		// takes the second branch.
		if (Build.VERSION.SDK_INT <= 7) {
			// API 7 (2.1) and below

			this.instancesUri = Uri.parse("content://calendar/instances/when");
			calendarsUri = Uri.parse("content://calendar/calendars");
			eventsUri = Uri.parse("content://calendar/events");
			attendeesUri = Uri.parse("content://calendar/attendees");
		} else {
			if (Build.VERSION.SDK_INT < 14) {
				// API 8 - 13 (2.2 - 3.x)

				this.instancesUri = Uri
						.parse("content://com.android.calendar/instances/when");
				calendarsUri = Uri
						.parse("content://com.android.calendar/calendars");
				eventsUri = Uri
						.parse("content://com.android.calendar/events");
				attendeesUri = Uri
						.parse("content://com.android.calendar/attendees");
			} else {
				// API 14 (4.0) and above

				useCalendarContract = true;

				// From API 14 the URIs come from CalendarContract and every column field is
				// replaced, so the rest of the class needs no version checks.
				this.instancesUri = CalendarContract.Instances.CONTENT_URI;
				calendarsUri = CalendarContract.Calendars.CONTENT_URI;
				eventsUri = CalendarContract.Events.CONTENT_URI;
				attendeesUri = CalendarContract.Attendees.CONTENT_URI;

				accountNameColumn = CalendarContract.Calendars.ACCOUNT_NAME;
				accountTypeColumn = CalendarContract.Calendars.ACCOUNT_TYPE;
				calendarNameColumn = CalendarContract.Calendars.NAME;
				calendarDisplayNameColumn = CalendarContract.Calendars.CALENDAR_DISPLAY_NAME;
				calendarColorColumn = CalendarContract.Calendars.CALENDAR_COLOR;
				accessLevelColumn = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL;
				ownerAccountColumn = CalendarContract.Calendars.OWNER_ACCOUNT;
				visibleColumn = CalendarContract.Calendars.VISIBLE;
				syncEventsColumn = CalendarContract.Calendars.SYNC_EVENTS;
				callerIsSyncAdapterColumn = CalendarContract.CALLER_IS_SYNCADAPTER;

				idColumn = CalendarContract.Instances._ID;
				calendarIdColumn = CalendarContract.Instances.CALENDAR_ID;
				eventIdColumn = CalendarContract.Instances.EVENT_ID;
				allDayColumn = CalendarContract.Instances.ALL_DAY;
				beginColumn = CalendarContract.Instances.BEGIN;
				descriptionColumn = CalendarContract.Instances.DESCRIPTION;
				endColumn = CalendarContract.Instances.END;
				locationColumn = CalendarContract.Instances.EVENT_LOCATION;
				titleColumn = CalendarContract.Instances.TITLE;
				// The start and end column names are taken from Events because addEvent writes
				// them into the events table, not into instances.
				dtStartColumn = CalendarContract.Events.DTSTART;
				dtEndColumn = CalendarContract.Events.DTEND;
				timezoneColumn = CalendarContract.Instances.EVENT_TIMEZONE;
				endTimezoneColumn = CalendarContract.Instances.EVENT_END_TIMEZONE;

				nameColumn = CalendarContract.Calendars.NAME;
				attendeeNameColumn = CalendarContract.Attendees.ATTENDEE_NAME;
				attendeeEmailColumn = CalendarContract.Attendees.ATTENDEE_EMAIL;
			}
		}
	}

	/**
	 * Reads the cursor from its current position to the end and then closes it; a null cursor
	 * yields an empty list. Each row triggers a separate loadAttendees query, so n rows cost n + 1
	 * provider queries in total.
	 */
	private List<ScheduleItem> toScheduleItems(Cursor cursor) {
		List<ScheduleItem> items = new ArrayList<ScheduleItem>();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				ScheduleItem item = new ScheduleItem();

				int titleIndex = cursor.getColumnIndex(titleColumn);
				String title = cursor.getString(titleIndex);
				item.setTitle(title);

				int begindIndex = cursor.getColumnIndex(beginColumn);
				// begin and end hold epoch milliseconds and are wrapped in Date objects as they
				// are.
				Long begind = cursor.getLong(begindIndex);
				Date begind2 = new Date(begind);
				item.setStartDate(begind2);

				int expiredIndex = cursor.getColumnIndex(endColumn);
				Long expired = cursor.getLong(expiredIndex);
				Date expired2 = new Date(expired);
				item.setEndDate(expired2);

				int alldateflagIndex = cursor.getColumnIndex(allDayColumn);
				String alldateflag = cursor.getString(alldateflagIndex);
				// The all-day flag is true only when the column reads exactly "1"; null, blank or
				// "0" give false.
				if (TextUtils2.isNotBlank(alldateflag)
						&& "1".equals(cursor.getString(alldateflagIndex))) {
					item.setAlldateFlag(true);
				} else {
					item.setAlldateFlag(false);
				}

				int placeIndex = cursor.getColumnIndex(locationColumn);
				String place = cursor.getString(placeIndex);
				item.setPlace(place);

				int contentIndex = cursor.getColumnIndex(descriptionColumn);
				String content = cursor.getString(contentIndex);
				item.setContent(content);

				// The event id from the instances row keys the attendee lookup, so it has to be
				// read before loadAttendees runs.
				item.setEventId(cursor.getLong(cursor
						.getColumnIndex(eventIdColumn)));
				item.setAttendeeList(loadAttendees(item.getEventId()));

				items.add(item);

			}
			cursor.close();
		}

		return items;
	}

	@SuppressLint("InlinedApi")
	private List<ScheduleAttendee> loadAttendees(long eventId) {
		List<ScheduleAttendee> attendees = new ArrayList<ScheduleAttendee>();

		boolean useCalendarContract = this.useCalendarContract;

		Cursor attendeeCursor = this.resolver.query(this.attendeesUri, null,
				"event_id = ?", new String[] { String.valueOf(eventId) }, null);
		if (attendeeCursor != null) {
			while (attendeeCursor.moveToNext()) {

				int nameIndex = attendeeCursor.getColumnIndex(attendeeNameColumn);
				String name = attendeeCursor.getString(nameIndex);

				int emailIndex = attendeeCursor.getColumnIndex(attendeeEmailColumn);
				String email = attendeeCursor.getString(emailIndex);

				ScheduleAttendee attendeeItem = new ScheduleAttendee();
				attendeeItem.setEMail(email);
				attendeeItem.setName(name);
				// Rows where both the name and the email are blank are dropped.
				if (attendeeItem.valid()) {
					attendees.add(attendeeItem);
				}
			}
			attendeeCursor.close();
		}

		return attendees;
	}

	@SuppressLint("InlinedApi")
	private void loadCalendarIds() {
		String[] projection = new String[] { idColumn, nameColumn };
		String selection;
		String[] selectionArgs;

		// 700: owner access level
		if (useCalendarContract) {
			// Only the column name differs between the two branches; the bound value is the same.
			selection = "calendar_access_level=?";
			selectionArgs = new String[] { "700" };
		} else {
			selection = "access_level=?";
			selectionArgs = new String[] { "700" };
		}

		Cursor cursor = this.resolver.query(calendarsUri, projection,
				selection, selectionArgs, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// The arrays are sized before the loop, so i runs from 0 to count - 1 and never
				// overruns them.
				calendarIds = new int[cursor.getCount()];
				calendarNames = new String[cursor.getCount()];
				int idColumn = cursor.getColumnIndex(this.idColumn);
				int displayNameColumn = cursor.getColumnIndex(this.nameColumn);

				int i = 0;
				do {
					calendarIds[i] = cursor.getInt(idColumn);
					calendarNames[i] = cursor.getString(displayNameColumn);
					i++;
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
	}

	/**
	 * Returns the new event id, taken from the last path segment of the inserted URI, or -1 when
	 * no owner calendar exists or the insert returns null. For example, an insert URI ending in
	 * /events/42 gives 42.
	 */
	public final long addEvent(ScheduleItem eventInfo) {
		long addedEventId = -1;

		ContentResolver resolver = this.resolver;

		ContentValues eventValues = new ContentValues();

		if (calendarIds == null) {
			loadCalendarIds();
		}

		if (calendarIds != null && calendarIds.length > 0) {
			// The event always goes into the first owner-level calendar in query order.
			eventValues.put(calendarIdColumn, calendarIds[0]);
			eventValues.put(titleColumn, eventInfo.getTitle());
			eventValues.put(descriptionColumn, eventInfo.getContent());
			eventValues.put(locationColumn, eventInfo.getPlace());

			Long dtStart = eventInfo.getStartDateInMillis();
			eventValues.put(dtStartColumn, dtStart);
			if (useCalendarContract) {
				// On API 14 and above, the device's default time zone id is stored for both start
				// and end. The older branches send no time zone.
				eventValues.put(timezoneColumn, TimeZone.getDefault().getID());
			}

			Long dtEnd = eventInfo.getEndDateInMillis();
			eventValues.put(dtEndColumn, dtEnd);
			if (useCalendarContract) {
				eventValues.put(endTimezoneColumn, TimeZone.getDefault().getID());
			}

			// Attendees are inserted only after the event insert succeeds, because each attendee
			// row needs the new event id.
			Uri uri = resolver.insert(eventsUri, eventValues);
			if (uri != null) {
				addedEventId = Long.parseLong(uri.getLastPathSegment());

				List<ScheduleAttendee> scheduleAttendees = eventInfo
						.getAttendeeList();
				if (scheduleAttendees != null) {
					for (ScheduleAttendee scheduleAttendee : scheduleAttendees) {
						ContentValues attendeeValues = new ContentValues();
						// The name and email are put only when they are not blank, while the event
						// id is always set. The result of each attendee insert is not checked.
						if (TextUtils2.isNotBlank(scheduleAttendee.getName())) {
							attendeeValues.put(attendeeNameColumn,
									scheduleAttendee.getName());
						}
						if (TextUtils2.isNotBlank(scheduleAttendee.getEMail())) {
							attendeeValues.put(attendeeEmailColumn,
									scheduleAttendee.getEMail());
						}
						attendeeValues.put(eventIdColumn, addedEventId);
						resolver.insert(attendeesUri, attendeeValues);
					}
				}
			}

		}

		return addedEventId;
	}

	/**
	 * Appends dtStart and dtEnd in milliseconds as path segments of the instances URI. The
	 * selection keeps timed instances that overlap the window, sorted by begin and capped by the
	 * "limit" text in the sort clause. For example, with a window of 1000 to 2000, an instance
	 * from 500 to 1500 is kept, one from 2000 to 3000 is kept because begin <= dtEnd, and one from
	 * 0 to 1000 is dropped because its end is not greater than 1000.
	 */
	public final List<ScheduleItem> queryEvents(Long dtStart, Long dtEnd, int limit) {
		Uri.Builder builder = instancesUri.buildUpon();
		// appendId takes a primitive long, so a null dtStart or dtEnd throws NullPointerException
		// on unboxing.
		ContentUris.appendId(builder, dtStart);
		ContentUris.appendId(builder, dtEnd);

		Cursor cursor = resolver.query(builder.build(), null, endColumn+" > ? and "+beginColumn+" <= ? and allDay <> '1'",
		        new String[]{String.valueOf(dtStart), String.valueOf(dtEnd)}, beginColumn+" asc limit "+String.valueOf(limit));

		return toScheduleItems(cursor);
	}
}
