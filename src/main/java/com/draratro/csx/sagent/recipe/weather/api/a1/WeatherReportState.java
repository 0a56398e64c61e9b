/*
 * Lists the outcomes of a weather data request: success, missing data, unknown location, and
 * several unsupported-date variants, with NONE as the unset value. getEnum maps a name to its
 * constant by exact match and returns NONE otherwise.
 */
package com.draratro.csx.sagent.recipe.weather.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum WeatherReportState implements Transportable {

    /** 未設定 */
    NONE,

    /** 気象データが正常に取得された */
    SUCCESS,

    /** 気象データを取得できなかった */
    FAILED_NO_DATA,

    /** 位置情報が不明のため気象データを取得できなかった */
    FAILED_UNKNOWN_LOCATION,

    /** サポート対象外の日付 */
    NOT_SUPPORT_DATE,

    /** サポート対象外の日付を指定された */
    NOT_SUPPORT_DATE_PAST,
    NOT_SUPPORT_DATE_CURRENT,
    NOT_SUPPORT_DATE_HOURLY,
    NOT_SUPPORT_DATE_DAILY,
    NOT_SUPPORT_DATE_DURATION;

    /** 名前に一致する値を返す。一致しなければ NONE。 */
    public static WeatherReportState getEnum(final String name)
    {
        // NONE is both the unset state and the result for an unknown or null name, so callers
        // cannot tell an unmatched string from an explicit "NONE".
        WeatherReportState result = NONE;
        for (final WeatherReportState item : WeatherReportState.values())
        {
            if (item.name().equals(name))
            {
                result = item;
                break;
            }
        }
        return result;
    }
}
