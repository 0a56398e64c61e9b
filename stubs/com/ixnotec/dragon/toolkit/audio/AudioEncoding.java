/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio;

/** Sample encodings of the SDK's audio types. */
public enum AudioEncoding {
    PCM_16,
    SPEEX
}
