/*
 * Runs session initialization on a private single-thread executor with a 30 second limit and sorts
 * the outcome. While InitializeTask runs, its future sits in session.pendingTask. After success
 * that field is cleared under the session lock. Every failure path puts the service state back to
 * ATTACHED. SAgentException failures and timeouts are also passed to
 * ClientManagerService.handleError, while interruption and cancellation are not reported.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.ServiceInitParmParcelable;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class InitServiceTask implements Runnable {

    final ClientManagerService service;

    final String callerId;

    final ClientSession session;

    final ServiceInitParmParcelable initParam;

    InitServiceTask(ClientManagerService service, String callerId, ClientSession session,
                    ServiceInitParmParcelable initParam) {
        this.service = service;
        this.callerId = callerId;
        this.session = session;
        this.initParam = initParam;
    }

    @Override
    public final void run() {

        ClientSession session = this.session;

        // A new executor is made for each run. The shutdownNow in finally ends its thread and
        // interrupts InitializeTask if it is still running after a timeout.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            session.pendingTask = executor.submit(new InitializeTask(this));
            // Blocks for up to 30 seconds. It throws TimeoutException if the task is not done by
            // then, CancellationException if the future was cancelled, and ExecutionException
            // wrapping whatever InitializeTask threw.
            session.pendingTask.get(30L, TimeUnit.SECONDS);
            synchronized (session) {
                session.pendingTask = null;
            }
        } catch (SAgentException se) {
            session.serviceState.setState(ServiceState.ATTACHED);
            ClientManagerService.handleError(session, se, false);
        } catch (InterruptedException e) {
            session.serviceState.setState(ServiceState.ATTACHED);
        } catch (CancellationException e) {
            session.serviceState.setState(ServiceState.ATTACHED);
        } catch (TimeoutException e) {
            session.serviceState.setState(ServiceState.ATTACHED);
            // The timeout is wrapped as SERVICE_TIMEOUT, keeping the TimeoutException as its
            // cause, so it goes through the same error path as other service errors.
            ClientManagerService.handleError(session, new SAgentException(SAgentErrorCode.SERVICE_TIMEOUT, e), false);
        } catch (ExecutionException e) {
            // Takes out the exception InitializeTask threw, since get() wraps it in
            // ExecutionException.
            Throwable failed = e.getCause();
            if (!(failed instanceof SAgentException)) {
                // Only SAgentException causes are reported. Any other cause puts the session back
                // to ATTACHED and is rethrown unchecked.
                session.serviceState.setState(ServiceState.ATTACHED);
                throw new RuntimeException(failed);
            }
            SAgentException se = SAgentException.class.cast(failed);
            session.serviceState.setState(ServiceState.ATTACHED);
            ClientManagerService.handleError(session, se, false);
        } finally {
            executor.shutdownNow();
        }
    }
}
