/*
 * Stops the shared static speech recognizer, if one exists, after turning off its callback flag.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizerHolder;

final class StopRecognizerRunnable
    implements Runnable
{
    final ClientManagerService service;

    StopRecognizerRunnable(ClientManagerService clientmanagerservice)
    {
        service = clientmanagerservice;
    }

    @Override
    public final void run()
    {
        Thread.currentThread().getId();
        // Cleared even when there is no recognizer, and before stop, so the flag is already false
        // while stopping.
        SpeechRecognizerHolder.sEnableCallback = false;
        // A null recognizer means there is nothing to stop.
        if (SpeechRecognizerHolder.sRecognizer != null)
        {
            SpeechRecognizerHolder.sRecognizer.stop();
        }
        Thread.currentThread().getId();
    }
}
