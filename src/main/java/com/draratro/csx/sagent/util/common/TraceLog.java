/*
 * Collects trace entries in call order and renders them as a bracketed, JSON-like list. add stamps
 * each event with the current time in milliseconds and the id of the calling thread. format
 * renders from a clone, so it walks a private copy of the list. Every method that touches the list
 * is synchronized on the log.
 */
package com.draratro.csx.sagent.util.common;

import java.util.ArrayList;
import java.util.List;

public final class TraceLog implements Cloneable {

    private String header = null;

    private volatile List<LogEntry> entries = new ArrayList<LogEntry>();

    private synchronized void addEntries(final List<LogEntry> otherEntries) {
        if (otherEntries != null && otherEntries.size() > 0) {
            entries.addAll(otherEntries);
        }
    }

    public final synchronized void add(final EventKind event) {
        entries.add(new LogEntry(event, String.valueOf(System.currentTimeMillis())));
    }

    /**
     * Example with no header, C_HTTP_START at 1000, and C_cancel from thread 7 at 1005.
     * format(false) gives [["C_HTTP_START","1000"],["C_cancel","7","1005"]], format(true) gives
     * [["C_HTTP_START","1000"]], and an empty log gives []. Entries without a kind are dropped
     * when only milestones are wanted.
     */
    public final synchronized StringBuilder format(final boolean milestonesOnly) {
        final StringBuilder result = new StringBuilder();
        final TraceLog target = (TraceLog) clone();

        if (null != header && !"".equals(header)) {
            result.append(header);
            result.append("\t");
        }

        result.append("[");
        final StringBuilder inner = new StringBuilder();
        for (final LogEntry entry : target.entries) {
            if (milestonesOnly && (entry.kind == null || !entry.kind.isMilestone())) {
                continue;
            }
            inner.append("[");
            inner.append("\"");
            inner.append(entry.kind == null ? entry.mText : entry.kind);
            if (entry.kind != null && !entry.kind.isMilestone()) {
                inner.append("\",\"");
                inner.append(entry.threadId);
            }
            inner.append("\",\"");
            inner.append(entry.timestamp);
            inner.append("\"],");
        }
        // drop the trailing comma
        if (inner.length() > 0) {
            inner.delete(inner.length() - 1, inner.length());
        }
        result.append(inner);
        result.append("]");

        return result;
    }

    @Override
    public final synchronized Object clone() {
        // The copy shares the LogEntry objects but not the list, and the header is not carried
        // over.
        final TraceLog newObj = new TraceLog();
        newObj.addEntries(entries);
        return newObj;
    }

    public final synchronized StringBuilder buildLog() {
        return format(false);
    }
}
