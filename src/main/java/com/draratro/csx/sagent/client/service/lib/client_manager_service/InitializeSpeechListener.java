/*
 * Releases the initialization wait in InitializeTask on the first text-to-speech engine callback,
 * and flags the engine as unsupported when that first callback is onFinished.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.common.util.common.ValueHolder;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExListener;

import java.util.concurrent.CountDownLatch;

final class InitializeSpeechListener
    implements TextToSpeechExListener
{
    final InitializeTask outer;
    final CountDownLatch latch;
    /**
     * Shared with InitializeTask, which throws TEXT_TO_SPEECH_UNSUPPORTED_ENGINE if it holds true
     * after the wait.
     */
    final ValueHolder result;

    InitializeSpeechListener(InitializeTask initializetask, CountDownLatch countdownlatch, ValueHolder valueholder)
    {
        outer = initializetask;
        latch = countdownlatch;
        result = valueholder;
    }

    @Override
    public final void onStarted()
    {
        latch.countDown();
    }

    @Override
    public final void onFinished()
    {
        // Set before countDown, so the waiting thread sees the value once await returns.
        result.setValue(Boolean.valueOf(true));
        latch.countDown();
    }

    @Override
    public final void onAvailabilityChanged(boolean flag)
    {
        latch.countDown();
    }
}
