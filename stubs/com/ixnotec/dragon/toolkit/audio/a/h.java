/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio.a;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

/** Hub: hands every chunk of its source to all of its sinks. */
public class h<C extends AudioChunk> extends Pipe<C> {
}
