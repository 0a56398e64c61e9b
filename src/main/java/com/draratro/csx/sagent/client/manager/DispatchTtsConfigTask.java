package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.tts.TtsConfig;

/**
 * Delivers the captured TtsConfig to onActionResult. It is dropped if the session listener is
 * unset.
 */
final class DispatchTtsConfigTask implements Runnable {
    final SAgentClientManager owner;
    final TtsConfig ttsConfig;

    DispatchTtsConfigTask(SAgentClientManager owner, TtsConfig ttsConfig) {
        this.owner = owner;
        this.ttsConfig = ttsConfig;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onActionResult(ttsConfig);
        }
    }
}
