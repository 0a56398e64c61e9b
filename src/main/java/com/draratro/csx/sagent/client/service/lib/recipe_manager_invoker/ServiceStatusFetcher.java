package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.client.service.lib.net.ServerUrlBuilder;
import com.draratro.csx.sagent.client.service.lib.net.UrlTextFetcher;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

/**
 * Asks the Web API status server (debug preference "service_status_url_key") why the recipe
 * server could not be reached. The reply is a JSON_1 ServiceStatus.
 */
public final class ServiceStatusFetcher {
    private final UrlTextFetcher fetcher;
    private final ServerUrlBuilder urlBuilder;

    public ServiceStatusFetcher(NetworkHelper networkHelper, ServerUrlBuilder urlBuilder) {
        this.fetcher = new UrlTextFetcher(networkHelper);
        this.urlBuilder = urlBuilder;
    }

    /**
     * @return the status, or null when no status URL is set or the status cannot be read
     */
    public ServiceStatus fetchServiceStatus(ClientAppInfo clientAppInfo) {
        final String url = urlBuilder.debugPreference.getStringValue("service_status_url_key");
        if (TextUtils2.isBlank(url)) {
            return null;
        }
        LogFileWriter.trace(TraceEvent.C_SERVICE_STATUS_START);
        try {
            return Serializers.newCharacterBasedSerializer(SerializationFormat.JSON_1)
                    .deserialize(fetcher.fetchText(url), ServiceStatus.class);
        } catch (Exception e) {
            return null;
        } finally {
            LogFileWriter.trace(TraceEvent.C_SERVICE_STATUS_END);
        }
    }
}
