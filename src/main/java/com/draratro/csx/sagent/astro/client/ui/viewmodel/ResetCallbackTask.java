/*
 * Runnable that reports a reset to the view callbacks through onReset, and does nothing when the
 * callbacks are null.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class ResetCallbackTask implements Runnable {
    final SAgentClientViewModel owner;

    final ViewCallbacks         listener;

    ResetCallbackTask(
            final SAgentClientViewModel aViewModel,
            final ViewCallbacks aCallbacks) {

        owner = aViewModel;
        listener = aCallbacks;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onReset();
        }
    }
}
