/*
 * Keeps a map from names to SoundPlayers and plays one of its sounds at a time on a dedicated
 * thread. playSound first stops any running playback. It then either starts a repeating task and
 * returns at once, or starts a single-play task and blocks the caller. stopPlayback interrupts,
 * flags and joins that thread, then silences every player. close releases all players and empties
 * the map.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

import android.content.Context;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SoundManager implements Closeable {
    private final Context mContext;
    public SoundManager(Context context) {
        this.mContext = context;
    }

    private void stopAllSounds() {
        synchronized (this.sounds) {
            Iterator<Map.Entry<String, SoundPlayer>> it = this.sounds.entrySet().iterator();
            while (it.hasNext()) {
                it.next().getValue().stopPlayback();
            }
        }
    }

    public final void addSound(SoundResource soundResource) {
        SoundPlayer player = new SoundPlayer(this.mContext, soundResource);
        // SoundPlayer.play starts a sound only after pause has set its flag, so a player
        // registered without this call would stay silent.
        player.pause();
        synchronized (this.sounds) {
            this.sounds.put(soundResource.mName, player);
        }
    }

    public final void playSound(String name, int streamType, int loopCount, long startDelay, long trailingDelay, long repeatInterval) {
        stopPlayback();
        if (this.playbackThread == null) {
            SoundPlayer soundPlayer = null;
            synchronized (this.sounds) {
                SoundPlayer newSoundPlayer = this.sounds.get(name);
                if (newSoundPlayer != null) {
                    soundPlayer = newSoundPlayer;
                }
            }
            // An unknown name leaves soundPlayer null, so the call ends after stopping the old
            // sound.
            if (soundPlayer != null) {
                try {
                    // A positive repeatInterval selects the repeating task, which sleeps
                    // startDelay on the new thread. Otherwise startDelay is slept here, on the
                    // caller's thread.
                    if (0 < repeatInterval) {
                        this.playbackThread = new Thread(new RepeatPlaybackTask(this, startDelay, loopCount, soundPlayer, streamType, repeatInterval));
                        // Reset before start, so a cancel left over from the previous playback
                        // does not end the new task at once.
                        this.cancelled = false;
                        this.playbackThread.start();
                    } else {
                        if (0 < startDelay) {
                            Thread.sleep(startDelay);
                        }
                        this.playbackThread = new Thread(new PlaybackTask(this, soundPlayer, streamType, loopCount));
                        this.cancelled = false;
                        this.playbackThread.start();
                        // Example: delayMillis 0 and trailingDelay 300 block the caller for 300 ms
                        // after the sound starts.
                        long delayMillis = soundPlayer.getSound().delayMillis + trailingDelay;
                        if (0 < delayMillis) {
                            Thread.sleep(delayMillis);
                        }
                    }
                } catch (InterruptedException e) {
                    // If the caller is interrupted while sleeping, every player is stopped, but
                    // the thread field stays set until the next stopPlayback.
                    stopAllSounds();
                }
            }
        }
    }

    public final SoundResource getSound(String name) {
        SoundPlayer soundPlayer = this.sounds.get(name);
        return soundPlayer == null ? null : soundPlayer.getSound();
    }

    @Override
    public final void close() {
        synchronized (this.sounds) {
            Iterator<Map.Entry<String, SoundPlayer>> it = this.sounds.entrySet().iterator();
            while (it.hasNext()) {
                it.next().getValue().close();
            }
            this.sounds.clear();
        }
    }

    public final void stopPlayback() {
        if (this.playbackThread != null) {
            this.playbackThread.interrupt();
            this.cancelled = true;
            try {
                this.playbackThread.join();
            } catch (InterruptedException e) {
            }
            stopAllSounds();
            this.playbackThread = null;
        }
    }

    private final Map<String, SoundPlayer> sounds = new HashMap<>();
    private Thread playbackThread;
    boolean cancelled;
}
