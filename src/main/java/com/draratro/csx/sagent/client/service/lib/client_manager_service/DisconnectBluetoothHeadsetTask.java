/*
 * Waits, as a Runnable, for the session's audio path to disconnect. It reports the result through
 * a shared ValueHolder and releases a CountDownLatch that the creating thread can wait on.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.common.util.common.ValueHolder;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.concurrent.CountDownLatch;

final class DisconnectBluetoothHeadsetTask implements Runnable {

    final ClientManagerService service;

    final String callerId;

    final ClientSession session;

    final long timeoutMillis;

    final ValueHolder result;

    final CountDownLatch latch;

    DisconnectBluetoothHeadsetTask(ClientManagerService service, String callerId, ClientSession session,
                                   long timeoutMillis, ValueHolder result, CountDownLatch latch) {
        this.service = service;
        this.callerId = callerId;
        this.session = session;
        this.timeoutMillis = timeoutMillis;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            // Set before the wait starts, so the flag is already true on the session while the
            // wait is still in progress.
            session.audioDisconnectHandled = true;
            // A false return means timeoutMillis ran out, and the holder gets SERVICE_TIMEOUT. On
            // success the holder is left as the caller set it.
            if (!session.processStateManager.waitForDisconnect(timeoutMillis)) {
                this.result.setValue(SAgentErrorCode.SERVICE_TIMEOUT);
            }
        } catch (InterruptedException e) {
            this.result.setValue(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION);
        }
        // Reached after success, timeout or interruption alike, so a thread waiting on the latch
        // is released in each of those cases.
        this.latch.countDown();
    }
}
