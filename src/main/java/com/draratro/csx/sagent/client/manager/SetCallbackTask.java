package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;

/**
 * Hands the flag and the UpdateErrorCode to onUpdateFailed. With no event listener set, the callback
 * is never handed on.
 */
final class SetCallbackTask implements Runnable {
    final SAgentClientManager owner;
    final boolean flag;
    final UpdateErrorCode callback;

    SetCallbackTask(SAgentClientManager owner, boolean flag,
            UpdateErrorCode callback) {
        this.owner = owner;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (owner.eventListener != null) {
            owner.eventListener.onUpdateFailed(flag, callback);
        }
    }
}
