package com.draratro.csx.sagent.util;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.util.config.ConfigMap;

/**
 * Settings of the service: server URIs and API keys, read by {@link SAgentConfigLoader}.
 * Keys: CORE_SERVER_URI, API_KEY.SPOT, INFO_SERVER_TTS_DATA_URI, ACCUWEATHER_API_KEY,
 * ACCUWEATHER_HOST, ACCUWEATHER_PROTOCOL.
 */
public final class SAgentConfig extends ConfigMap {
    private static final long serialVersionUID = 1L;

    private static final String[] REQUIRED_KEYS = {
        "CORE_SERVER_URI", "API_KEY.SPOT", "INFO_SERVER_TTS_DATA_URI",
        "ACCUWEATHER_API_KEY", "ACCUWEATHER_HOST", "ACCUWEATHER_PROTOCOL",
    };

    /** AccuWeather host set from the debug settings; blank means the configured one. */
    private String mAccuWeatherHost;

    /** AccuWeather protocol set from the debug settings; blank means the configured one. */
    private String mAccuWeatherProtocol;

    @Override
    public boolean valid() {
        for (final String key : REQUIRED_KEYS) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /** AccuWeather host, for example "127.0.0.1:8080". */
    public String getHost() {
        return TextUtils2.isNotBlank(mAccuWeatherHost) ? mAccuWeatherHost : get("ACCUWEATHER_HOST");
    }

    /** AccuWeather protocol, "http" or "https". */
    public String getProtocol() {
        return TextUtils2.isNotBlank(mAccuWeatherProtocol) ? mAccuWeatherProtocol : get("ACCUWEATHER_PROTOCOL");
    }

    public void setAccuWeatherHost(final String host) {
        mAccuWeatherHost = host;
    }

    public void setAccuWeatherProtocol(final String protocol) {
        mAccuWeatherProtocol = protocol;
    }
}
