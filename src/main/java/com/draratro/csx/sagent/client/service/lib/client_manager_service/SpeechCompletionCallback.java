package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;

import java.util.concurrent.atomic.AtomicInteger;

final class SpeechCompletionCallback
    implements DoneListener
{
    final ClientManagerService service;
    final ClientSession session;
    /**
     * When true, speech completion never restarts listening.
     */
    final boolean silent;
    /**
     * Utterances queued with this callback and not yet done. The engine reports each one.
     */
    final AtomicInteger pending = new AtomicInteger();

    SpeechCompletionCallback(ClientManagerService clientmanagerservice, ClientSession clientsession, boolean flag)
    {
        service = clientmanagerservice;
        session = clientsession;
        silent = flag;
    }

    @Override
    public final void onDone()
    {
        // Only posts, once the last queued utterance is done; the real work runs on the session
        // handler.
        if (pending.decrementAndGet() <= 0) {
            session.handler.post(new SpeechCompletedRunnable(this));
        }
    }
}
