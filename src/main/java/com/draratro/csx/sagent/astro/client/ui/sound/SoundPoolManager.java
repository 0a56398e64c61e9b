/*
 * Wraps one SoundPool. loadSound turns a raw resource into a SoundHandle, playSound starts a
 * stream from a handle and records it as a PlayingSound, and release clears both lists and drops
 * the pool. SoundPlayer creates a manager and loads its effects in its constructor.
 */
package com.draratro.csx.sagent.astro.client.ui.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A manager class that manage {@link SoundPool} instance.
 */
public final class SoundPoolManager {

    /*pkg*/SoundPool soundPool;

    private final List<SoundHandle> loadedSounds = new ArrayList<SoundHandle>();

    /*pkg*/final List<PlayingSound> playingSounds = new ArrayList<PlayingSound>();

    /**
     * {@link Context} for {@link SoundPool}.
     */
    private WeakReference<Context> contextRef;

    public SoundPoolManager(Context context) {
        contextRef = new WeakReference<Context>(context);

        // Allows up to 10 simultaneous streams, routed to the voice-call audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_VOICE_CALL, 0);
    }

    public final SoundHandle loadSound(int resId) {
        SoundHandle handle = null;

        if (soundPool != null) {
            final Context context = contextRef.get();
            int soundId = 0;

            // load returns 0 on failure. A null handle therefore means the context was gone, the
            // pool was released, or loading failed.
            if (context != null
                    && (soundId = soundPool.load(context, resId, 1)) != 0) {
                handle = new SoundHandle(soundId, resId, "");
                loadedSounds.add(handle);
            }
        }

        return handle;
    }

    /**
     * Plays a loaded sound and keeps track of the started stream.
     *
     * @return the playing sound, or null if nothing could be played.
     */
    public final PlayingSound playSound(SoundHandle handle, PlaybackParams params) {
        PlayingSound playing = null;

        if (soundPool != null) {
            int streamId = 0;

            // play returns 0 when no stream starts. Volumes, rate and loop come from params; loop
            // 0 plays once and -1 repeats forever.
            if (handle != null
                    && (streamId = soundPool.play(handle.soundId, params.leftVolume,
                            params.rightVolume, 1, params.loop, params.rate)) != 0) {
                playing = new PlayingSound(handle, streamId, params);
                playingSounds.add(playing);
            }
        }

        return playing;
    }

    public final void release() {
        loadedSounds.clear();
        playingSounds.clear();

        // soundPool is used here without a null check, so it must not already be released.
        // Afterwards loadSound and playSound return null.
        soundPool.release();
        soundPool = null;
        contextRef = null;
    }
}
