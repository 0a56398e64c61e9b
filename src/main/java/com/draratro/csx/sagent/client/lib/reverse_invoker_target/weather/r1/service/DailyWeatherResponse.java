package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service;

import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;

import java.util.List;

/**
 * 天気情報のDailyWeatherのレスポンス。
 */
public final class DailyWeatherResponse {

    /** 結果ステータス */
    public ResultStatus status = ResultStatus.FAILED;

    /** WeatherReportInfoのリスト。 */
    public List<WeatherReportInfo> reports = null;

    /** WeatherLocationInfoのリスト。 */
    public List<WeatherLocationInfo> locations = null;
}
