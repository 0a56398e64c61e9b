/*
 * Runnable that carries a ClientAppConfig and, when run, passes it to onConfigChanged on the
 * owner's session listener; the listener is read at run time and, if null, the config is dropped.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.util.common.ClientAppConfig;

final class DispatchConfigTask implements Runnable {
    final SAgentClientManager owner;
    final ClientAppConfig config;

    DispatchConfigTask(SAgentClientManager owner,
            ClientAppConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onConfigChanged(config);
        }
    }
}
