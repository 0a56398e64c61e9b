package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;

/**
 * Hands the flag and the UpdateErrorCode to onRetryFailed. With no event listener set, the
 * callback is never handed on.
 */
final class DispatchCallbackTask implements Runnable {
    final SAgentClientManager owner;
    final boolean flag;
    final UpdateErrorCode callback;

    DispatchCallbackTask(SAgentClientManager owner, boolean flag,
            UpdateErrorCode callback) {
        this.owner = owner;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (owner.eventListener != null) {
            owner.eventListener.onRetryFailed(flag, callback);
        }
    }
}
