package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service;

import java.util.Calendar;
import java.util.Locale;

/**
 * 天気情報取得API
 */
public interface WeatherReportService {

    /**
     * 天気情報を取得する。
     * @param    request    リクエスト
     * @param    locale    ロケール
     * @return    レスポンス
     */
    public DailyWeatherResponse getWeatherReportDaily(final DailyWeatherRequest request, final Locale locale);

    /**
     * 指定の日にち、時刻が対応している天気かどうかを返す。
     * @param calendar 日にち
     * @return 対応しているならtrue
     */
    public boolean isSupportDailyCalendar(final Calendar calendar);

    /**
     * Returns every usable location that matches the request's location text.
     * @param    request    request
     * @param    locale    locale
     * @return    response with the locations
     */
    public DailyWeatherResponse getWeatherLocationList(final DailyWeatherRequest request, final Locale locale);
}
