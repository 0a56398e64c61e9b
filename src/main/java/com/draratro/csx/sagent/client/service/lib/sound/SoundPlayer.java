/*
 * Wraps one SoundResource loaded into two SoundPools, one for the music stream and one for the
 * voice-call stream, so the same sound can play on either. play stops whatever this player last
 * started and plays on the pool chosen by stream type. It records the returned stream id, which
 * stopPlayback uses to stop that stream before setting the id back to 0. pause, play and
 * stopPlayback are synchronized on the player.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

import android.content.Context;
import android.media.SoundPool;

import java.io.Closeable;

public final class SoundPlayer implements Closeable {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SoundPlayer.class.getSimpleName());
    public SoundPlayer(Context context, SoundResource soundResource) {
        this.sound = soundResource;
        // Each pool allows 2 simultaneous streams; 3 and 0 are the stream types that play's switch
        // sends to musicPool and voicePool.
        this.musicPool = new SoundPool(2, 3, 0);
        this.voicePool = new SoundPool(2, 0, 0);
        this.musicPool.setOnLoadCompleteListener(new MusicLoadListener(this));
        this.voicePool.setOnLoadCompleteListener(new VoiceLoadListener(this));
        // SoundPool loads asynchronously; the returned sound ids are kept for play and unload.
        this.musicSoundId = this.musicPool.load(context, soundResource.soundResId, 1);
        this.voiceSoundId = this.voicePool.load(context, soundResource.soundResId, 1);
    }

    @Override
    public final void close() {
        // Unloads each pool's sound and then releases the pool, so the player cannot play again
        // afterwards.
        this.musicPool.unload(this.musicSoundId);
        this.voicePool.unload(this.voiceSoundId);
        this.musicPool.release();
        this.voicePool.release();
    }

    public final synchronized void pause() {
        this.paused = true;
        if (!this.paused) {
            stopPlayback();
        }
    }

    public final synchronized void play(int streamType, int loop) {
        try {
            stopPlayback();
            // Nothing plays unless pause was called first; SoundManager.addSound calls it on every
            // player it creates.
            if (this.paused) {
                if (0 < 0) {
                    wait(0);
                }
                // 0 is the voice-call stream, 3 the music stream
                switch (streamType) {
                    case 0:
                        // Full volume on both channels, priority 0, the given loop count (in
                        // SoundPool, 0 plays once and -1 loops forever) and normal rate.
                        this.voiceStreamId = this.voicePool.play(this.voiceSoundId, 1.0f, 1.0f, 0, loop, 1.0f);
                        String.format("VOICE_CALL %s started sound=%d loop=%d stream=%d", this.sound.mName, Integer.valueOf(this.voiceSoundId), Integer.valueOf(loop), Integer.valueOf(this.voiceStreamId));
                        break;
                    case 3:
                        this.musicStreamId = this.musicPool.play(this.musicSoundId, 1.0f, 1.0f, 0, loop, 1.0f);
                        String.format("MUSIC %s started sound=%d loop=%d stream=%d", this.sound.mName, Integer.valueOf(this.musicSoundId), Integer.valueOf(loop), Integer.valueOf(this.musicStreamId));
                        break;
                    // Any other stream type starts nothing and leaves both stream ids at 0.
                    default:
                        String.format("INVALID %s", this.sound.mName);
                        new Throwable();
                        break;
                }
                long waitMillis = this.sound.delayMillis + 0;
                if (0 < waitMillis) {
                    // wait releases this monitor, so stopPlayback on another thread can run
                    // meanwhile. It is skipped while delayMillis is 0, the only value
                    // SoundResource sets.
                    wait(waitMillis);
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that RepeatPlaybackTask's loop check sees it.
            Thread.currentThread().interrupt();
        }
    }

    public final SoundResource getSound() {
        return this.sound;
    }

    public final synchronized void stopPlayback() {
        // A stream id of 0 means nothing of this player is playing on that pool, which is also
        // what SoundPool.play returns on failure.
        if (this.musicStreamId != 0) {
            this.musicPool.stop(this.musicStreamId);
            String.format("MUSIC %s stopped sound=%d stream=%d", this.sound.mName, Integer.valueOf(this.musicSoundId), Integer.valueOf(this.musicStreamId));
            this.musicStreamId = 0;
        }
        if (this.voiceStreamId != 0) {
            this.voicePool.stop(this.voiceStreamId);
            String.format("VOICE_CALL %s stopped sound=%d stream=%d", this.sound.mName, Integer.valueOf(this.voiceSoundId), Integer.valueOf(this.voiceStreamId));
            this.voiceStreamId = 0;
        }
    }

    private final SoundResource sound;
    private final SoundPool musicPool;
    private final SoundPool voicePool;
    private final int musicSoundId;
    private final int voiceSoundId;
    private boolean paused;
    private int musicStreamId;
    private int voiceStreamId;
}
