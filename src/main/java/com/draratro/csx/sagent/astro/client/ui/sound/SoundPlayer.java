package com.draratro.csx.sagent.astro.client.ui.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.draratro.agt.voicecontrol.R;

import java.lang.ref.WeakReference;

/**
 * A class to manage sound in agent.
 */
public final class SoundPlayer {

    /**
     * A Context instance which enable to use {@link android.media.SoundPool}.
     */
    private final WeakReference<Context> contextRef;

    /**
     * A Handler instance.
     */
    public Handler mHandler;

    /**
     * Sound manager class which has {@link android.media.SoundPool} instance.
     */
    public SoundPoolManager soundManager;

    /**
     * Volume multiplier for sound effects (0<=volume<=1.)
     */
    private float volume = 1.0f;

    private float bgmVolume = 1.0f;

    /**
     * Object to hold sound resource.
     */
    private SoundHandle[] soundHandles;

    /**
     * Object to hold playing sound.
     */
    private PlayingSound[] playingSoundsByEffect;

    /**
     * Object to play various bgm
     */
    private MediaPlayer bgmPlayer;

    private BgmType bgmType = BgmType.BGM_TYPE_NONE;


    /**
     * Constructor.
     *
     * @param context a Context instance which enable to use {@link android.media.SoundPool}.
     */
    public SoundPlayer(Context context) {
        contextRef = new WeakReference<Context>(context);

        // Bound to the Looper of the constructing thread. On a thread without a Looper this
        // throws.
        mHandler = new Handler();

        final Context ctx = contextRef.get();
        // Null only when the argument was null, because the argument still holds the context
        // strongly.
        if (ctx != null) {
            if (soundManager != null) {
                soundManager.release();
            }

            soundManager = new SoundPoolManager(ctx);
            // Both arrays are indexed by SoundEffect.mId, so every mId must be distinct and below
            // values().length.
            soundHandles = new SoundHandle[SoundEffect.values().length];
            playingSoundsByEffect = new PlayingSound[SoundEffect.values().length];

            // A failed load stores null here, and playSound then records null for that effect.
            soundHandles[SoundEffect.SOUND_1.mId] = soundManager.loadSound(R.raw.sound_1);
            soundHandles[SoundEffect.SOUND_2.mId] = soundManager.loadSound(R.raw.sound_2);
            soundHandles[SoundEffect.SOUND_ERROR.mId] = soundManager
                    .loadSound(R.raw.error_0);
            soundHandles[SoundEffect.SOUND_ANSWER.mId] = soundManager.loadSound(R.raw.answer);
        }
    }

    /**
     * Play sound.
     *
     * @param name The string of "name". This is unique and can identify a sound.
     */
    public final void playSound(String name) {
        // Unknown names are ignored. It requires a SoundPlayer built with a non-null context.
        SoundEffect soundEffect = SoundEffect.fromName(name);
        if (soundEffect != null) {
            final PlaybackParams params = getParamsForSound(soundEffect);
            // Overwrites the entry for this effect. The stream started earlier keeps playing.
            playingSoundsByEffect[soundEffect.mId] = soundManager
                    .playSound(soundHandles[soundEffect.mId], params);
        }
    }

    /**
     * Resolve playback parameters to be used for playback sound.
     *
     * @return parameters for playback.
     */
    private PlaybackParams getParamsForSound(SoundEffect soundEffect) {
        PlaybackParams params;
        final PlaybackParams defaultParams = new PlaybackParams();

        // Each listed effect gets a fresh copy of the defaults, so changing it never changes the
        // shared default object.
        switch (soundEffect) {
        case SOUND_1:
        case SOUND_2:
        case SOUND_ANSWER:
        case SOUND_ERROR:
            params = new PlaybackParams();
            params.rate = defaultParams.rate;
            params.leftVolume = defaultParams.leftVolume;
            params.rightVolume = defaultParams.rightVolume;
            params.loop = defaultParams.loop;
            break;
        default:
            params = defaultParams;
            break;
        }

        // 音量が0.0-1.0の値に収まるか確認.
        float volumeFloat = params.leftVolume * volume;
        // A product outside 0.0–1.0 leaves the channel unscaled. With volume 0.5, 1.0 becomes 0.5.
        if (0.0f <= volumeFloat && volumeFloat <= 1.0f) {
            params.leftVolume = volumeFloat;
        }
        volumeFloat = params.rightVolume * volume;
        if (0.0f <= volumeFloat && volumeFloat <= 1.0f) {
            params.rightVolume = volumeFloat;
        }

        return params;
    }

    /**
     * Stop background music if it is playing.
     */
    public final void stopBgm() {

        // Does nothing when no music is playing. Stopping resets the type to none.
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer = null;
            bgmType = BgmType.BGM_TYPE_NONE;
        }
    }
}
