/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio.a;

/** Listener of the no-speech timeout detector. */
public interface o {
    /** No speech came in time. */
    void ef();
}
