/*
 * Runnable posted to the main looper after a failed, timed-out or cancelled engine load; it calls
 * onFinished on the current listener.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

final class FinishedNotifier implements Runnable {

    final TextToSpeechExController controller;

    FinishedNotifier(TextToSpeechExController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        synchronized (controller) {
            if (controller.listener != null) {
                controller.listener.onFinished();
            }
        }
    }
}
