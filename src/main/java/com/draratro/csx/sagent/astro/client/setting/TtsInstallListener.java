/*
 * Outcome callbacks from TtsDownloadDialog: errors, success, no download needed, install start
 * and, in check mode, the raw install state.
 */
package com.draratro.csx.sagent.astro.client.setting;

import com.draratro.csx.sagent.client.status.InstallState;

public interface TtsInstallListener {
    public void onNoDownloadNeeded();

    public void onUnknownError();

    public void onNetworkError();

    public void onStorageFull();

    public void onSucceeded();

    public void onInstallStarted();

    /** for tts check mode, install state notified. */
    public void onInstallStatus(InstallState state);
}
