/*
 * Blocks the calling thread until a ReadTextTask, run on a single-thread executor created for each
 * call, returns the file's text. Failures come back to the caller as TextReadException, and the
 * streams the task opened are closed in a finally block whatever happens.
 */
package com.draratro.csx.sagent.client.install.fetch.asset;

import android.content.Context;

import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * ストレージ上のテキストファイルを読み取る
 * Asset内のファイルも読み取り可能
 */
public abstract class TextFileReader {
    /**
     * Future.get waits for the task. An interrupt while waiting surfaces as InterruptedException,
     * and the finally block still runs.
     */
    public static String readText(final Context context, final String path) throws TextReadException, InterruptedException {
        final ValueHolder<InputStream> streamHolder = new ValueHolder<>(null);
        final ValueHolder<InputStreamReader> readerHolder = new ValueHolder<>(null);
        final ValueHolder<BufferedReader> bufferedHolder = new ValueHolder<>(null);
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            final Future<String> futureString = executor.submit(new ReadTextTask(
                    streamHolder, context, path, readerHolder, bufferedHolder));
            return futureString.get();
        } catch (final ExecutionException e) {
            final Throwable cause = e.getCause();
            // The task's own TextReadException is rethrown unchanged. Any other cause, such as a
            // RuntimeException from the task, is wrapped in an unchecked RuntimeException.
            if (cause instanceof TextReadException) {
                throw TextReadException.class.cast(cause);
            } else {
                throw new RuntimeException(cause);
            }
        } finally {
            // shutdownNow interrupts the worker if the task is still running and frees the
            // executor's thread. Without it, each call would leave a thread behind.
            executor.shutdownNow();
            // Closing goes from the outermost wrapper inward, and each step is skipped if the task
            // never reached it. A failure to close is ignored so that the remaining closes still
            // happen.
            if (bufferedHolder.getValue() != null) {
                try {
                    bufferedHolder.getValue().close();
                } catch (final IOException e) { /* nothing */ }
            }
            if (readerHolder.getValue() != null) {
                try {
                    readerHolder.getValue().close();
                } catch (final IOException e) { /* nothing */ }
            }
            if (streamHolder.getValue() != null) {
                try {
                    streamHolder.getValue().close();
                } catch (final IOException e) { /* nothing */ }
            }
        }

    }
}
