/*
 * Posts a UTF-8 string body and returns the reply text, using one Apache HttpClient for every call
 * on the instance. The constructor sets 30-second socket and connect timeouts, registers plain
 * sockets for http on port 80 and registers TlsSocketFactory for https on port 443. sendRequest
 * calls post, which checks connectivity, applies any JVM proxy properties, records the request in
 * pendingRequests, executes it and turns failures into SAgentHttpClientException. abort cancels
 * the recorded requests, and each cancelled post then ends with InterruptedException. close shuts
 * down the connection manager.
 */
package com.draratro.csx.sagent.client.service.lib.net;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.io.Closeable;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts a string body and returns the body of a 200 reply. One client with a thread-safe
 * connection manager is shared, so requests may run concurrently and abort can
 * cancel them from another thread.
 */
public class HttpPostClient implements Closeable {
    /**
     * Static and only read, so every instance copies the same entries onto each request.
     */
    private static final Map<String, String> defaultHeaders = new DefaultHeaders();
    private final HttpClient client;

    /**
     * Holds the requests now executing: post adds one before execute and removes it in its finally
     * block, so abort sees only in-flight posts. A concurrent deque lets several posting threads
     * add and remove entries.
     */
    private final Deque<HttpPost> pendingRequests = new LinkedBlockingDeque<HttpPost>();
    private final Logger mLogger = LoggerFactory.getLogger(HttpPostClient.class);
    private final NetworkHelper mNetworkHelper;
    private DebugPreference debugPreference;

    public HttpPostClient(final NetworkHelper networkHelper) {
        mNetworkHelper = networkHelper;
        // Read once here; sendRequest checks its client_test_tool_key flag on every call.
        debugPreference = (DebugPreference) PreferenceManager2.getInstance().getPreference(DebugPreference.class);

        final HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setSoTimeout(httpParams, 30000);
        HttpConnectionParams.setConnectionTimeout(httpParams, 30000);

        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        // If the TLS factory cannot be built, the error is logged and construction fails with a
        // bare RuntimeException, so no instance is created without https support.
        SocketFactory factory = null;
        try {
            factory = new TlsSocketFactory(mNetworkHelper);
        } catch (IOException e) {
            mLogger.error("SAgentHttpClient() : IOException {}", e);
            throw new RuntimeException();
        } catch (CertificateException e) {
            mLogger.error("SAgentHttpClient() : CertificateException {}", e);
            throw new RuntimeException();
        } catch (NoSuchAlgorithmException e) {
            mLogger.error("SAgentHttpClient() : NoSuchAlgorithmException {}", e);
            throw new RuntimeException();
        } catch (KeyManagementException e) {
            mLogger.error("SAgentHttpClient() : KeyManagementException {}", e);
            throw new RuntimeException();
        } catch (KeyStoreException e) {
            mLogger.error("SAgentHttpClient() : KeyStoreException {}", e);
            throw new RuntimeException();
        } catch (UnrecoverableKeyException e) {
            mLogger.error("SAgentHttpClient() : UnrecoverableKeyException {}", e);
            throw new RuntimeException();
        }
        schemeRegistry.register(new Scheme("https", factory, 443));

        final ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        client = new DefaultHttpClient(cm, httpParams);
    }

    private void logTransfer(int loggingEnabled, boolean beforeRequest, String value){
        if(loggingEnabled!=0){
            if (beforeRequest) {
                String message = "KEY:SPOT_XML , VALUE:" + value;
                long msTime = System.currentTimeMillis();
                String performance = "performance, SAgentHttpClient, http post start, " + String.valueOf(msTime);
            } else {
                if (TextUtils2.isBlank(value)) {
                    long msTime2 = System.currentTimeMillis();
                    String performance = "performance, SAgentHttpClient, http post end, " + String.valueOf(msTime2);
                } else {
                    String message = "RESPONCE:SPOT_XML , VALUE:" + value;
                }
            }
        }
    }
    //レスポンスの内容を返す
    private String post(String url, String content, int loggingEnabled) throws InterruptedException, SAgentHttpClientException {
        // Fails with NETWORK_INACTIVE before any request is built, so nothing is recorded for
        // abort.
        if (!mNetworkHelper.isConnected()) {
            throw new SAgentHttpClientException(HttpClientErrorType.NETWORK_INACTIVE);
        }

        // The proxy comes from the JVM http.proxyHost and http.proxyPort properties on each call
        // and is set on the shared client's params, so it applies to every later request. For
        // example, host h and port 8080 route through h:8080. When either value is blank, any
        // proxy set earlier is removed.
        HttpHost proxy = null;
        final String proxyHost = System.getProperty("http.proxyHost");
        final String proxyPort = System.getProperty("http.proxyPort");
        if (TextUtils2.isNotBlank(proxyHost) && TextUtils2.isNotBlank(proxyPort)) {
            proxy = new HttpHost(proxyHost, Integer.valueOf(proxyPort));
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        } else {
            client.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
        }

        final HttpPost httpPost = new HttpPost(url);
        // Registered before execution so abort can reach it while it is in flight.
        pendingRequests.add(httpPost);
        try {
            httpPost.setEntity(new StringEntity(content, "utf-8"));

            //ヘッダの追加
            for (final Map.Entry<String, String> entry : defaultHeaders.entrySet()) {
                httpPost.setHeader(entry.getKey(), entry.getValue());
            }

            // Per-request params that repeat the 30-second timeouts.
            final HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);

            //REQUEST用params生成
            httpPost.setParams(httpParams);

            logTransfer(loggingEnabled, true, content);
            LogFileWriter.trace(TraceEvent.C_HTTP_START);
            // Blocks until the exchange completes or a timeout, an abort or an I/O error ends it.
            final HttpResponse httpResp = client.execute(httpPost); //送信
            LogFileWriter.trace(TraceEvent.C_HTTP_END);
            logTransfer(loggingEnabled, false, null);

            if (httpResp != null) {
                // Only status 200 yields a body, read as UTF-8; the finally block still runs
                // before the value is returned.
                if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    LogFileWriter.trace(TraceEvent.C_GET_RESPONSE_VALUE_START);
                    final String ret = EntityUtils.toString(httpResp.getEntity(), "utf-8");
                    LogFileWriter.trace(TraceEvent.C_GET_RESPONSE_VALUE_END);
                    logTransfer(loggingEnabled, false, ret);
                    return ret;
                } else {
                    // For any other status, such as 503, the body is drained so the pooled
                    // connection can be reused, and then HTTP_STATUS_ERROR carries the code.
                    if (httpResp.getEntity() != null) {
                        try {
                            httpResp.getEntity().consumeContent();
                        } catch (IOException ignored) {
                            // The status error below is still reported.
                        }
                    }
                    throw new SAgentHttpClientException(HttpClientErrorType.HTTP_STATUS_ERROR, httpResp.getStatusLine().getStatusCode());
                }
            }
        } catch (IOException e) {
            throw new SAgentHttpClientException(HttpClientErrorType.TIMEOUT);
        } finally{
            // Always removes the request from the pending set. If the request was aborted or the
            // thread was interrupted, InterruptedException is thrown and replaces whatever result
            // or exception the try produced; Thread.interrupted also clears the interrupt flag.
            pendingRequests.remove(httpPost);
            if (httpPost.isAborted() || Thread.interrupted()) {
                throw new InterruptedException();
            }
        }

        // Reached only when execute returns null.
        return null;
    }

    /**
     * Returns post's result unchanged; when the debug flag is on, the body, possibly null, is also
     * written to the log file.
     */
    public final String sendRequest(String url, String content, int loggingEnabled) throws InterruptedException, SAgentHttpClientException {
        String response = post(url, content, loggingEnabled);
        if (this.debugPreference.getBooleanValue("client_test_tool_key")) {
            LogFileWriter.output(response);
        }
        return response;
    }

    @Override
    public void close() {
        // Releases the pooled connections held by the shared client.
        client.getConnectionManager().shutdown();
        this.getClass().getSimpleName();
    }

    /**
     * Abort all pending requests.
     */
    public final void abort() {
        this.getClass().getSimpleName();
        // Aborts every request recorded while the loop runs, and each aborted post then throws
        // InterruptedException from its finally block. A request recorded after the loop has
        // passed is not affected.
        synchronized (pendingRequests) {
            for (HttpPost httpPost : pendingRequests) {
                httpPost.abort();
                this.getClass().getSimpleName();
            }
        }

        this.getClass().getSimpleName();
    }

}
