/*
 * Fetches a URL with GET and returns its body as text, using HttpURLConnection. It checks
 * connectivity first, applies any JVM http proxy and sets the connect and read timeouts. For https
 * it installs the socket factory from SecureSslContextFactory before opening the stream. Lines are
 * decoded as UTF-8 and joined without their line breaks.
 */
package com.draratro.csx.sagent.client.service.lib.net;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.google.common.io.Closeables;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;
import com.draratro.csx.sagent.util.ssl.SecureSslContextFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * URL text fetcher class.
 */
public final class UrlTextFetcher {
    private final NetworkHelper mNetworkHelper;

    private final int connectTimeout;

    private final int readTimeout;

    /**
     * Uses 30-second connect and read timeouts.
     */
    public UrlTextFetcher(NetworkHelper networkHelper) {
        this(networkHelper, 30000, 30000);
    }

    /**
     * Timeouts are in milliseconds and go straight to HttpURLConnection, where zero means no
     * timeout.
     */
    public UrlTextFetcher(NetworkHelper networkHelper, int connectTimeout, int readTimeout) {
        mNetworkHelper = Preconditions.checkNotNull(networkHelper);
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public final String fetchText(String urlText) throws SAgentHttpClientException, IOException {
        Preconditions.checkNotNull(urlText);
        // Thrown before the try block, so no stream has been opened yet.
        if (!mNetworkHelper.isConnected()) {
            throw new SAgentHttpClientException(HttpClientErrorType.NETWORK_INACTIVE);
        }

        final StringBuilder builder = new StringBuilder();
        URL url = null;
        URLConnection uc = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader in = null;
        // close errors are swallowed only when reading has already failed
        boolean threw = true;
        try {
            url = new URL(urlText);
            Proxy proxy = null;
            final String proxyHost = System.getProperty("http.proxyHost");
            final String proxyPort = System.getProperty("http.proxyPort");
            // A proxy is used only when http.proxyHost is non-empty and http.proxyPort is set.
            if (proxyHost != null && !proxyHost.isEmpty() && proxyPort != null) {
                SocketAddress addr = new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort));
                proxy = new Proxy(Proxy.Type.HTTP, addr);
            }
            if (proxy != null) {
                uc = url.openConnection(proxy);
            } else {
                uc = url.openConnection();
            }
            // The cast throws ClassCastException for a URL whose connection is not HTTP, such as a
            // file URL.
            HttpURLConnection httpUrlConnection = HttpURLConnection.class.cast(uc);
            httpUrlConnection.setConnectTimeout(connectTimeout);
            httpUrlConnection.setReadTimeout(readTimeout);
            // The scheme is checked by its text, so an https URL must produce an
            // HttpsURLConnection or checkArgument throws.
            if (urlText.startsWith("https")) {
                Preconditions.checkArgument(
                        httpUrlConnection instanceof HttpsURLConnection,
                        "Must use https."
                );
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpUrlConnection;
                httpsURLConnection.setSSLSocketFactory(SecureSslContextFactory.getInstance().createSocketFactory());
            }
            // Opened after the pinned socket factory is set, so https uses it.
            is = uc.getInputStream();
            isr = new InputStreamReader(is, Charsets.UTF_8);
            in = new BufferedReader(isr);
            String line;
            // readLine drops line terminators, so a body of "a", a newline and "b" comes back as
            // "ab".
            while ((line = in.readLine()) != null) {
                builder.append(line);
            }
            threw = false;
        } finally {
            // Closes the reader, then the stream reader, then the raw stream; Closeables.close
            // accepts null, so if no stream was opened nothing is closed.
            Closeables.close(in, threw);
            Closeables.close(isr, threw);
            Closeables.close(is, threw);
        }

        return builder.toString();
    }
}
