/*
 * Receives the text-to-speech done signal and moves its handling onto the session's handler thread
 * by posting a SpeechCompletedRunnable.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;

final class SpeechCompletionCallback
    implements DoneListener
{
    final ClientManagerService service;
    final ClientSession session;
    /**
     * When true, speech completion does not restart recognition.
     */
    final boolean silent;

    SpeechCompletionCallback(ClientManagerService clientmanagerservice, ClientSession clientsession, boolean flag)
    {
        service = clientmanagerservice;
        session = clientsession;
        silent = flag;
    }

    @Override
    public final void onDone()
    {
        session.handler.post(new SpeechCompletedRunnable(this));
    }
}
