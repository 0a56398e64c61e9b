package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service;

import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationHistoryItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherTemperatureType;

import java.util.Calendar;
import java.util.List;

/**
 * 天気情報のDailyWeatherをリクエストするためのRequest情報。
 */
public final class DailyWeatherRequest {

    /** 場所のワード */
    public String mLocation = null;

    /** 開始日 */
    public Calendar mStartCalendar = null;

    /** 温度単位 */
    public WeatherTemperatureType mTemperatureType = null;

    /** 緯度 */
    public Double mLatitude = null;

    /** 経度 */
    public Double mLongitude = null;

    /** ロケーション履歴 */
    public List<WeatherLocationHistoryItem> locationHistory;
}
