/*
 * Handles the three find-phone broadcasts for the local service: start raises an alert, stop hands
 * off to the service's stopAlert, and mute silences sound and vibration while the alert stays
 * active. Start lazily creates the shared AlertDevices, wakes the screen, vibrates, opens
 * FindPhoneAlertActivity, raises the alarm stream to maximum, plays a ringtone and schedules an
 * AlertTimeoutTask. The alerting flag, alert devices and timeout live on the service and are
 * shared with stopAlert, which undoes what start set up.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;

import com.draratro.csx.sagent.astro.client.findphone.AlertDevices;
import com.draratro.csx.sagent.astro.client.findphone.FindPhoneAlertActivity;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;

final class FindPhoneReceiver extends BroadcastReceiver {
    final SAgentClientLocalService service;

    FindPhoneReceiver(final SAgentClientLocalService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        final String logMsg = "Received intent: " + action;
        if ("com.sonyericsson.extras.liveware.extension.findphone.start".equals(action)) {
            /* handle start FindPhone */
            if (!service.alerting) {
                // Set before any device work, so a second start while an alert is running is
                // ignored instead of stacking another alert.
                service.alerting = true;
                if (service.phoneAlert == null) {
                    service.phoneAlert = new AlertDevices(service);
                }
                final AlertDevices phoneAlert = service.phoneAlert;
                if (phoneAlert.powerManager != null) {
                    phoneAlert.wakeLock = phoneAlert.powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "com.draratro.csx.sagent.astro.client.findphone.PhoneAlert");
                    phoneAlert.wakeLock.acquire();
                }
                if (phoneAlert.vibrator != null) {
                    // Pattern is 0 ms delay, 200 ms on, 500 ms off; repeat index 1 loops from the
                    // 200 ms entry until the vibrator is cancelled.
                    phoneAlert.vibrator.vibrate(new long[] {0, 200, 500}, 1);
                }
                final Intent alertIntent = new Intent(phoneAlert.mContext, FindPhoneAlertActivity.class);
                alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                phoneAlert.mContext.startActivity(alertIntent);
                if (phoneAlert.mAudioManager != null) {
                    // The previous alarm volume is saved so stopAlert can put it back.
                    phoneAlert.ringtoneVolume = phoneAlert.mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                    phoneAlert.mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, phoneAlert.mAudioManager
                        .getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
                }
                final String ringtonePath = SAgentClientSettingActivity.getFindPhoneRingtone(phoneAlert.mContext);
                String alertUri = "";
                // A null or empty configured ringtone falls back to the system default ringtone
                // URI.
                if ((ringtonePath != null) && !ringtonePath.isEmpty()) {
                    //use individual ringtone
                    alertUri = ringtonePath;
                }
                final Uri uri = (alertUri.isEmpty() ? RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_RINGTONE) : Uri.parse(alertUri));
                phoneAlert.ringtone = RingtoneManager.getRingtone(phoneAlert.mContext, uri);
                if (phoneAlert.ringtone != null) {
                    // Played on the alarm stream so the maximum volume set above applies to it.
                    phoneAlert.ringtone.setStreamType(AudioManager.STREAM_ALARM);
                    phoneAlert.ringtone.play();
                }
                //timeout for alert
                if (service.alertTimeout != null) {
                    // Any pending timeout is removed before a new one is posted, so only one timer
                    // can end the alert; stopAlert runs 10000 ms after start unless a stop arrives
                    // first.
                    service.mHandler.removeCallbacks(service.alertTimeout);
                }
                service.alertTimeout = new AlertTimeoutTask(service);
                service.mHandler.postDelayed(service.alertTimeout, 10000);
            }
        }
        else if ("com.sonyericsson.extras.liveware.extension.findphone.stop".equals(action)) {
            /* stop alert and send response */
            service.stopAlert();
        }
        else if ("com.sonyericsson.extras.liveware.extension.findphone.mute".equals(action)) {
            /* mute only */
            if (service.alerting) {
                if (service.phoneAlert == null) {
                    SAgentClientLocalService.LOGGER.warn("Trying to mute but no phone alert.");
                }
                else {
                    // Mute stops only sound and vibration; alerting stays true, and the wake lock
                    // and raised volume remain until stop or the timeout calls stopAlert.
                    final AlertDevices phoneAlert = service.phoneAlert;
                    if (phoneAlert.vibrator != null) {
                        phoneAlert.vibrator.cancel();
                    }
                    if (phoneAlert.ringtone != null) {
                        phoneAlert.ringtone.stop();
                        // Nulled so stopAlert's ringtone check skips the ringtone already stopped
                        // here.
                        phoneAlert.ringtone = null;
                    }
                }
            }
        }
    }
}
