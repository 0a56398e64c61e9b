package com.draratro.csx.sagent.text_to_speech_ex;

import java.util.concurrent.CountDownLatch;

/**
 * Completion callback for a TextToSpeech engine.
 */
final class DoneCallback implements DoneListener {

    /**
     * Minimum constructor.
     *
     * @param creator Engine creator owning this callback.
     * @param latch Rendezvous for the completion method.
     */
    DoneCallback(EngineCreator creator, CountDownLatch latch) {
        this.creator = creator;
        this.latch = latch;
    }

    final EngineCreator creator;

    final CountDownLatch latch;

    @Override
    public final void onDone() {
        // The flag is set before countDown, so it is visible once the creator's await returns.
        creator.owner.speakDone = true;
        latch.countDown();
   }
}
