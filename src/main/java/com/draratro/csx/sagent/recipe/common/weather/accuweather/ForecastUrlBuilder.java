/*
 * Fills a URL template by literal text replacement. Callers set a base containing {$name}
 * placeholders, then set the values; getUrlStr substitutes each value that is set. Setters only
 * store values, so they can be called in any order before getUrlStr.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Helper class to build the request URL string.
 * 
 */
public class ForecastUrlBuilder {

	private final Logger mLogger = LoggerFactory
			.getLogger(ForecastUrlBuilder.class);
	/**
	 * Must be set before getUrlStr; if it is null while any value is set, replace runs on null and
	 * throws NullPointerException.
	 */
	private String mUrlBase = null;
	private String mLocation = null;
	private String mLocationKey = null;
	private String mLanguage = null;
	private String mHostName = null;
	private String mApiKey = null;
	private String metric = null;
	private String mProtocol = null;

	public final void setMetric(final String inMetric) {
		metric = inMetric;
	}

	/**
	 * Replaces every occurrence of a placeholder. A null value leaves its placeholder in the text,
	 * e.g. with no protocol the result keeps "{$protocol}://h/...". Only the location is
	 * URL-encoded as UTF-8; all other values go in verbatim.
	 */
	public final String getUrlStr() {
		String urlStr = mUrlBase;
		if (mLocation != null) {
			try {
				urlStr = urlStr.replace(
						"{$location}",
						URLEncoder.encode(mLocation, "utf-8"));
			} catch (final UnsupportedEncodingException e) {
				mLogger.debug("UnsupportedEncodingException {}", e.getMessage());
			}
		}
		if (mLocationKey != null) {
			urlStr = urlStr.replace(
					"{$locationKey}", mLocationKey);
		}
		if (mLanguage != null) {
			urlStr = urlStr.replace(
					"{$language}", mLanguage);
		}
		if (mHostName != null) {
			urlStr = urlStr
					.replace(
							"{$hostName}",
							mHostName);
		}
		if (metric != null) {
			urlStr = urlStr
					.replace(
							"{$metric}",
							metric);
		}
		if (mProtocol != null) {
			urlStr = urlStr
					.replace(
							"{$protocol}",
							mProtocol);
		}
		if (mApiKey != null) {
			urlStr = urlStr.replace(
					"{$apiKey}", mApiKey);
		}
		return urlStr;
	}

	public final void setApiKey(final String inApiKey) {
		mApiKey = inApiKey;
	}

	public final void setHostName(final String inHostName) {
		mHostName = inHostName;
	}

	public final void setLanguage(final String inLanguage) {
		mLanguage = inLanguage;
	}

	public final void setLocationKey(final String inLocationKey) {
		mLocationKey = inLocationKey;
	}

	public final void setProtocol(final String inProtocol) {
		mProtocol = inProtocol;
	}

	public final void setUrlBase(final String inUrlBase) {
		mUrlBase = inUrlBase;
	}
}
