/*
 * Maps numeric weather condition ids and WeatherForecastType values to a pair of drawable resource
 * ids used as weather icons, one for the Aizu set and one for the A3 set. Each constant ties one
 * id, one forecast type and two drawables together. The two static getEnum lookups scan the
 * constants in declaration order and fall back to NONE, so a caller can go from either an id or a
 * forecast type to the icons through the getters. The enum holds no mutable state.
 */
package com.draratro.csx.sagent.astro.client.smart_connect.util;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;

/**
 * getEnum returns the first matching constant in declaration order. The shown ids and forecast
 * types are each distinct, so at most one constant can match a given key.
 */
public enum SmartConnectWeatherIconType {
    // @formatter:off
    NONE(0, WeatherForecastType.WEATHER_NONE,
            R.drawable.spot_aizu_weather_no_connection,
            R.drawable.spot_a3_weather_no_connection),
    DAY_SUNNY(1, WeatherForecastType.WEATHER_DAY_SUNNY,
            R.drawable.spot_aizu_weather_sunny,
            R.drawable.spot_a3_weather_sunny),
    DAY_MOSTLY_SUNNY(2, WeatherForecastType.WEATHER_DAY_MOSTLY_SUNNY,
            R.drawable.spot_aizu_weather_sunny_mostly_sunny,
            R.drawable.spot_a3_weather_sunny_mostly_sunny),
    DAY_PARTLY_SUNNY(3, WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY,
            R.drawable.spot_aizu_weather_sun_cloud,
            R.drawable.spot_a3_weather_sun_cloud),
    /**
     * DAY_INTERMITTENT_CLOUDS reuses the sun_cloud drawables of DAY_PARTLY_SUNNY. Several
     * conditions can therefore show the same icon, and a drawable id cannot be used to recover the
     * condition.
     */
    DAY_INTERMITTENT_CLOUDS(4, WeatherForecastType.WEATHER_DAY_INTERMITTENT_CLOUDS,
            R.drawable.spot_aizu_weather_sun_cloud,
            R.drawable.spot_a3_weather_sun_cloud),
    DAY_HAZY_SUNSHINE(5, WeatherForecastType.WEATHER_DAY_HAZY_SUNSHINE,
            R.drawable.spot_aizu_weather_fog_sun,
            R.drawable.spot_a3_weather_fog_sun),
    DAY_MOSTLY_CLOUDY(6, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY,
            R.drawable.spot_aizu_weather_sun_cloud_mostly_cloudy,
            R.drawable.spot_a3_weather_sun_cloud_mostly_cloudy),
    DAY_CLOUDY(7, WeatherForecastType.WEATHER_DAY_CLOUDY,
            R.drawable.spot_aizu_weather_cloud,
            R.drawable.spot_a3_weather_cloud),
    DAY_DREARY_OVERCAST(8, WeatherForecastType.WEATHER_DAY_DREARY_OVERCAST,
            R.drawable.spot_aizu_weather_cloud,
            R.drawable.spot_a3_weather_cloud),
    /**
     * Ids jump from 8 to 11 here, so getEnum(9) or getEnum(10) finds no constant and returns NONE.
     */
    DAY_FOG(11, WeatherForecastType.WEATHER_DAY_FOG,
            R.drawable.spot_aizu_weather_fog_cloud,
            R.drawable.spot_a3_weather_fog_cloud),
    DAY_SHOWERS(12, WeatherForecastType.WEATHER_DAY_SHOWERS,
            R.drawable.spot_aizu_weather_cloud_showers,
            R.drawable.spot_a3_weather_cloud_showers),
    DAY_MOSTLY_CLOUDY_WITH_SHOWERS(13, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS,
            R.drawable.spot_aizu_weather_cloud_rain,
            R.drawable.spot_a3_weather_cloud_rain),
    DAY_PARTLY_SUNNY_WITH_SHOWERS(14, WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS,
            R.drawable.spot_aizu_weather_sun_cloud_showers,
            R.drawable.spot_a3_weather_sun_cloud_showers),
    DAY_THUNDER_STORMS(15, WeatherForecastType.WEATHER_DAY_THUNDER_STORMS,
            R.drawable.spot_aizu_weather_cloud_thunder,
            R.drawable.spot_a3_weather_cloud_thunder),
    DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS(16, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS,
            R.drawable.spot_aizu_weather_cloud_thunder,
            R.drawable.spot_a3_weather_cloud_thunder),
    DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS(17, WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS,
            R.drawable.spot_aizu_weather_cloud_thunder,
            R.drawable.spot_a3_weather_cloud_thunder),
    DAY_RAIN(18, WeatherForecastType.WEATHER_DAY_RAIN,
            R.drawable.spot_aizu_weather_cloud_rain,
            R.drawable.spot_a3_weather_cloud_rain),
    DAY_FLURRIES(19, WeatherForecastType.WEATHER_DAY_FLURRIES,
            R.drawable.spot_aizu_weather_cloud_snowy,
            R.drawable.spot_a3_weather_cloud_snowy),
    DAY_MOSTLY_CLOUDY_WITH_FLURRIES(20, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES,
            R.drawable.spot_aizu_weather_cloud_snowy,
            R.drawable.spot_a3_weather_cloud_snowy),
    DAY_PARTLY_SUNNY_WITH_FLURRIES(21, WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES,
            R.drawable.spot_aizu_weather_cloud_snowy,
            R.drawable.spot_a3_weather_cloud_snowy),
    DAY_SNOW(22, WeatherForecastType.WEATHER_DAY_SNOW,
            R.drawable.spot_aizu_weather_cloud_snowy,
            R.drawable.spot_a3_weather_cloud_snowy),
    DAY_MOSTLY_CLOUDY_WITH_SNOW(23, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW,
            R.drawable.spot_aizu_weather_cloud_snowy,
            R.drawable.spot_a3_weather_cloud_snowy),
    DAY_ICE(24, WeatherForecastType.WEATHER_DAY_ICE,
            R.drawable.spot_aizu_weather_below_zero,
            R.drawable.spot_a3_weather_below_zero),
    DAY_SLEET(25, WeatherForecastType.WEATHER_DAY_SLEET,
            R.drawable.spot_aizu_weather_sleet,
            R.drawable.spot_a3_weather_sleet),
    DAY_FREEZING_RAIN(26, WeatherForecastType.WEATHER_DAY_FREEZING_RAIN,
            R.drawable.spot_aizu_weather_sleet,
            R.drawable.spot_a3_weather_sleet),
    /**
     * Ids 27 and 28 are likewise absent, so lookups for them also fall back to NONE.
     */
    DAY_RAIN_AND_SNOW(29, WeatherForecastType.WEATHER_DAY_RAIN_AND_SNOW,
            R.drawable.spot_aizu_weather_sleet,
            R.drawable.spot_a3_weather_sleet),
    DAY_HOT(30, WeatherForecastType.WEATHER_DAY_HOT,
            R.drawable.spot_aizu_weather_sunny,
            R.drawable.spot_a3_weather_sunny),
    DAY_COLD(31, WeatherForecastType.WEATHER_DAY_COLD,
            R.drawable.spot_aizu_weather_below_zero,
            R.drawable.spot_a3_weather_below_zero),
    DAY_WINDY(32, WeatherForecastType.WEATHER_DAY_WINDY,
            R.drawable.spot_aizu_weather_windy,
            R.drawable.spot_a3_weather_windy),
    /**
     * From here on the constants are night conditions with ids 33 to 44. They continue the day
     * numbering rather than restarting, so an id alone tells day from night.
     */
    NIGHT_CLEAR(33, WeatherForecastType.WEATHER_NIGHT_CLEAR,
            R.drawable.spot_aizu_weather_full_moon,
            R.drawable.spot_a3_weather_full_moon),
    NIGHT_MOSTLY_CLEAR(34, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLEAR,
            R.drawable.spot_aizu_weather_moon_cloud,
            R.drawable.spot_a3_weather_moon_cloud),
    NIGHT_PARTLY_CLOUDY(35, WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY,
            R.drawable.spot_aizu_weather_moon_cloud,
            R.drawable.spot_a3_weather_moon_cloud),
    NIGHT_INTERMITTENT_CLOUDS(36, WeatherForecastType.WEATHER_NIGHT_INTERMITTENT_CLOUDS,
            R.drawable.spot_aizu_weather_moon_cloud,
            R.drawable.spot_a3_weather_moon_cloud),
    NIGHT_HAZY_MOONLIGHT(37, WeatherForecastType.WEATHER_NIGHT_HAZY_MOONLIGHT,
            R.drawable.spot_aizu_weather_fog_moon,
            R.drawable.spot_a3_weather_fog_moon),
    NIGHT_MOSTLY_CLOUDY(38, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY,
            R.drawable.spot_aizu_weather_mostly_cloudy,
            R.drawable.spot_a3_weather_mostly_cloudy),
    NIGHT_PARTLY_CLOUDY_WITH_SHOWERS(39, WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS,
            R.drawable.spot_aizu_weather_moon_cloud_mostly_cloudy_showers,
            R.drawable.spot_a3_weather_moon_cloud_mostly_cloudy_showers),
    NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS(40, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS,
            R.drawable.spot_aizu_weather_cloud_showers,
            R.drawable.spot_a3_weather_cloud_showers),
    NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS(41, WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS,
            R.drawable.spot_aizu_weather_cloud_thunder,
            R.drawable.spot_a3_weather_cloud_thunder),
    NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS(42, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS,
            R.drawable.spot_aizu_weather_cloud_thunder,
            R.drawable.spot_a3_weather_cloud_thunder),
    NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES(43, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES,
            R.drawable.spot_aizu_weather_cloud_snowy,
            R.drawable.spot_a3_weather_cloud_snowy),
    NIGHT_MOSTLY_CLOUDY_WITH_SNOW(44, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW,
            R.drawable.spot_aizu_weather_cloud_snowy,
            R.drawable.spot_a3_weather_cloud_snowy);

    // @formatter:on

    private final int mId;
    /**
     * The forecast type this icon entry corresponds to; the second getEnum overload matches on it.
     */
    private final WeatherForecastType mForecastType;
    /**
     * Holds a drawable resource id from R.drawable for the Aizu icon set, despite the IconType
     * name.
     */
    private final int mAizuIconType;
    /**
     * Holds a drawable resource id from R.drawable for the A3 icon set, chosen per constant
     * independently of the Aizu one.
     */
    private final int mA3IconType;

    /**
     * Enum constructors are private in any case. This one only copies its four arguments without
     * checking them, so keeping ids unique across constants is up to whoever adds a constant.
     */
    private SmartConnectWeatherIconType(final int id, WeatherForecastType forecastType,
            int aizuDrawableId, int a3DrawableId) {
        mId = id;
        mForecastType = forecastType;
        mAizuIconType = aizuDrawableId;
        mA3IconType = a3DrawableId;
    }

    /**
     * Returns the numeric id that getEnum(int) compares against; 0 belongs to NONE.
     */
    public final int getId() {
        return mId;
    }

    public final WeatherForecastType getWeatherForecastType() {
        return mForecastType;
    }

    /**
     * Returns an R.drawable id, usable wherever an Android drawable resource id is expected.
     */
    public final int getAizuWeatherIconType() {
        return mAizuIconType;
    }

    /**
     * Returns the A3 counterpart of getAizuWeatherIconType, an R.drawable id as well.
     */
    public final int getA3WeatherIconType() {
        return mA3IconType;
    }

    /**
     * get enum by type id
     *
     * @param weatherId
     * @return enum
     */
    public static SmartConnectWeatherIconType getEnum(final int weatherId) {

        // NONE serves both as the fallback and as the real match for id 0. A caller cannot tell an
        // unknown id from 0 by the result alone.
        SmartConnectWeatherIconType defaultValue = NONE;
        // values() returns a new array on every call, and the scan is linear over the 41
        // constants. For example, getEnum(18) walks past NONE and the earlier day entries before
        // returning DAY_RAIN.
        for (SmartConnectWeatherIconType type : SmartConnectWeatherIconType.values()) {
            if (type.getId() == weatherId) {
                return type;
            }
        }

        // Reached for any id not listed, for example 9, 27, a negative value or anything above 44.
        return defaultValue;
    }


    /**
     * Works the same way as the id lookup but is keyed by forecast type. A forecast type not
     * assigned to any constant yields NONE, as does WEATHER_NONE itself, so the two cases give the
     * same result.
     */
    public static SmartConnectWeatherIconType getEnum(WeatherForecastType forecastType) {
        SmartConnectWeatherIconType defaultValue = NONE;

        for (SmartConnectWeatherIconType type : SmartConnectWeatherIconType.values()) {
            // Compared with ==, that is by reference rather than with equals, so only the very
            // instances referenced in the constant list match.
            if (type.getWeatherForecastType() == forecastType) {
                return type;
            }
        }
        // Returned when no constant carries the given forecast type, which gives callers a NONE
        // icon instead of a null result.
        return defaultValue;
    }
}
