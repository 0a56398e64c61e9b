/*
 * Reads a whole text file or asset into one String on a worker thread. TextFileReader creates the
 * holders, submits this task and closes whatever the task left in them. Each stream or reader is
 * placed in a holder as soon as it is opened, so the caller can close it even if the task fails
 * partway.
 */
package com.draratro.csx.sagent.client.install.fetch.asset;

import android.content.Context;

import com.draratro.csx.sagent.client.install.fetch.stream.StreamOpener;
import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

/**
 * Package-private; the only entry point is through TextFileReader, which supplies empty holders
 * and owns everything stored in them.
 */
final class ReadTextTask implements Callable<String> {
    private final ValueHolder<InputStream> streamHolder;

    private final Context context;

    private final String path;

    private final ValueHolder<InputStreamReader> readerHolder;

    private final ValueHolder<BufferedReader> bufferedHolder;

    ReadTextTask(
            final ValueHolder<InputStream> streamHolder,
            final Context context,
            final String path,
            final ValueHolder<InputStreamReader> readerHolder,
            final ValueHolder<BufferedReader> bufferedHolder) {

        this.streamHolder = streamHolder;
        this.context = context;
        this.path = path;
        this.readerHolder = readerHolder;
        this.bufferedHolder = bufferedHolder;
    }

    /**
     * StreamOpener chooses between an asset and a plain file. The bytes are decoded as UTF-8
     * through a BufferedReader. Nothing is closed here, because closing belongs to the caller's
     * finally block.
     */
    @Override
    public final String call() throws TextReadException {
        try {
            this.streamHolder.setValue(StreamOpener.openStream(this.context, this.path));
            this.readerHolder.setValue(new InputStreamReader(this.streamHolder.getValue(), "utf-8"));
            this.bufferedHolder.setValue(new BufferedReader(this.readerHolder.getValue()));

            final StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine drops line terminators, so the lines are joined with no separator: a file
            // holding "ab\ncd\n" yields "abcd", and an empty file yields "".
            while ((line = this.bufferedHolder.getValue().readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (final IOException e) {
            // Every IOException is wrapped, including a missing file and an unsupported charset
            // name, so the caller only has to unwrap TextReadException.
            throw new TextReadException(e);
        }
    }
}
