/*
 * Runnable that reports a release to the view callbacks through onReleased, and does nothing when
 * the callbacks are null.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class ReleaseCallbackTask implements Runnable {
    final SAgentClientViewModel owner;

    final ViewCallbacks        listener;

    ReleaseCallbackTask(
            final SAgentClientViewModel aViewModel,
            final ViewCallbacks aCallbacks) {

        owner = aViewModel;
        listener = aCallbacks;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onReleased();
        }
    }
}
