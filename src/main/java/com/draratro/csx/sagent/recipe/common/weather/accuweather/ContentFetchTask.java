/*
 * Wraps one request as a Callable so readUrl can run AccuWeatherClient.fetchContent on an executor
 * thread and wait on its Future.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import java.util.concurrent.Callable;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Fetches the content of a request on the executor thread.
 * 
 */
final class ContentFetchTask implements Callable {

	final AccuWeatherClient client;
	final String urlStr;
	final HttpUriRequest request;

	ContentFetchTask(final AccuWeatherClient inClient,
			final String inUrlStr, final HttpUriRequest inRequest) {
		client = inClient;
		urlStr = inUrlStr;
		request = inRequest;
	}

	@Override
	public final Object call() {
		// A null from fetchContent becomes the Future's normal result, not an exception.
		return client.fetchContent(request);
	}
}
