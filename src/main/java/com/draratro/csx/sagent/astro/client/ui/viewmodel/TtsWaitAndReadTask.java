/*
 * Blocks its thread until the view model's speechAllowed flag is set, then, after a short pause,
 * passes the stored utterance to the client host's callPhoneNumber. The flag is shared with the
 * view model and with the other waiting tasks.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import com.draratro.csx.sagent.recipe.communication.presentation.p1.CommunicationUiDoc;

final class TtsWaitAndReadTask implements Runnable {

    final boolean readAloud;
    final CommunicationUiDoc doc;
    final String utterance;
    final SAgentClientViewModel viewModel;

    TtsWaitAndReadTask(SAgentClientViewModel clientViewModel, CommunicationUiDoc uiDoc, String nextUtterance) {
        viewModel = clientViewModel;
        readAloud = false;
        doc = uiDoc;
        utterance = nextUtterance;
    }




    /**
     * Polls every 100 ms until speechAllowed is true, waits another 500 ms, then sends the
     * utterance once. An interrupt during the polling ends the task without sending.
     */
    @Override
    public final void run() {
        do {
            // speechAllowed is read again on each pass, roughly every 100 ms.
            if (viewModel.speechAllowed) {
                try {
                    // An interrupt during this 500 ms pause restores the interrupt flag but still
                    // goes on to the call, unlike an interrupt while polling.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (readAloud) {
                    viewModel.clientHost.showDocument(doc);
                }
                viewModel.clientHost.callPhoneNumber(utterance);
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
