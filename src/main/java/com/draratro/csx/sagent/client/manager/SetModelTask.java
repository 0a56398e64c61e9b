/*
 * Runnable that captures an owner and a HeadsetStatus at construction; its run method returns at
 * once without touching owner state.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;

final class SetModelTask implements Runnable {
    final SAgentClientManager owner;
    final HeadsetStatus model;

    SetModelTask(SAgentClientManager owner, HeadsetStatus model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        // The model is not forwarded to any handler.
    }
}
