/*
 * Install-session callback that UpdateCallback passes to TtsDataInstaller.showUpdateConfirm; it
 * holds only the notification view it was created for.
 */
package com.draratro.csx.sagent.astro.client.ui.view.notification;

import com.draratro.csx.sagent.astro.client.setting.InstallSession;

/**
 * TTSデータのインストール処理に渡すコールバック。
 */
final class SettingCallback implements InstallSession {
    final NotificationView notificationView;

    SettingCallback(final NotificationView notificationView) {
        this.notificationView = notificationView;
    }
}
