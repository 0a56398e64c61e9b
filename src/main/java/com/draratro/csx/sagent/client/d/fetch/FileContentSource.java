/*
 * Runs DownloadToFileTask or ReadTextTask on a new single-thread executor and waits at most 10
 * seconds. A timeout becomes DownloadTimeoutException, a FetchException from the task is rethrown
 * unchanged, and any other task failure is wrapped in RuntimeException.
 */
package com.draratro.csx.sagent.client.d.fetch;

import android.content.Context;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FileContentSource extends ContentSource {

    public FileContentSource(Context context, String uri) {
        super(context, uri);
    }

    @Override
    public final void downloadTo(String destinationPath, long startOffset) throws FetchException, InterruptedException {
        try {
            ExecutorService pool = Executors.newSingleThreadExecutor();
            try {
                Future<Object> task =
                        pool.submit(new DownloadToFileTask(this, startOffset, destinationPath));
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
                // shutdownNow interrupts the worker if the wait timed out or the caller was
                // interrupted, and ends the pool created for this call.
                pool.shutdownNow();
            }
        } catch (Throwable e) {
            // Checked exceptions are rethrown without being declared
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String readText() throws FetchException, InterruptedException {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            // The cast holds because ReadTextTask returns the joined text as a String.
            return (String) pool
                    .submit(new ReadTextTask(this))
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
    }

    /**
     * The cast to T is erased, so any Throwable is rethrown unchanged; the RuntimeException return
     * type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Limit in milliseconds on the whole task wait, not only on opening: 10000 ms is 10 seconds.
     */
    private static final int CONNECTION_TIMEOUT = 10000;

}
