/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio;

/** Encoding and sample rate of a stream of mono audio. */
public final class AudioType {
    /** 16-bit PCM at 16 kHz, as recorded from the microphone. */
    public static final AudioType PCM_16k = new AudioType(AudioEncoding.PCM_16, 16000);
    /** Speex at 16 kHz, the codec of the cloud link and the voice cache. */
    public static final AudioType SPEEX_16k = new AudioType(AudioEncoding.SPEEX, 16000);

    public final AudioEncoding encoding;
    public final int frequency;

    public AudioType(AudioEncoding encoding, int frequency) {
        this.encoding = encoding;
        this.frequency = frequency;
    }

    /** @return the duration in ms of the given number of samples */
    public long getDuration(int samples) {
        return samples * 1000L / frequency;
    }
}
