package com.draratro.csx.sagent.util.common;

/**
 * Lets TraceLog entries carry any kind that reports whether it is a milestone.
 */
public interface EventKind {

    /**
     * Milestone entries are the only ones kept by format(true).
     */
    boolean isMilestone();

}
