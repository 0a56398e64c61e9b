/*
 * Runnable that passes its ServiceNotice to onServiceNotice on the owner's session listener when
 * run; nothing happens if that listener is null at that moment.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.ServiceNotice;

final class DispatchNoticeTask implements Runnable {
    final SAgentClientManager owner;
    final ServiceNotice notice;

    DispatchNoticeTask(SAgentClientManager owner, ServiceNotice notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onServiceNotice(notice);
        }
    }
}
