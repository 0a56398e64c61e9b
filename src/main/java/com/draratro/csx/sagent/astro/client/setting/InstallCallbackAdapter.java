/*
 * Turns install outcomes reported by TtsDownloadDialog into UI on the TtsDataInstaller's activity.
 * Starting an install opens a non-cancellable spinner stored on the owner. No download needed,
 * success and each error close that spinner through dismissProgress. Each error then shows a
 * non-cancellable alert with the owner's current dialogTitle and a single OK button. The owner's
 * activity must already be set by showUpdateConfirm when any of these callbacks arrives.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.ErrorMessages;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class InstallCallbackAdapter implements TtsInstallListener {

    final TtsDataInstaller owner;

    InstallCallbackAdapter(TtsDataInstaller owner) {
        this.owner = owner;
    }

    @Override
    public final void onNoDownloadNeeded() {
        owner.dismissProgress();
    }

    @Override
    public final void onSucceeded() {
        // Success shows nothing; it only closes any open spinner.
        @SuppressWarnings("unused")
        InstallSession session = owner.session;
        owner.dismissProgress();
    }

    @Override
    public final void onUnknownError() {
        @SuppressWarnings("unused")
        InstallSession session = owner.session;
        // Closing the spinner first leaves only the alert on screen.
        owner.dismissProgress();
        // unknown error
        new AlertDialog.Builder(owner.activity)
                .setCancelable(false)

                .setTitle(owner.dialogTitle)

                .setMessage(ErrorMessages.getErrorMessage(owner.activity.getApplicationContext(),
                        SAgentErrorCode.UNKNOWN_ERROR))

                .setPositiveButton(owner.activity.getString(R.string.main_setting_ok), null)

                .create().show();
    }

    @Override
    public final void onNetworkError() {
        @SuppressWarnings("unused")
        InstallSession session = owner.session;
        owner.dismissProgress();
        // network error
        new AlertDialog.Builder(owner.activity)
                .setCancelable(false)

                .setTitle(owner.dialogTitle)

                .setMessage(owner.activity.getString(R.string.main_dltts_error_network))

                .setPositiveButton(owner.activity.getString(R.string.main_setting_ok), null)

                .create().show();
    }

    @Override
    public final void onStorageFull() {
        @SuppressWarnings("unused")
        InstallSession session = owner.session;
        owner.dismissProgress();
        // storage full
        new AlertDialog.Builder(owner.activity)
                .setCancelable(false)

                .setTitle(owner.dialogTitle)

                .setMessage(owner.activity.getString(R.string.main_dltts_error_memory_full))

                .setPositiveButton(owner.activity.getString(R.string.main_setting_ok), null)

                .create().show();
    }

    @Override
    public final void onInstallStarted() {
        // The title switches to the install title here, so error alerts raised after this point
        // use it instead of the confirm title set in showUpdateConfirm.
        owner.dialogTitle = owner.activity.getString(R.string.main_dltts_install_title);

        // The null check keeps a repeated start from opening a second spinner; dismissProgress
        // sets the field back to null, so the next install can open a fresh one.
        if (owner.installProgressDialog == null) {
            owner.installProgressDialog = new ProgressDialog(owner.activity);
            owner.installProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            owner.installProgressDialog.setTitle(owner.dialogTitle);
            owner.installProgressDialog.setMessage(owner.activity
                    .getString(R.string.main_setting_tts_dl_installing));
            // Not cancellable, so only an outcome callback closes it.
            owner.installProgressDialog.setCancelable(false);
            owner.installProgressDialog.show();
        }
    }

    /**
     * UpdateConfirmListener starts the dialog with check mode off, so TtsDownloadDialog does not
     * route install states here in that flow.
     */
    @Override
    public final void onInstallStatus(InstallState state) {
        // do nothing
    }
}
