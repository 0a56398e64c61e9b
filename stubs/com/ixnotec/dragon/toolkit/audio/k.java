/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio;

/** Listener of the speech detector. */
public interface k {
    /** Speech has begun. */
    void dZ();

    /** Speech has ended. */
    void onEndOfSpeech();
}
