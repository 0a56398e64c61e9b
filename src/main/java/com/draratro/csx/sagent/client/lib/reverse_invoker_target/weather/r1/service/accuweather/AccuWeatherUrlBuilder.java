/*
 * Fills a URL template that contains {$name} placeholders. Callers set the template with
 * setUrlBase, plus any of the location, location key, language, host, protocol and API key values.
 * getUrlStr then puts each non-null value in place of every occurrence of its placeholder and
 * returns the string, leaving the builder unchanged. Values persist across calls, so a reused
 * builder keeps its earlier settings until they are overwritten.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * AccuWeatherの各APIのURLを動的に生成するクラス
 */
public class AccuWeatherUrlBuilder {

    private final Logger mLogger = LoggerFactory.getLogger(AccuWeatherUrlBuilder.class);

    // setterの呼び出しにより内容が入る。
    private String mUrlBase = null;
    /**
     * Only this value is URL-encoded before insertion; the other values go in exactly as given.
     */
    private String mLocation = null;
    private String mLocationKey = null;
    private String mLanguage = null;
    private String mHostName = null;
    private String mApiKey = null;
    private String mProtocol = null;

    // URLに組み込むパラメータ名
    private static final String PARAMETER_LOCATION = "{$location}";
    /**
     * String.replace matches these tokens literally, not as patterns, so the $ and the braces need
     * no escaping.
     */
    private static final String PARAMETER_LOCATION_KEY = "{$locationKey}";
    private static final String PARAMETER_LANGUAGE = "{$language}";
    private static final String PARAMETER_HOST_NAME = "{$hostName}";
    private static final String PARAMETER_API_KEY = "{$apiKey}";
    private static final String PARAMETER_PROTOCOL = "{$protocol}";

    /** URLを取得する。
     * 値が未設定のパラメータは置換されない。
     * @return url
     */
    public String getUrlStr() {
        // setUrlBase must be called first. With a null base, the first replacement of a set value
        // throws NullPointerException, and with no values set the method returns null.
        String result = mUrlBase;

        if (mLocation != null) {
            try {
                // URLEncoder encodes in form style, so "New York" becomes "New+York", and
                // non-ASCII text is percent-encoded as its UTF-8 bytes.
                result = result.replace(PARAMETER_LOCATION,
                        URLEncoder.encode(mLocation, "utf-8"));
            } catch(UnsupportedEncodingException e) {
                // If encoding fails, the location placeholder stays in the URL and only a debug
                // log records it. Every Java platform must support UTF-8, so this path is not
                // expected to run.
                mLogger.debug("UnsupportedEncodingException {}", e.getMessage());
            }

        }

        if (mLocationKey != null) {
            result = result.replace(PARAMETER_LOCATION_KEY, mLocationKey);
        }

        if (mLanguage != null) {
            result = result.replace(PARAMETER_LANGUAGE, mLanguage);
        }

        if (mHostName != null) {
            result = result.replace(PARAMETER_HOST_NAME, mHostName);
        }

        if (mProtocol != null) {
            result = result.replace(PARAMETER_PROTOCOL, mProtocol);
        }

        if (mApiKey != null) {
            result = result.replace(PARAMETER_API_KEY, mApiKey);
        }

        return result;
    }

    /**
     * setter
     *
     * @param apiKey APIキー
     */
    public void setApiKey(final String apiKey) {
        mApiKey = apiKey;
    }

    /**
     * setter
     *
     * @param hostName アクセス先ホスト名
     */
    public void setHostName(final String hostName) {
        mHostName = hostName;
    }

    /**
     * setter
     *
     * @param language 言語（ja, en など）
     */
    public void setLanguage(final String language) {
        mLanguage = language;
    }

    /**
     * setter
     *
     * @param location 場所文字列（鹿児島など）
     */
    public void setLocation(final String location) {
        mLocation = location;
    }

    /**
     * setter
     *
     * @param locationKey ロケーションキー
     */
    public void setLocationKey(final String locationKey) {
        mLocationKey = locationKey;
    }

    /**
     * setter
     *
     * @param protocol プロトコル
     */
    public void setProtocol(final String protocol) {
        mProtocol = protocol;
    }

    /**
     * setter
     *
     * @param urlBase URLのベースとなる通信文字列
     */
    public void setUrlBase(final String urlBase) {
        mUrlBase = urlBase;
    }

}
