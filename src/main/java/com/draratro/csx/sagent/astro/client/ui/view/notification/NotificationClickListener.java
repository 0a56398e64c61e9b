/*
 * Handles taps on a notification row by branching on the bound model's type. A TTS update disables
 * the tapped view and starts an update check, and its UpdateCallback enables the view again. An
 * app update clears its status-bar notification and then, like any other type, opens the model's
 * URL in a viewer, but only when the action is DO_NOT.
 */
package com.draratro.csx.sagent.astro.client.ui.view.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draratro.csx.sagent.astro.client.setting.TtsDataInstaller;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationAction;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationItemModel;

/**
 * Notificationビューに設定するOnClickListener
 *
 */
final class NotificationClickListener implements View.OnClickListener{

    /**
     * The listener reads this view's model on each click rather than keeping its own copy, so it
     * always acts on whichever model is bound at tap time.
     */
    final NotificationView notificationView;
    final Context context;

    NotificationClickListener(NotificationView tv ,Context context) {
        notificationView = tv;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // notificationに従い、処理ごとに分岐
        NotificationItemModel model = notificationView.viewModel;
        if (model != null) {
            NotificationManager nm = (NotificationManager) this.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            switch (model.getType()) {
            case TTS_UPDATE:
                // Clears the posted status-bar notification with ID 2 before the check starts.
                nm.cancel(2);
                // TTSのアップデートチェックを走らせ
                final Activity activity = notificationView.uiController.getActivity();
                if (activity != null) {
                    // Disabling the view stops further taps from starting a second check while one
                    // runs; each of the three UpdateCallback outcomes enables it again.
                    v.setEnabled(false);
                	TtsDataInstaller installer = new TtsDataInstaller();
                	installer.checkForUpdate(activity, new UpdateCallback(notificationView, v, activity));
                }
                break;
            case APP_UPDATE:
                nm.cancel(1);
                // defaultにフォールスルー
            default:
                String urlStr = model.getURL();
                if (urlStr == null || urlStr.isEmpty()) {
                    break;
                }
                // NotificationAction.DO_NOTのときはリンク先を開く
                if (model.getAction() == NotificationAction.DO_NOT) {

                    Uri uri = Uri.parse(urlStr);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The view's context is the application object, not an Activity, and starting
                    // an activity from such a context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationView.getContext().startActivity(intent);
                }
                break;
            }
        }
    }
}
