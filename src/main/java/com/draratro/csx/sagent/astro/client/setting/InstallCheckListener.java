/*
 * One-shot state listener that checkForUpdate registers to learn whether TTS data needs a download
 * or an update, and turns the answer into a call on the InstallView. Three callbacks act: a notice
 * result picks the download or no-download dialog, and a failed check or a muted signal ends the
 * check with onFinished. Each of these then sets the client's user settings to null, the same
 * cleanup TtsDownloadDialog uses. All other callbacks are ignored.
 */
package com.draratro.csx.sagent.astro.client.setting;

import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.client.manager.ClientStateListener;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.client.status.UpdateErrorCode;

final class InstallCheckListener implements ClientStateListener {

    final TtsDataInstaller owner;
    final InstallView view;
    final ClientCallback service;

    InstallCheckListener(TtsDataInstaller owner,
            InstallView view, ClientCallback service) {
        this.owner = owner;
        this.view = view;
        this.service = service;

    }

    @Override
    public final void setVolume(boolean b, int i) {
        // empty
    }

    @Override
    public final void onCheckFailed(boolean b, UpdateErrorCode e) {
        // A failed check shows neither dialog; the view only hears that the check is over.
        view.onFinished();
        // cleanup listener;
        service.setUserSettings(null);
    }

    @Override
    public final void onNoticeResult(boolean b, InstallState s) {
        @SuppressWarnings("unused")
        TtsDataInstaller owner = this.owner;
        // Only the four INSTALLED_ states that can or must download or update lead to the download
        // dialog. The NOT_INSTALLED_ states, INSTALLED_NO_DOWNLOAD and any other value show the
        // no-download dialog. For example, INSTALLED_CAN_UPDATE shows the download dialog, while
        // NOT_INSTALLED_MUST_DOWNLOAD does not.
        switch (s) {
        case NOT_INSTALLED_NO_DOWNLOAD:
        case NOT_INSTALLED_MUST_DOWNLOAD:
        case NOT_INSTALLED_MUST_UPDATE:
            view.showNoDownloadDialog();
            break;
        case INSTALLED_NO_DOWNLOAD:
            view.showNoDownloadDialog();
            break;
        case INSTALLED_MUST_DOWNLOAD:
        case INSTALLED_CAN_DOWNLOAD:
        case INSTALLED_CAN_UPDATE:
        case INSTALLED_MUST_UPDATE:
            view.showDownloadDialog();
            break;
        default:
            view.showNoDownloadDialog();
            break;
        }
        // cleanup listener;
        service.setUserSettings(null);
    }

    @Override
    public final void onDownloadFailed(boolean b, UpdateErrorCode e) {
        // empty
    }

    @Override
    public final void onUpdateFailed(boolean b, UpdateErrorCode e) {
        // empty
    }

    @Override
    public final void onRetryFailed(boolean b, UpdateErrorCode e) {
        // empty
    }

    @Override
    public final void setListening(boolean value) {
        // empty
    }

    @Override
    public final void setMuted(boolean value) {
        // Unlike TtsDownloadDialog, this does not check the flag, so even false ends the check.
        view.onFinished();
        service.setUserSettings(null);
    }

    @Override
    public final void setSilent(boolean value) {
        // empty
    }

    @Override
    public final void setDebugMode(boolean value) {
        // empty
    }

    @Override
    public final void setOffline(boolean value) {
        // empty
    }

    @Override
    public final void setPaused(boolean value) {
        // empty
    }

    @Override
    public final void setLocked(boolean b) {
        // empty
    }

    @Override
    public final void setVisible(boolean b) {
        // empty
    }

    @Override
    public final void setEnabled(boolean b) {
        // empty
    }

    @Override
    public final void setSecure(boolean b) {
        // empty
    }

    @Override
    public final void setActive(boolean b) {
        // empty
    }

}
