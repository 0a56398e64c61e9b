/*
 * Bridges DialogStateListener to the view model, turning each state-change notification into a
 * call to its onDialogStopped.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class DialogStateAdapter implements DialogStateListener {
    final SAgentClientViewModel owner;

    DialogStateAdapter(final SAgentClientViewModel viewModel) {
        owner = viewModel;
    }

    @Override
    public final void onStateChanged() {
        owner.onDialogStopped();
    }
}
