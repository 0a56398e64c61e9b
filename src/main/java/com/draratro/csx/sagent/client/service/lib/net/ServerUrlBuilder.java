/*
 * Builds the core server URL on every call, reading the debug URL, the debug port and the SPOT API
 * key each time. A non-blank debug URL takes the place of the configured CORE_SERVER_URI. The key
 * is appended as the ak parameter in every case except a sagent-core-server debug URL.
 */
package com.draratro.csx.sagent.client.service.lib.net;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.util.SAgentConfig;

/**
 * Class that builds sAgent server url from the config and debug preferences.
 */
public final class ServerUrlBuilder {

    /**
     * Set when a debug server url is configured.
     */
    private boolean customServerUrl;
    public final DebugPreference debugPreference;
    public final SAgentConfig mConfig;

    public ServerUrlBuilder(DebugPreference debugPreference, SAgentConfig config) {
        this.debugPreference = debugPreference;
        this.mConfig = config;
    }

    public final String buildServerUrl() {
        final String customServerUrl = debugPreference.getStringValue("core_server_url_key");
        final String customServerPort = debugPreference.getStringValue("core_server_port_key");
        final String apiKey = mConfig.get("API_KEY.SPOT");
        final StringBuilder serverUrlBuilder = new StringBuilder();
        if (TextUtils2.isNotBlank(customServerUrl)) {
            this.customServerUrl = true;

            final String[] customServerUrlSplits = customServerUrl.split("/");

            if (customServerUrl.contains("sagent-core-server")) {
                // plain http to the given host, with the configured port inserted after it
                serverUrlBuilder.append("http://");
                serverUrlBuilder.append(customServerUrlSplits[0]);
                serverUrlBuilder.append(":");
                serverUrlBuilder.append(customServerPort);
                for (int index = 1; index < customServerUrlSplits.length; index++) {
                    serverUrlBuilder.append("/");
                    serverUrlBuilder.append(customServerUrlSplits[index]);
                }
            } else {
                serverUrlBuilder.append("https://").append(customServerUrl).append("?ak=").append(apiKey);
            }
        } else {
            // The configured URI is used as given, so it must already include its scheme.
            serverUrlBuilder.append(mConfig.get("CORE_SERVER_URI"));
            serverUrlBuilder.append("?ak=").append(apiKey);

        }
        return serverUrlBuilder.toString();
    }
}
