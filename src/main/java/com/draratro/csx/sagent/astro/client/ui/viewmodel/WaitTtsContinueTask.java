package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.common.uidoc.ContinueUiDocImplement;

final class WaitTtsContinueTask implements Runnable {


    final ContinueUiDocImplement continueDoc;
    final SAgentClientViewModel viewModel;

    WaitTtsContinueTask(SAgentClientViewModel clientViewModel, ContinueUiDocImplement uiDoc) {
        viewModel = clientViewModel;
        continueDoc = uiDoc;
    }

    /**
     * Blocks its thread, polling every 100 ms, until speechAllowed is true, then shows the
     * continue document exactly once. Runs forever if speech is never allowed, unless its thread is
     * interrupted.
     */
    @Override
    public final void run() {
        do {
            if (viewModel.speechAllowed) {
                viewModel.clientHost.showDocument(continueDoc);
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (true);
    }
}
