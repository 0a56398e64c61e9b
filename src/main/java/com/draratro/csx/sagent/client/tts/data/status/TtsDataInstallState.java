package com.draratro.csx.sagent.client.tts.data.status;

import com.draratro.csx.sagent.client.status.InstallState;

/**
 * The install state of the TTS voice data, as one status check found it.
 */
public final class TtsDataInstallState {

    public final InstallState status;

    public TtsDataInstallState(InstallState status) {
        this.status = status;
    }
}
