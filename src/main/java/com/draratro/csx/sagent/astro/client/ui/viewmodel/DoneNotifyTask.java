/*
 * Runnable that announces dialog completion in a fixed order: first the optional view callbacks,
 * then the observer, then the owner's stateMachine.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter.DialogStateObserver;

final class DoneNotifyTask implements Runnable {
    final SAgentClientViewModel owner;

    final ViewCallbacks         listener;

    final DialogStateObserver   doneListener;

    DoneNotifyTask(
            final SAgentClientViewModel viewModel,
            final ViewCallbacks callbacks,
            final DialogStateObserver observer) {

        this.owner = viewModel;
        this.listener = callbacks;
        this.doneListener = observer;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onDialogDone();
        }
        // The observer is called without a null check, so it must be non-null.
        doneListener.onDialogDone();
        owner.stateMachine.onDialogDone();
    }
}
