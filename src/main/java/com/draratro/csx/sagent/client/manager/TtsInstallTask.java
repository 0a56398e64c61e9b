/*
 * Runnable that passes its flag to setLocked on the owner's event listener and, when the flag is
 * true, also logs a fixed event through owner.logEvent.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

final class TtsInstallTask implements Runnable {
    final SAgentClientManager owner;
    final boolean flag;

    TtsInstallTask(SAgentClientManager owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Both steps sit inside this check, so with no event listener set, the log entry is not
        // written either.
        if (owner.eventListener != null) {
            owner.eventListener.setLocked(flag);
            if (flag) {
                owner.logEvent(new SAgentClientLoggingLog("TTS_DATA_INSTALL_COMPLETED", "ja:201408130800"));
            }
        }
    }
}
