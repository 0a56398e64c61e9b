/*
 * Holds one trace record: its event kind, a timestamp string, and the id of the thread that
 * constructed it.
 */
package com.draratro.csx.sagent.util.common;

public final class LogEntry implements Cloneable {

    final EventKind kind;

    final long threadId;

    final String timestamp;

    final String mText;

    public LogEntry(final EventKind kind, final String timestamp) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.threadId = Thread.currentThread().getId();
        this.mText = null;
    }

}
