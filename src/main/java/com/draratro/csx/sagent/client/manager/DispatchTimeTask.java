/*
 * Runnable that, when run, calls onReady with no arguments on the owner's session listener, doing
 * nothing if that listener is null.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.CurrentTime;

final class DispatchTimeTask implements Runnable {
    final SAgentClientManager owner;
    final CurrentTime time;

    DispatchTimeTask(SAgentClientManager owner,
            CurrentTime time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onReady();
        }
    }
}
