package com.ixnotec.dragon.toolkit.audio.recorder;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

/**
 * Listens to the recording state of the {@link AudioSourceBase}.
 *
 * @param <AudioChunkType> The type of {@link AudioChunk} provided by the audio source
 */
public interface ChunkListener<AudioChunkType extends AudioChunk> {
}
