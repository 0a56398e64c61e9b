package com.draratro.csx.sagent.client.scheduler;

import java.io.Closeable;

/**
 * Scheduler of background task.
 */
public interface Scheduler extends Closeable {

    /**
     * Check and run the task.
     * @param callback callback
     */
    public void schedule(final DeferCallback callback);

    /**
     * Check if we can current start running.
     * @param powerState power state
     * @return true if we should run
     */
    public boolean canRun(final PowerState powerState);

    /**
     * Get the last run time.
     * @return last run time
     */
    public long getLastRunTime();
}
