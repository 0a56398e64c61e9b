/*
 * Runnable that calls TraceController.stopTraceAndScan with the owner's context; it reads no
 * listener and carries no other data.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.common.util.TraceController;

final class RefreshCommonTask implements Runnable {
    final SAgentClientManager owner;

    RefreshCommonTask(SAgentClientManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TraceController.stopTraceAndScan(owner.mContext);
    }
}
