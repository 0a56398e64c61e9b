package com.draratro.csx.sagent.text_to_speech_ex;

import java.util.concurrent.CountDownLatch;

/**
 * Initialization callback for a TextToSpeech engine.
 */
final class InitCallback implements InitListener {

    /**
     * Minimum constructor.
     *
     * @param creator Engine creator owning this callback.
     * @param latch Rendezvous for the initialization method.
     */
    InitCallback(EngineCreator creator, CountDownLatch latch) {
        super();
        this.creator = creator;
        this.latch = latch;
    }

    final CountDownLatch latch;

    final EngineCreator creator;

    @Override
    public final void onInitialized(boolean success) {
        // The result is written before countDown, so the waiting creator sees it once await
        // returns.
        creator.owner.initSuccess = success;
        latch.countDown();
    }
}
