/*
 * Defers a stop request for one session to whichever thread later runs it.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

/**
 * Calls requestStopSession with the speaking flag for an initialized session. In any other state it does
 * nothing.
 */
final class UpdateSpeakingRunnable
    implements Runnable
{
    final ClientManagerService service;
    final ClientSession session;
    final String sessionId;
    /**
     * Passed unchanged as requestStopSession's third argument, where StartRunnable and
     * RepeatRunnable pass true.
     */
    final boolean speaking;

    UpdateSpeakingRunnable(ClientManagerService clientmanagerservice, ClientSession clientsession, String s, boolean flag)
    {
        service = clientmanagerservice;
        session = clientsession;
        sessionId = s;
        speaking = flag;
    }

    @Override
    public final void run()
    {
        // Checked when run executes rather than when the task is built, so a state change after
        // queuing is honoured.
        if (session.serviceState.isInitialized())
        {
            Thread.currentThread().getId();
            boolean flag = speaking;
            ClientManagerService.requestStopSession(service, session, speaking);
            Thread.currentThread().getId();
        }
    }
}
