/*
 * Runnable that passes a recognition level to the view, but only while the owner's recognizer
 * state is RECOGNIZING.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import java.util.EnumSet;

import com.draratro.csx.sagent.client.core.state.ClientState;

final class RecognizingLevelTask implements Runnable {
    final SAgentClientViewModel owner;

    final ViewCallbacks         listener;

    final int                    level;

    RecognizingLevelTask(
            final SAgentClientViewModel viewModel,
            final ViewCallbacks callbacks,
            final int level) {

        this.owner = viewModel;
        this.listener = callbacks;
        this.level = level;
    }

    @Override
    public final void run() {
        // A level that arrives in any other state, for example PROCESSING, is dropped rather than
        // shown.
        if (owner.recognizerState
                .isAnyOf(EnumSet.of(ClientState.RECOGNIZING))) {
            listener.updateLevel(level);
        }
    }
}
