/*
 * When run, cancels and clears the timer of the owner reached through the poll task, then calls
 * that owner's onCancel.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class TimeoutRunnable implements Runnable {
    final PollTask pollTask;

    TimeoutRunnable(PollTask task) {
        this.pollTask = task;
    }

    @Override
    public final void run() {
        pollTask.owner.timer.cancel();
        pollTask.owner.timer = null;
        pollTask.owner.onCancel();
    }
}
