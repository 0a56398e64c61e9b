/*
 * Serves schedule requests handed over as reverse-invoker input. invoke checks the input type,
 * invokeScheduleRequest branches on the command, and each branch builds a
 * ScheduleReverseInvokerOutput around a ScheduleApiBox. NEW writes one item into the calendar
 * through CalendarScheduleProvider and returns the caller's box with the new event id set on that
 * item. READ queries events in a time range and returns them in a fresh box. Each branch builds
 * its own provider from the context's ContentResolver, so no state is kept between calls.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.schedule.r1;

import android.content.ContentResolver;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.recipe.schedule.CalendarScheduleProvider;
import com.draratro.csx.sagent.recipe.schedule.api.a1.PresentationScheduleType;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleApiBox;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerInput;
import com.draratro.csx.sagent.recipe.schedule.reverse_invoker.r1.ScheduleReverseInvokerOutput;

import java.util.List;
import java.util.Locale;

public class ScheduleReverseInvokerTarget extends ReverseInvokerTarget {

    private final Logger mLogger = LoggerFactory.getLogger(ScheduleReverseInvokerTarget.class);

    private static final String EVENT_ID = "com.draratro.csx.sagent.client.lib.reverse_invoker_target.schedule.r1.extra.EVENT_ID";

    @Override
    public Object invoke(final Context context, final Object input, final Locale locale) {
        Object output = null;
        // Any other input type trips the assertion when assertions are enabled; with them
        // disabled, null is returned.
        if (input instanceof ScheduleReverseInvokerInput) {
            output = invokeScheduleRequest(context, (ScheduleReverseInvokerInput) input, locale);
        } else {
            assert false;
        }
        return output;
    }

    private ScheduleReverseInvokerOutput invokeScheduleRequest(final Context context, final ScheduleReverseInvokerInput input, final Locale locale) {
        ScheduleReverseInvokerOutput output = null;
        final ScheduleReverseInvokerCommand commandType = input.getCommandType();
        // Commands other than NEW and READ fall to the empty default, so the output stays null.
        switch (commandType) {
            case NEW:
                output = invokeNew(context, input, locale);
                break;
            case READ:
                output = invokeRead(context, input, locale);
                break;
            default:
        }
        return output;
    }

    private ScheduleReverseInvokerOutput invokeNew(final Context context, final ScheduleReverseInvokerInput input, final Locale locale) {
        final ScheduleApiBox apiBox = input.getScheduleApiBox();
        // 先頭の1件のみ登録する
        final List<ScheduleItem> items = apiBox.getScheduleItems();
        if (items != null && items.size() > 0) {
            final ScheduleItem item = items.get(0);
            // ここでインサート
            final long eventId = insertToCalendar(context, item);
            // The id is set on the item taken from the box's list, and that same box is returned
            // as output.
            item.setEventId(eventId);
        }
        // With a null or empty item list nothing is inserted and the box goes back as received.
        final ScheduleReverseInvokerOutput output = new ScheduleReverseInvokerOutput();
        output.setScheduleApiBox(apiBox);
        return output;
    }

    private ScheduleReverseInvokerOutput invokeRead(final Context context, final ScheduleReverseInvokerInput input, final Locale locale) {
        final ContentResolver contentResolver = context.getContentResolver(); /** context は 引数で渡されているインスタンス **/
        final CalendarScheduleProvider provider = new CalendarScheduleProvider(contentResolver);

        final Long begin = input.getReadStartMillis();
        final Long end = input.getReadEndMillis();
        final int limit = input.getReadLimit();

        // begin and end are boxed Longs and, with limit, are passed to the provider's query
        // unchanged.
        final List<ScheduleItem> scheduleItems = provider.queryEvents(begin, end, limit);

        final ScheduleReverseInvokerOutput output = new ScheduleReverseInvokerOutput();

        // Results go into a new box marked READ_SCHEDULE rather than into the input's box.
        final ScheduleApiBox apiBox = new ScheduleApiBox(false, PresentationScheduleType.READ_SCHEDULE);
        apiBox.setScheduleItems(scheduleItems);

        output.setScheduleApiBox(apiBox);
        return output;
    }

    /**
     * Returns whatever id addEvent reports for the inserted item.
     */
    private long insertToCalendar(final Context context, final ScheduleItem item) {
        final CalendarScheduleProvider provider = new CalendarScheduleProvider(context.getContentResolver());
        return provider.addEvent(item);
    }

}
