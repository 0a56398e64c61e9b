/*
 * Runnable that forwards a notification to the view callbacks, which must be non-null because they
 * are called without a check.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class NotifyCallbackTask implements Runnable {
    final SAgentClientViewModel owner;

    final ViewCallbacks         listener;

    NotifyCallbackTask(
            final SAgentClientViewModel viewModel,
            final ViewCallbacks callbacks) {
        this.owner = viewModel;
        this.listener = callbacks;
    }

    @Override
    public final void run() {
        listener.onNotified();
    }
}
