/*
 * Sends one background location search for tokyo to the configured protocol and host with the
 * configured API key. It ignores the reply and any checked failure, then clears
 * LocationSearchFlag.locationSearching.
 */
package com.draratro.csx.sagent.client.service.lib.net;

import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.io.IOException;

public final class LocationSearchThread extends Thread {

    final NetworkHelper networkHelper;
    final SAgentConfig appConfig;

    public LocationSearchThread(NetworkHelper networkHelper, SAgentConfig appConfig) {
        super();
        this.networkHelper = networkHelper;
        this.appConfig = appConfig;
    }

    @Override
    public final void run() {
        // Uses shorter timeouts than the 30-second default: 10 seconds to connect and 5 seconds to
        // read.
        final UrlTextFetcher httpClient = new UrlTextFetcher(networkHelper, 10000, 5000);
        try {
            final String contentDetailsUrl = String.format("%s://%s/locations/v1/search?q=tokyo&apikey=%s&language=en&alias=always",
                    appConfig.getProtocol(), appConfig.getHost(), appConfig.get("ACCUWEATHER_API_KEY"));
            httpClient.fetchText(contentDetailsUrl);
        } catch (final SAgentHttpClientException e) {
        } catch (final IOException e) {
        }
        // Reached on success and after either caught failure, so the flag is cleared unless an
        // unchecked exception escapes.
        LocationSearchFlag.locationSearching = false;
    }
}
