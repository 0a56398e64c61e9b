/*
 * Turns one weather report into display-ready values: a short date with the year stripped, a
 * localized day name, the weekday number, max and min temperatures with a degree sign, the
 * forecast type, and a drawable resource picked from the icon type. All the work happens once in
 * the constructor. The package-private fields are read directly by other classes in the package,
 * such as WeatherSender. If the context or report is null, the constructor returns at once and
 * every field keeps its Java default.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.weather;

import android.content.Context;
import android.text.format.DateFormat;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherIconType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * View Model class which is composed of {@link com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo}
 */
public final class WeatherReportViewModel extends ViewModel {

    /**
     * Short date in the device's format, with the year digits and up to one slash on each side
     * removed.
     */
    private String dateText;
    private String dayText;
    /**
     * Calendar.DAY_OF_WEEK value, 1 (Sunday) through 7 (Saturday).
     */
    private int dayOfWeek;
    /**
     * Package-private so WeatherSender reads it directly; holds the temperature's toString with a
     * trailing degree sign, e.g. 25 becomes "25°".
     */
    String maxTemp;
    String minTemp;
    WeatherForecastType forecastType;
    /**
     * Drawable resource id for the icon; stays at the platform alert icon when the icon type is
     * null or has no case below.
     */
    int iconRes;

    /**
     * WeatherReportViewModel is constructed from Context and {@link com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo}.
     * copy members with suiting formats or types.
     */
    public WeatherReportViewModel(Context context, WeatherReportInfo weather) {
        // On this early return, strings and forecastType stay null and iconRes stays 0 rather than
        // the alert icon.
        if (context == null || weather == null) {
            return;
        }

        // The calendar is used without a null check, so the report must supply one.
        Calendar cal = weather.getCalendar();
        SimpleDateFormat sdf;

        // Field order and separators follow the user's date settings; with other separators the
        // removal below takes only the digits, e.g. "25.12.2014" becomes "25.12.", and a two-digit
        // year such as "12/25/14" is left as is.
        dateText = DateFormat.getDateFormat(context).format(cal.getTime());
        // exclude year and its separators, e.g. "2014/12/25" to "12/25"
        dateText = dateText.replaceAll("/?" + cal.get(Calendar.YEAR) + "/?", "");

        // The day pattern comes from a string resource, so each locale can choose its own form,
        // and it is formatted with the default locale.
        sdf = new SimpleDateFormat(context.getResources().getString(R.string.weather_day_format), Locale.getDefault());
        dayText = sdf.format(cal.getTime());

        dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        // Both temperatures must be non-null; no unit letter is added, only the degree sign
        // U+00B0.
        maxTemp = weather.getMaxTemperature().toString() + "\u00B0";
        minTemp = weather.getMinTemperature().toString() + "\u00B0";

        forecastType = weather.getWeatherForecastType();

        WeatherIconType type = weather.getWeatherIconType();

        // Fallback icon, kept when no case below matches.
        int weatherImg = android.R.drawable.ic_dialog_alert;

        // A null type skips the switch, since switching on a null enum would throw.
        if (type != null) {
            switch (type) {
                // Each icon type maps to the drawable with the matching name, one case per
                // constant.
                case WEATHER_SUNNY: {
                    weatherImg = R.drawable.weather_sunny;
                    break;
                }
                case WEATHER_SUNNY_AND_CLOUDY: {
                    weatherImg = R.drawable.weather_sunny_and_cloudy;
                    break;
                }
                case WEATHER_SUNNY_AND_RAINY: {
                    weatherImg = R.drawable.weather_sunny_and_rainy;
                    break;
                }
                case WEATHER_SUNNY_AND_SNOW: {
                    weatherImg = R.drawable.weather_sunny_and_snow;
                    break;
                }
                case WEATHER_SUNNY_TO_CLOUDY: {
                    weatherImg = R.drawable.weather_sunny_to_cloudy;
                    break;
                }
                case WEATHER_SUNNY_TO_RAINY: {
                    weatherImg = R.drawable.weather_sunny_to_rainy;
                    break;
                }
                case WEATHER_SUNNY_TO_SNOW: {
                    weatherImg = R.drawable.weather_sunny_to_snow;
                    break;
                }
                case WEATHER_CLOUDY: {
                    weatherImg = R.drawable.weather_cloudy;
                    break;
                }
                case WEATHER_CLOUDY_AND_SUNNY: {
                    weatherImg = R.drawable.weather_cloudy_and_sunny;
                    break;
                }
                case WEATHER_CLOUDY_AND_RAINY: {
                    weatherImg = R.drawable.weather_cloudy_and_rainy;
                    break;
                }
                case WEATHER_CLOUDY_AND_SNOW: {
                    weatherImg = R.drawable.weather_cloudy_and_snow;
                    break;
                }
                case WEATHER_CLOUDY_TO_SUNNY: {
                    weatherImg = R.drawable.weather_cloudy_to_sunny;
                    break;
                }
                case WEATHER_CLOUDY_TO_RAINY: {
                    weatherImg = R.drawable.weather_cloudy_to_rainy;
                    break;
                }
                case WEATHER_CLOUDY_TO_SNOW: {
                    weatherImg = R.drawable.weather_cloudy_to_snow;
                    break;
                }
                case WEATHER_RAINY: {
                    weatherImg = R.drawable.weather_rainy;
                    break;
                }
                case WEATHER_RAINY_AND_SUNNY: {
                    weatherImg = R.drawable.weather_rainy_and_sunny;
                    break;
                }
                case WEATHER_RAINY_AND_CLOUDY: {
                    weatherImg = R.drawable.weather_rainy_and_cloudy;
                    break;
                }
                case WEATHER_RAINY_AND_SNOW: {
                    weatherImg = R.drawable.weather_rainy_and_snow;
                    break;
                }
                case WEATHER_RAINY_TO_SUNNY: {
                    weatherImg = R.drawable.weather_rainy_to_sunny;
                    break;
                }
                case WEATHER_RAINY_TO_CLOUDY: {
                    weatherImg = R.drawable.weather_rainy_to_cloudy;
                    break;
                }
                case WEATHER_RAINY_TO_SNOW: {
                    weatherImg = R.drawable.weather_rainy_to_snow;
                    break;
                }
                case WEATHER_HEAVY_RAIN: {
                    weatherImg = R.drawable.weather_heavy_rain;
                    break;
                }
                case WEATHER_SNOW: {
                    weatherImg = R.drawable.weather_snow;
                    break;
                }
                case WEATHER_SNOW_AND_SUNNY: {
                    weatherImg = R.drawable.weather_snow_and_sunny;
                    break;
                }
                case WEATHER_SNOW_AND_CLOUDY: {
                    weatherImg = R.drawable.weather_snow_and_cloudy;
                    break;
                }
                case WEATHER_SNOW_AND_RAINY: {
                    weatherImg = R.drawable.weather_snow_and_rainy;
                    break;
                }
                case WEATHER_SNOW_TO_SUNNY: {
                    weatherImg = R.drawable.weather_snow_to_sunny;
                    break;
                }
                case WEATHER_SNOW_TO_CLOUDY: {
                    weatherImg = R.drawable.weather_snow_to_cloudy;
                    break;
                }
                case WEATHER_SNOW_TO_RAINY: {
                    weatherImg = R.drawable.weather_snow_to_rainy;
                    break;
                }
                case WEATHER_HEAVY_SNOW: {
                    weatherImg = R.drawable.weather_heavy_snow;
                    break;
                }
                case WEATHER_BLOWING_SNOW: {
                    weatherImg = R.drawable.weather_blowing_snow;
                    break;
                }
                case WEATHER_COLD: {
                    weatherImg = R.drawable.weather_cold;
                    break;
                }
                // The one case whose drawable name differs from its type: foggy maps to
                // weather_foggy_smoky.
                case WEATHER_FOGGY: {
                    weatherImg = R.drawable.weather_foggy_smoky;
                    break;
                }
                case WEATHER_HAIL: {
                    weatherImg = R.drawable.weather_hail;
                    break;
                }
                case WEATHER_HOT: {
                    weatherImg = R.drawable.weather_hot;
                    break;
                }
                case WEATHER_HURRICANE: {
                    weatherImg = R.drawable.weather_hurricane;
                    break;
                }
                case WEATHER_THUNDERSTORM: {
                    weatherImg = R.drawable.weather_thunderstorm;
                    break;
                }
                case WEATHER_SLEET: {
                    weatherImg = R.drawable.weather_sleet;
                    break;
                }
                case WEATHER_TORNADO: {
                    weatherImg = R.drawable.weather_tornado;
                    break;
                }
                case WEATHER_WINDY: {
                    weatherImg = R.drawable.weather_windy;
                    break;
                }
                // Any other constant leaves the alert icon in place.
                default: {
                    break;
                }
            }
        }
        // Assigned once after the switch, so every path through it sets iconRes.
        iconRes = weatherImg;
    }
}
