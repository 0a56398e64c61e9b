/*
 * Writes a String to a file as a Callable task and leaves the open FileWriter in a caller-supplied
 * holder. The task neither flushes nor closes the writer, so the holder's owner must close it for
 * buffered content to reach the file.
 */
package com.draratro.csx.sagent.client.install.fetch.task;

import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class WriteFileTask implements Callable<Void> {
    private final String path;

    private final ValueHolder<FileWriter> writerHolder;

    private final String content;

    public WriteFileTask(
            final String path,
            final ValueHolder<FileWriter> writerHolder,
            final String content) {
        this.path = path;
        this.writerHolder = writerHolder;
        this.content = content;
    }

    @Override
    public final Void call() throws FileWriteException {
        try {
            final File file = new File(this.path);
            this.writerHolder.setValue(new FileWriter(file));
            this.writerHolder.getValue().write(this.content);
        } catch (final IOException e) {
            throw new FileWriteException(e);
        }
        return null;
    }
}
