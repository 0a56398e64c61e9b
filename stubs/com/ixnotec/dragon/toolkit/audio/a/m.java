/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 * The stand-in has no Speex codec: the encoder passes the PCM chunks on unchanged.
 */
package com.ixnotec.dragon.toolkit.audio.a;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

/** Encoder pipe between the recorder hub and the speech path. */
public class m extends Pipe<AudioChunk> {
    /** Releases the encoder; it takes no more audio. */
    public void release() {
        dS();
    }
}
