/*
 * HTTP counterpart of the file source: it first checks that a network is connected, then runs
 * RangeDownloadTask or UrlFetchTask on a new single-thread executor with a 40-second wait. Without
 * a connected network both calls fail at once with RangeNotSupportedException and no thread is
 * started. Timeouts and task failures are mapped the same way as in the file source, and
 * getHttpProxy builds an HTTP proxy from the standard JVM proxy properties.
 */
package com.draratro.csx.sagent.client.d.fetch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class HttpContentSource extends ContentSource {

    public HttpContentSource(Context context, String uri) {
        super(context, uri);
    }

    /**
     * False when the connectivity service is unavailable, when there is no active network, or when
     * the active network is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = ConnectivityManager.class.cast(mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE));
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * @return HTTP proxy from the system properties, or null if none is set
     */
    static Proxy getHttpProxy() {
        // Returns null unless http.proxyHost is non-empty and http.proxyPort is set; host "proxy"
        // with port "8080" gives an HTTP proxy on port 8080. A non-numeric port makes parseInt
        // throw NumberFormatException.
        Proxy proxy = null;
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        if (proxyHost != null && !proxyHost.isEmpty() && proxyPort != null) {
            int port = Integer.parseInt(proxyPort);
            InetSocketAddress address = new InetSocketAddress(proxyHost, port);
            proxy = new Proxy(Proxy.Type.HTTP, address);
        }
        return proxy;
    }

    @Override
    public final void downloadTo(String targetPath, long startOffset) throws FetchException, InterruptedException {
        try {
            // Checked on the calling thread, before any executor is created.
            if (isNetworkAvailable()) {
                ExecutorService pool = Executors.newSingleThreadExecutor();
                try {
                    Future<?> task =
                            pool.submit(new RangeDownloadTask(this, startOffset, targetPath));
                    task.get(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
                } catch (TimeoutException e) {
                    throw new DownloadTimeoutException(e);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof FetchException) {
                        throw FetchException.class.cast(cause);
                    } else {
                        RuntimeException exception = new RuntimeException(cause);
                        throw exception;
                    }
                } finally {
                    // Interrupts the worker thread whether the task finished, failed or ran past
                    // the 40-second wait.
                    pool.shutdownNow();
                }
            } else {
                // A disconnected network is reported with this exception type, and sneakyThrow
                // passes it on unchanged.
                throw new RangeNotSupportedException();
            }
        } catch (Throwable e) {
            // Checked exceptions are rethrown without being declared
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String readText() throws FetchException, InterruptedException {
        // Unlike downloadTo, this method does not route exceptions through sneakyThrow, so only
        // the declared and unchecked types can leave it.
        if (isNetworkAvailable()) {
            ExecutorService pool = Executors.newSingleThreadExecutor();
            try {
                return pool
                        .submit(new UrlFetchTask(this))
                        .get(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                throw new DownloadTimeoutException(e);

            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof FetchException) {
                    throw FetchException.class.cast(cause);
                } else {
                    RuntimeException exception = new RuntimeException(cause);
                    throw exception;
                }
            } finally {
                pool.shutdownNow();
            }

        } else {
            throw new RangeNotSupportedException();
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wait limit in milliseconds for the whole task: 40000 ms is 40 seconds, four times the file
     * source's limit.
     */
    private static final int CONNECTION_TIMEOUT = 40000;
}
