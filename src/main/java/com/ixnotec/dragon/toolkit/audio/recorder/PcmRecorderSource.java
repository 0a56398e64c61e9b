package com.ixnotec.dragon.toolkit.audio.recorder;

import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.audio.PcmChunk;

/**
 * <p>
 * The Audio source that record audio directly from the PCM microphone.
 * </p>
 * 
 * 
 */
public final class PcmRecorderSource extends AudioRecordSource<PcmChunk> {

    /**
     * Create a PcmRecorderSource.
     * 
     * @param audioType
     *            Which audio type will be recorded. See {@link AudioType} for details. Can not be null.
     */
    public PcmRecorderSource(AudioType audioType) {
        super(audioType);
    }

    /* (non-Javadoc)
     * @see com.ixnotec.dragon.toolkit.audio.recorder.AudioRecordSource#createChunk(com.ixnotec.dragon.toolkit.audio.AudioType, short[], long)
     */
    @Override
    protected final PcmChunk createChunk(AudioType audioType, short[] pcmBuffer, long timeStampMs) {
        // Wraps the samples as given; the buffer is shorter than a full read whenever the hardware
        // returned fewer samples than requested.
        return new PcmChunk(audioType, pcmBuffer, timeStampMs);
    }

}
