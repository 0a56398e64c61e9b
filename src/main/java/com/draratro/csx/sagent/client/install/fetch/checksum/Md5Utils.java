/*
 * Blocks the caller until an Md5Task, run on a single-thread executor created for each call,
 * returns a file's MD5 hex string, then closes the file stream that the task left in the shared
 * holder.
 */
package com.draratro.csx.sagent.client.install.fetch.checksum;

import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// ファイルのMD5計算
public abstract class Md5Utils {
    /**
     * A ChecksumException from the task is rethrown unchanged, and any other failure cause is
     * wrapped in a RuntimeException. InterruptedException comes from waiting on the future.
     */
    public static String md5Of(final String path) throws ChecksumException, InterruptedException {
        final ValueHolder<InputStream> streamHolder = new ValueHolder<>(null);
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            final Future<String> futureMd5 = executor.submit(new Md5Task(path, streamHolder));
            return futureMd5.get();
        } catch (final ExecutionException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof ChecksumException) {
                throw ChecksumException.class.cast(cause);
            } else {
                throw new RuntimeException(cause);
            }
        } finally {
            // shutdownNow interrupts the worker if it is still hashing. The stream is then closed
            // if the task got far enough to open it, and a failure to close is ignored.
            executor.shutdownNow();
            if (streamHolder.getValue() != null) {
                try {
                    streamHolder.getValue().close();
                } catch (final IOException e) { /* noop */ }
            }
        }
    }
}
