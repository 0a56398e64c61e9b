/*
 * Runnable that passes its flag to setPaused on the owner's event listener when run, doing nothing
 * if that listener is null.
 */
package com.draratro.csx.sagent.client.manager;

final class SetTimerAvailableTask implements Runnable {
    final SAgentClientManager owner;
    final boolean flag;

    SetTimerAvailableTask(SAgentClientManager owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (owner.eventListener != null) {
            owner.eventListener.setPaused(flag);
        }
    }
}
