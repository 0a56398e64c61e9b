package com.draratro.csx.sagent.astro.client.ui.viewmodel;

final class DelayedSpeakTask implements Runnable {

    final Long durationMs;
    final String text;
    final SAgentClientViewModel viewModel;

    DelayedSpeakTask(SAgentClientViewModel clientViewModel, String s, Long duration) {
        viewModel = clientViewModel;
        text = s;
        durationMs = duration;
    }

    /**
     * Polls every 100 ms and speaks once speechAllowed is true. Blocks its thread meanwhile and
     * never ends if speech stays disallowed, unless its thread is interrupted.
     */
    @Override
    public final void run() {
        do {
            if (viewModel.speechAllowed) {
                viewModel.speakThenDelay(text, durationMs);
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
