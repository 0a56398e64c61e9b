/*
 * Runnable that first calls TraceController.stopTraceAndScan with the owner's context, then calls
 * onStart on the session listener if one is set.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.common.util.TraceController;

final class ResetTask implements Runnable {
    final SAgentClientManager owner;

    ResetTask(SAgentClientManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TraceController.stopTraceAndScan(owner.mContext);
        if (owner.sessionListener != null) {
            owner.sessionListener.onStart();
        }
    }
}
