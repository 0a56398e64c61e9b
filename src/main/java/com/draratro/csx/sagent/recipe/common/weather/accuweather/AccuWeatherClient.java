/*
 * Fetches location details and five-day daily forecasts from a weather web service and turns the
 * JSON into LocationInfo and DailyForecastResponse objects. Each public getter fills a
 * ForecastUrlBuilder template from the locale and config, writes trace events around readUrl, and
 * parses the body only when one came back. readUrl runs fetchContent through ContentFetchTask on a
 * new single-thread executor and waits for it. No connection, I/O errors, task failures and parse
 * errors all end as null; an interrupt while waiting is rethrown.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.SerializeIoException;
import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

public class AccuWeatherClient {

	private final Logger mLogger = LoggerFactory
			.getLogger(AccuWeatherClient.class);
	/**
	 * Checked before each request; when it reports no connection, fetchContent returns null
	 * without sending anything.
	 */
	private final NetworkHelper mNetworkHelper;
	/**
	 * Supplies the host, protocol and API key for every URL.
	 */
	private final SAgentConfig mConfig;
	/**
	 * Only its language code goes into the URL, e.g. "en" for an English locale.
	 */
	private final Locale mLocale;

	public AccuWeatherClient(final NetworkHelper inNetworkHelper,
			final SAgentConfig inConfig, final Locale inLocale) {
		mNetworkHelper = inNetworkHelper;
		mConfig = inConfig;
		mLocale = inLocale;
	}

	/**
	 * Deserializes with the SIMPLEJSON_1 character serializer; a SerializeIoException yields null
	 * instead of propagating.
	 */
	private LocationInfo parseLocation(final String inJson) {
		LocationInfo resultLocation = null;
		try {
			resultLocation = Serializers
					.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1)
					.deserialize(inJson,
							LocationInfo.class);
		} catch (final SerializeIoException e) {
			// the result stays null
		}
		return resultLocation;
	}

	private DailyForecastResponse parseForecast(final String inJson) {
		DailyForecastResponse resultForecast = null;
		try {
			resultForecast = Serializers
					.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1)
					.deserialize(inJson,
							DailyForecastResponse.class);
		} catch (final SerializeIoException e) {
			// the result stays null
		}
		return resultForecast;
	}

	/**
	 * Each call gets its own executor, and get waits until the task ends. A failure inside the
	 * task arrives as ExecutionException and becomes null. On interrupt, the in-flight request is
	 * aborted first, then the InterruptedException is rethrown unchecked.
	 */
	private String readUrl(final String inUrlStr) {
		String json = null;
		final HttpUriRequest request = new HttpGet(inUrlStr);

		final ExecutorService urlExecutor = Executors
				.newSingleThreadExecutor();
		try {
			final Future<String> result = urlExecutor
					.submit(new ContentFetchTask(this,
							inUrlStr, request));
			json = result.get();
		} catch (final InterruptedException e) {// NOPMD
			request.abort();
			throw sneakyThrow(e);
		} catch (final ExecutionException e) {// NOPMD
			// do nothing
		} finally {
			// Runs on every path so the per-call executor is stopped; after an interrupt it also
			// interrupts the worker.
			urlExecutor.shutdownNow();
		}
		return json;
	}

	/**
	 * A null stream is skipped and an IOException from close is dropped, so cleanup in finally
	 * cannot replace the method's result.
	 */
	private void safeClose(final Closeable inStream) {
		if (inStream != null) {
			try {
				inStream.close();
			} catch (final IOException e) {
				// ignored
			}
		}
	}

	/**
	 * Reads the whole response body into a string, or returns null when offline or on any
	 * IOException. It runs on the executor thread via ContentFetchTask; protected access lets that
	 * same-package task call it.
	 */
	protected final String fetchContent(final HttpUriRequest inRequest) {

		if (mNetworkHelper.isConnected()) {
			InputStream instream = null;
			BufferedReader bufferedReader = null;
			String content = null;

			try {
				final HttpClient httpClient = new DefaultHttpClient();

				// ask the server for a compressed response
				inRequest.addHeader("Accept-Encoding", "gzip, deflate");

				final HttpResponse response = httpClient.execute(inRequest);
				instream = response.getEntity().getContent();
				final Header contentEncoding = response
						.getFirstHeader("Content-Encoding");
				// Only a gzip Content-Encoding, matched ignoring case, is unwrapped with
				// GZIPInputStream; any other value is read as it arrives.
				if (contentEncoding != null
						&& "gzip".equalsIgnoreCase(contentEncoding
								.getValue())) {
					// if the content-encoding is gzip, gzip stream should
					// be provided
					bufferedReader = new BufferedReader(new InputStreamReader(
							new GZIPInputStream(instream)));

				} else {
					bufferedReader = new BufferedReader(new InputStreamReader(
							instream));
				}
				// Appends up to 1024 chars per read until -1; e.g. a 2500-char body could come as
				// 1024, 1024 and 452.
				char[] charArray = new char[1024];
				final StringBuffer sb = new StringBuffer();
				int read;
				while ((read = bufferedReader.read(charArray)) != -1) {
					sb.append(charArray, 0, read);
				}
				content = sb.toString();
			} catch (final IOException e) {
				// the content stays null
			} finally {
				// The reader goes first, then the raw stream; either may still be null if the
				// failure came earlier.
				safeClose(bufferedReader);
				safeClose(instream);
			}

			return content;
		}
		return null;
	}

	public final LocationInfo getLocation(final String inLocationKey) {
		final ForecastUrlBuilder urlBuilder = new ForecastUrlBuilder();
		urlBuilder
				.setUrlBase("{$protocol}://{$hostName}/locations/v1/{$locationKey}?apikey={$apiKey}&language={$language}");
		urlBuilder.setLocationKey(inLocationKey);

		urlBuilder.setLanguage(mLocale.getLanguage());
		urlBuilder.setHostName(mConfig.getHost());
		urlBuilder.setApiKey(mConfig
				.get("ACCUWEATHER_API_KEY"));
		urlBuilder.setProtocol(mConfig.getProtocol());
		final String urlStr = urlBuilder.getUrlStr();

		LogFileWriter
				.write(TraceEvent.C_AccuWeatherService_getAccuWeatherLocationInfo_before_readUrl);
		final String json = readUrl(urlStr);
		LogFileWriter
				.write(TraceEvent.C_AccuWeatherService_getAccuWeatherLocationInfo_after_readUrl);

		LocationInfo resultLocation = null;
		if (json != null) {
			resultLocation = parseLocation(json);
		}
		return resultLocation;
	}

	/**
	 * Builds the daily URL as getLocation does, plus a metric flag. It then fetches and parses;
	 * the result is null on any fetch or parse failure.
	 */
	public final DailyForecastResponse getDailyForecasts(final String inLocationKey,
			final Unit inUnit) {

		final ForecastUrlBuilder urlBuilder = new ForecastUrlBuilder();
		urlBuilder
				.setUrlBase("{$protocol}://{$hostName}/forecasts/v1/daily/5day/{$locationKey}?apikey={$apiKey}&language={$language}&metric={$metric}");
		urlBuilder.setLocationKey(inLocationKey);
		urlBuilder.setLanguage(mLocale.getLanguage());
		urlBuilder.setHostName(mConfig.getHost());
		urlBuilder.setApiKey(mConfig
				.get("ACCUWEATHER_API_KEY"));
		// "false" only for FAHRENHEIT; every other Unit, and null, gives "true", e.g. CELSIUS or
		// KELVIN.
		urlBuilder
				.setMetric(Unit.FAHRENHEIT.equals(inUnit) ? "false"
						: "true");
		urlBuilder.setProtocol(mConfig.getProtocol());
		final String urlStr = urlBuilder.getUrlStr();
		LogFileWriter
				.write(TraceEvent.C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_before_readUrl);
		final String json = readUrl(urlStr);
		LogFileWriter
				.write(TraceEvent.C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_after_readUrl);

		DailyForecastResponse resultForecast = null;
		if (json != null) {
			resultForecast = parseForecast(json);
		}
		return resultForecast;
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			final Throwable inThrown) throws T {
		// The cast to the type variable is erased, so no check runs and the checked exception is
		// thrown unchanged. The RuntimeException return type only lets callers write throw
		// sneakyThrow(e).
		throw (T) inThrown;
	}
}
