package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

final class InterruptedRunnable
    implements Runnable
{
    final ClientManagerService service;
    final String sessionId;
    final boolean notifyStop;
    final ClientSession session;

    InterruptedRunnable(ClientManagerService clientmanagerservice, String s, boolean flag, ClientSession clientsession)
    {
        service = clientmanagerservice;
        sessionId = s;
        notifyStop = flag;
        session = clientsession;
    }

    @Override
    public final void run()
    {
        Thread.currentThread().getId();
        boolean flag = notifyStop;
        // Calling Thread.interrupted() also clears the current thread's interrupt status.
        boolean flag1 = Thread.interrupted();
        Thread.currentThread().getId();
        // An error is reported only when requestStopSession returns true, so a session with nothing
        // to cancel gets none. notifyStop is passed through. The session is stopped, not
        // terminated, so the invoker keeps its listener for the next request.
        if (session.serviceState.isInitialized() && ClientManagerService.requestStopSession(service, session, true))
        {
            ClientManagerService.handleError(session, new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION), notifyStop);
        }
        Thread.currentThread().getId();
    }
}
