package com.draratro.csx.sagent.client.scheduler;

/**
 * Callback to perform when the task is deferred.
 */
public interface DeferCallback {

    /**
     * Do an action on defer.
     */
    void onDeferred();

}
