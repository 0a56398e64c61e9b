/*
 * Entry point for TTS data updates. checkForUpdate asks the client for the install state and
 * reports it to an InstallView. showUpdateConfirm asks the user to confirm and, on yes, runs the
 * download through TtsDownloadDialog. The activity, title and session that showUpdateConfirm
 * stores are read later by the button and install callbacks, so it must run before them. The
 * spinner field is shared with InstallCallbackAdapter.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TtsDataInstaller {

    static final Logger LOGGER = LoggerFactory.getLogger(TtsDataInstaller.class.getSimpleName());

    Activity activity;
    String dialogTitle;
    InstallSession session;
    ProgressDialog installProgressDialog;

    public final void showUpdateConfirm(Activity settingActivity,
            InstallSession session) {
        this.activity = settingActivity;
        this.session = session;

        // Error alerts use this title until onInstallStarted replaces it.
        dialogTitle = activity.getString(R.string.main_dltts_conf_titile);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.main_dltts_update_conf_title);
        builder.setMessage(R.string.main_dltts_update_conf_desc);
        // yes
        builder.setPositiveButton(activity.getString(R.string.main_dltts_yes),
                new UpdateConfirmListener(this));
        // no
        builder.setNegativeButton(activity.getString(R.string.main_dltts_no),
                new UpdateCancelListener(this));
        builder.create().show();
    }

    public final void checkForUpdate(Context contex, InstallView view) {
        ClientCallback sAgentClient = ClientManagerRegistry.get(contex.getPackageName());
        sAgentClient
                .setUserSettings(new InstallCheckListener(this, view, sAgentClient));
        sAgentClient.enableMicrophone();
    }

    final void dismissProgress() {
        if (installProgressDialog != null) {
            installProgressDialog.dismiss();
            installProgressDialog = null;
        }
    }
}
