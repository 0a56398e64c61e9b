/*
 * Handles install-view events for the view model, and only showDownloadDialog acts. It passes an
 * intent for SAgentClientActivity with a localized title and message to showNextNotification. It
 * then adds a TTS_UPDATE entry with separate localized detail and history strings to the UI
 * notifications. onFinished and showNoDownloadDialog do nothing.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import android.content.Intent;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationType;

final class NotificationCallbacks implements com.draratro.csx.sagent.astro.client.setting.InstallView {
    final SAgentClientViewModel viewModel;

    NotificationCallbacks(SAgentClientViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void showDownloadDialog() {
        Intent intent = new Intent(viewModel.mContext, SAgentClientActivity.class);
        viewModel.showNextNotification(intent, viewModel.getLocalizedString(R.string.main_notify_msg_title_tts_update), viewModel.getLocalizedString(R.string.main_notify_tts_update));
        viewModel.addUiNotification(NotificationType.TTS_UPDATE, viewModel.getLocalizedString(R.string.main_notify_msg_det_tts_update), viewModel.getLocalizedString(R.string.main_history_start_tts_update));
    }

    @Override
    public final void showNoDownloadDialog() {
    }
}
