/*
 * Tears down an initialized session by terminating its work, resetting recognizer state and
 * releasing invoker, history store, sound player and device type, then returns the session to
 * ATTACHED and releases a waiting caller through a latch.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.service.lib.state.StateEvent;

import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;

final class TerminateRunnable
    implements Runnable
{
    final ClientManagerService service;
    final String sessionId;
    final ClientSession session;
    /**
     * Counted down at the very end of run on every path, so a waiter resumes only after the state
     * is ATTACHED.
     */
    final CountDownLatch doneLatch;

    TerminateRunnable(ClientManagerService clientmanagerservice, String s, ClientSession clientsession, CountDownLatch countdownlatch)
    {
        service = clientmanagerservice;
        sessionId = s;
        session = clientsession;
        doneLatch = countdownlatch;
    }

    @Override
    public final void run()
    {
        Thread.currentThread().getId();
        if (session.serviceState.isInitialized())
        {
            ClientManagerService.requestTerminateSession(service, session);
            // INITIALIZE_UNDONE is applied before TERMINATING, so the tracker shows the session as
            // uninitialized while resources are released.
            session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.INITIALIZE_UNDONE));
            session.serviceState.setState(ServiceState.TERMINATING);
            // Fields are nulled after release so a repeated terminate skips them.
            if (session.recipeManagerInvoker != null)
            {
                session.recipeManagerInvoker.release();
                session.recipeManagerInvoker = null;
            }
            if (session.mHistoryManager != null)
            {
                session.mHistoryManager.store.destroy();
                session.mHistoryManager = null;
            }
            ClientManagerService.releaseSoundPlayer(session);
            try
            {
                session.processStateManager.clearDeviceType();
            }
            catch (InterruptedException interruptedexception) { }
        }
        // Set whether or not the session was initialized.
        session.serviceState.setState(ServiceState.ATTACHED);
        Thread.currentThread().getId();
        doneLatch.countDown();
    }
}
