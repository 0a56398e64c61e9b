/*
 * Comparator that orders weather location history entries by date, newest first, so that the
 * oldest entry ends up last.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1;

import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationHistoryItem;

import java.util.Comparator;

final class WeatherLocationNewestFirst implements Comparator {

    final WeatherReverseInvokerTarget owner;

    WeatherLocationNewestFirst(WeatherReverseInvokerTarget weatherreverseinvokertarget) {
        owner = weatherreverseinvokertarget;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        java.lang.Long long1 = ((WeatherLocationHistoryItem) obj).getDate();
        java.lang.Long long2 = ((WeatherLocationHistoryItem) obj1).getDate();
        // Reversed comparison: a later date makes the result negative, so it sorts ahead.
        return long2.compareTo(long1);
    }
}
