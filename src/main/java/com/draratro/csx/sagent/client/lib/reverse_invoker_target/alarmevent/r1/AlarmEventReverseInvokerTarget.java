/*
 * Answers an alarm event request by building an output with a weather report, schedule items, both
 * or neither, depending on flags in the input. invoke checks and casts the input, then each part
 * comes from an object made by a protected factory method. Subclasses can override those methods
 * to substitute the weather builder or the calendar reader. Parts whose flags are off are never
 * set on the output.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.alarmevent.r1;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.recipe.alarmevent.reverse_invoker.r1.AlarmEventReverseInvokerInput;
import com.draratro.csx.sagent.recipe.alarmevent.reverse_invoker.r1.AlarmEventReverseInvokerOutput;
import com.draratro.csx.sagent.recipe.common.api.schedule.ScheduleItemCommon;
import com.draratro.csx.sagent.recipe.common.calendar.CalendarEventReader;
import com.draratro.csx.sagent.recipe.common.weather.WeatherReportBuilder;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlarmEventReverseInvokerTarget extends ReverseInvokerTarget {

    private AlarmEventReverseInvokerOutput invokeAlarmEventRequest(Context context,
            AlarmEventReverseInvokerInput input, Locale locale) {

        final AlarmEventReverseInvokerOutput output = new AlarmEventReverseInvokerOutput();
        List<ScheduleItemCommon> scheduleItemList = new ArrayList<ScheduleItemCommon>();

        // Building the weather report needs the device info from getHelper, so init must have run
        // before invoke.
        if (input.isEnabledWeather()) {
            WeatherReportBuilder weatherHandler = createWeatherHandler(context, locale);
            output.setWeatherItem(weatherHandler.getWeatherReport(
                    input.getWeatherLocationKey(),
                    input.getTemperatureUnit().toString()));
        }
        // Schedules are read only when enabled and not denied; the start and end of the range are
        // passed in milliseconds together with the read limit.
        if (input.isEnabledSchedule() && !input.isDenySchedule()) {
            long start = input.getReadStartMillis();
            long end = input.getReadEndMillis();

            CalendarEventReader scheduleHandlerCommon = createScheduleHandlerCommon(context);
            List<ScheduleItemCommon> queryScheduleItems = scheduleHandlerCommon
                    .queryScheduleItems(start, end, input.getReadLimit());
            // The items are copied into a new list instead of storing the reader's own list.
            scheduleItemList.addAll(queryScheduleItems);
            output.setScheduleItems(scheduleItemList);
        }

        return output;
    }

    protected CalendarEventReader createScheduleHandlerCommon(Context context) {
        // Reads events through the context's content resolver.
        return new CalendarEventReader(context.getContentResolver());
    }

    protected WeatherReportBuilder createWeatherHandler(Context context, Locale locale) {
        return new WeatherReportBuilder(new NetworkHelper(new ContextHolder(context)), getHelper()
                .getDeviceInfo(), locale);
    }

    @Override
    public Object invoke(Context context, Object input, Locale locale) {

        // Any other input type, including null, fails with IllegalArgumentException before the
        // cast.
        Preconditions.checkArgument(input instanceof AlarmEventReverseInvokerInput);

        AlarmEventReverseInvokerInput castedInput = (AlarmEventReverseInvokerInput) input;

        return invokeAlarmEventRequest(context, castedInput, locale);
    }
}
