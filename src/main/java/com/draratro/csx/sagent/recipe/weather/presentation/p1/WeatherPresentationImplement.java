/*
 * Holds the output values of a weather request: a command type, a location, a per-day list of
 * reports, a temperature display unit and the HTML source of a web search result. A producer fills
 * it through the five setters, and a consumer reads it through the overriding getters of
 * WeatherPresentation. Each getter returns exactly the value its setter last stored, or null for a
 * field never set, since all five start as null. No setter checks or copies its argument.
 */
package com.draratro.csx.sagent.recipe.weather.presentation.p1;

import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherTemperatureType;

import java.util.List;

/**
 * WeatherPresentationの実装クラス。
 */
public final class WeatherPresentationImplement extends WeatherPresentation {
    /**
     * 天気用のpresentationのコマンドタイプ
     */
    private WeatherPresentationCommandType mWeatherPresentationCommandType = null;

    /**
     * 天気の地域情報
     */
    private WeatherLocationInfo            mWeatherLocationInfo            = null;

    /**
     * 天気の日程ごとのレポート情報の一覧
     */
    private List<WeatherReportInfo>        mWeatherReportList              = null;

    /**
     * 天気の気温の表示単位
     */
    private WeatherTemperatureType         mWeatherTemperatureType         = null;

    /**
     * Web検索の結果のHTMLソース
     */
    private String                         mWebSearchData                  = null;

    @Override
    public final WeatherLocationInfo getWeatherLocationInfo() {
        return this.mWeatherLocationInfo;
    }

    @Override
    public final WeatherPresentationCommandType getWeatherPresentationCommandType() {
        return this.mWeatherPresentationCommandType;
    }

    @Override
    public final List<WeatherReportInfo> getWeatherReportList() {
        // Returns the same list object the setter received, so any change a caller makes to it is
        // seen by every later reader.
        return this.mWeatherReportList;
    }

    @Override
    public final WeatherTemperatureType getWeatherTemperatureType() {
        return this.mWeatherTemperatureType;
    }

    @Override
    public final String getWebSearchData() {
        return this.mWebSearchData;
    }

    /**
     * 天気の地域情報を設定します。
     *
     * @param weatherLocationInfo 天気の対象地域情報
     */
    public final void setWeatherLocationInfo(final WeatherLocationInfo weatherLocationInfo) {
        this.mWeatherLocationInfo = weatherLocationInfo;
    }

    /**
     * 天気用のpresentationのコマンドタイプを設定します。
     *
     * @param weatherPresentationCommandType 天気用のpresentationのコマンドタイプ
     */
    public final void setWeatherPresentationCommandType(final WeatherPresentationCommandType weatherPresentationCommandType) {
        this.mWeatherPresentationCommandType = weatherPresentationCommandType;
    }

    /**
     * 天気の日程ごとのレポート情報の一覧を設定します。
     *
     * @param reportList 天気の日程ごとのレポート情報の一覧
     */
    public final void setWeatherReportList(final List<WeatherReportInfo> reportList) {
        // The list is kept by reference and not copied; a null argument makes getWeatherReportList
        // return null again.
        this.mWeatherReportList = reportList;
    }

    /**
     * 天気の気温の表示単位を設定します。
     *
     * @param weatherTemperatureType 天気の気温の表示単位
     */
    public final void setWeatherTemperatureType(final WeatherTemperatureType weatherTemperatureType) {
        this.mWeatherTemperatureType = weatherTemperatureType;
    }

    /**
     * Web検索の結果のHTMLソースを設定します。
     *
     * @param data Web検索の結果のHTMLソース
     */
    public final void setWebSearchData(final String data) {
        // Stores the raw HTML string unchanged; no parsing happens here.
        this.mWebSearchData = data;
    }
}
