package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.display.ScreenDensityHolder;

/**
 * Delivers the captured ScreenDensityHolder to onDeviceCapabilityChanged. It is dropped if the session
 * listener is unset at run time.
 */
final class DispatchAudioResultTask implements Runnable {
    final SAgentClientManager owner;
    final ScreenDensityHolder audioResult;

    DispatchAudioResultTask(SAgentClientManager owner,
            ScreenDensityHolder audioResult) {
        this.owner = owner;
        this.audioResult = audioResult;
    }

    @Override
    public void run() {
        if (owner.sessionListener != null) {
            owner.sessionListener.onDeviceCapabilityChanged(audioResult);
        }
    }
}
