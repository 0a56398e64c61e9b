package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.core.state.ClientState;

/**
 * Delivers the captured client state to onStateChanged. It is dropped if the session listener is
 * unset.
 */
final class DispatchTtsConfigTask implements Runnable {
    final SAgentClientManager owner;
    final ClientState ttsConfig;

    DispatchTtsConfigTask(SAgentClientManager owner, ClientState ttsConfig) {
        this.owner = owner;
        this.ttsConfig = ttsConfig;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onStateChanged(ttsConfig);
        }
    }
}
