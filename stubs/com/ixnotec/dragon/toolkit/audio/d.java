/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio;

/** Listener of the audio level meter. */
public interface d {
    /** @param level the level of the latest chunk in dB, 0 for silence, about 90 at full scale */
    void a(float level);
}
