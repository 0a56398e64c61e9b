/*
 * Groups the system services and alert state used to make the device noticeable. The constructor
 * looks up the vibrator, audio and power services from the given context. The ringtone, its volume
 * and the wake lock stay unset until other code assigns them.
 */
package com.draratro.csx.sagent.astro.client.findphone;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.PowerManager;
import android.os.Vibrator;

public final class AlertDevices {

    public int ringtoneVolume;

    public Ringtone ringtone;

    public PowerManager.WakeLock wakeLock;

    public Vibrator vibrator;

    public final Context mContext;

    public final AudioManager mAudioManager;

    public final PowerManager powerManager;

    public AlertDevices(final Context context) {
        mContext = context;
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    }
}
