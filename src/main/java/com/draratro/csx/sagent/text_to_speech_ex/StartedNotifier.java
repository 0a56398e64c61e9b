/*
 * Runnable posted to the main looper when an engine load thread is interrupted; under the
 * controller's lock it calls the listener's onStarted.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

final class StartedNotifier implements Runnable {

    final TextToSpeechExController controller;

    StartedNotifier(TextToSpeechExController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        synchronized (controller) {
            if (controller.listener != null) {
                controller.listener.onStarted();
            }
        }
    }
}
