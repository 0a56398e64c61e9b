/*
 * Runnable that compares a given state with the owner's current recognizer state to report
 * entering or leaving processing, then always asks the view to refresh.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import java.util.EnumSet;

import com.draratro.csx.sagent.client.core.state.ClientState;

final class StateChangeTask implements Runnable {
    final SAgentClientViewModel owner;

    final ClientState state;

    final ViewCallbacks listener;

    StateChangeTask(
            final SAgentClientViewModel viewModel,
            final ClientState state,
            final ViewCallbacks callbacks) {

        this.owner = viewModel;
        this.state = state;
        this.listener = callbacks;
    }

    @Override
    public final void run() {
        // For example, RECOGNIZING given while the owner is now PROCESSING reports processing
        // started. PROCESSING given while the owner is in any other state reports it stopped. When
        // both or neither are PROCESSING, neither is reported.
        if (!state.isAnyOf(EnumSet.of(ClientState.PROCESSING))
                && owner.recognizerState
                .isAnyOf(EnumSet.of(ClientState.PROCESSING))) {
            listener.onProcessingStarted();
        } else if (state.isAnyOf(EnumSet.of(ClientState.PROCESSING))
                && !owner.recognizerState
                .isAnyOf(EnumSet.of(ClientState.PROCESSING))) {
            listener.onProcessingStopped();
        }
        listener.refreshState();
    }
}
