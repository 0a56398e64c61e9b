/*
 * Runnable that delivers its ServiceStatus to onServiceStatusChanged on the owner's session
 * listener; the listener is checked when the task runs, and the status is dropped if it is null.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.ServiceStatus;

final class DispatchStatusTask implements Runnable {
    final SAgentClientManager owner;
    final ServiceStatus status;

    DispatchStatusTask(SAgentClientManager owner,
            ServiceStatus status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onServiceStatusChanged(status);
        }
    }
}
