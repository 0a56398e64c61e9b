/*
 * Runnable that delivers its SAgentClientUpdate to onClientUpdate on the owner's session listener;
 * the listener is checked at run time, and the update is dropped if it is null.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.SAgentClientUpdate;

final class DispatchUpdateTask implements Runnable {
    final SAgentClientManager owner;
    final SAgentClientUpdate update;

    DispatchUpdateTask(SAgentClientManager owner,
            SAgentClientUpdate update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onClientUpdate(update);
        }
    }
}
