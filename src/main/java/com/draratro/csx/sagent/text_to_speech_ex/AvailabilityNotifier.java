/*
 * Main-thread callback that passes an availability flag to the controller's current listener, if
 * one is set.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

final class AvailabilityNotifier implements Runnable {

    final TextToSpeechExController controller;
    final boolean available;

    AvailabilityNotifier(TextToSpeechExController controller, boolean available) {
        this.controller = controller;
        this.available = available;
    }

    @Override
    public final void run() {
        // The controller's lock keeps initialize from swapping the listener mid-call.
        synchronized (controller) {
            if (controller.listener != null) {
                controller.listener.onAvailabilityChanged(available);
            }
        }
    }
}
