package com.draratro.csx.sagent.client.dialog.session;

import com.draratro.csx.sagent.client.tts.data.exception.TtsDataInstallBusyException;
import com.draratro.csx.sagent.client.tts.data.status.TtsDataInstallState;

/**
 * A session's control of the TTS voice-data install, as the client manager service drives it
 * (implemented by the service's TtsDataInstallCallbackProxy).
 */
public interface DialogManager {
    TtsDataInstallState getInstallState() throws TtsDataInstallBusyException;

    void setInstallOptions(boolean displayWaitChange, boolean recognizeFlag);

    void startInstall();

    void startUpdate();

    void startUninstall();

    void abort();

    void close();
}
