/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio.b;

/** Listener of the file recorder. */
public interface l {
    /** Recording to the file has started. */
    void ek();

    /** Recording to the file has finished. */
    void el();
}
