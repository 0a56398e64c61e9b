/*
 * Receives the outcome of the TTS update check that NotificationClickListener starts. Each of its
 * three methods first enables the view the listener disabled. When data can be downloaded, it
 * hands over to the installer's update confirmation with a SettingCallback. When the data is
 * already current, it shows an informational dialog.
 */
package com.draratro.csx.sagent.astro.client.ui.view.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.InstallView;
import com.draratro.csx.sagent.astro.client.setting.TtsDataInstaller;

/**
 * 更新ボタンを押した後の処理切り替え
 *
 */
final class UpdateCallback implements InstallView {
    final NotificationView notificationView;
    final View clickedView;
    final Activity activity;

    UpdateCallback(final NotificationView notificationView, final View clickedView,
            final Activity activity) {
        this.notificationView = notificationView;
        this.clickedView = clickedView;
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // Runs when the check finishes, making the tapped row clickable again.
        this.clickedView.setEnabled(true);
    }

    @Override
    public final void showDownloadDialog() {
        clickedView.setEnabled(true);
        TtsDataInstaller installer = new TtsDataInstaller();
        installer.showUpdateConfirm(activity, new SettingCallback(notificationView));
    }

    @Override
    public final void showNoDownloadDialog() {
        clickedView.setEnabled(true);
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this.activity);
        dlgBuilder.setMessage(R.string.main_history_already_latest_tts);
        // With a null listener, the OK button simply dismisses the dialog.
        dlgBuilder.setPositiveButton(activity.getString(R.string.main_setting_ok), null);
        Dialog dialog = dlgBuilder.create();
        dialog.show();
    }
}
