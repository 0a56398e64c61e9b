/*
 * Runs on the handler thread to stop the current control, then quitSafely lets messages already
 * due finish before the looper ends.
 */
package com.miravik.extension;

final class ShutdownTask implements Runnable {
    final ExtensionService service;

    ShutdownTask(ExtensionService extensionService) {
        this.service = extensionService;
    }

    @Override
    public final void run() {
        this.service.mIncomingHandler.stopCurrentControl();
        this.service.mIncomingHandler.getLooper().quitSafely();
    }
}
