package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Datas of SoundPresentation
 *
 */
public final class SoundPresentation extends BasePresentation {

    /**
     * Sound id
     */
    private SoundIdType mSoundIdType;
    /**
     * Sound URI
     */
    private String mUri;
    /**
     * Duration of wait
     */
    private Long mDuration;
    /**
     * Type of sound data
     */
    private DataIdType mDataIdType;

    /**
     * Flag to check whether wait for finishing of TTS
     */
    private boolean mWaitTtsFinish;

    /**
     * Get the SoundIdType - TTS finish, etc.
     *
     * @return the SoundIdType - TTS finish, etc.
     */
    public final SoundIdType getSoundIdType() {
        // Null when built from a URI. Check getDataIdType first.
        return mSoundIdType;
    }

    /**
     * Get the URI
     *
     * @return the URI
     */
    public final String getUri() {
        // Null when built from a sound id. Check getDataIdType first.
        return mUri;
    }

    /**
     * Get the duration of wait
     *
     * @return the duration of wait
     */
    public final Long getDuration() {
        // Stored as given and may be null. Unlike the silence duration of a speech message, null
        // is not turned into 0.
        return mDuration;
    }

    /**
     * Get the data ID type - URI or Type
     *
     * @return the data ID type
     */
    public final DataIdType getDataIdType() {
        return mDataIdType;
    }

    /**
     * Is wait until TTS finish
     *
     * @return waiting or not
     */
    public final boolean isWaitTtsFinish() {
        return mWaitTtsFinish;
    }

    /**
     * @param soundIdType   Type of sound data
     * @param duration      Duration of wait
     * @param waitTtsFinish whether wait for finishing of TTS
     */
    public SoundPresentation(SoundIdType soundIdType, Long duration, boolean waitTtsFinish) {
        super();
        // The data id type records which source is set. Here the URI stays null.
        mDataIdType = DataIdType.SOUND_TYPE;
        mSoundIdType = soundIdType;
        mDuration = duration;
        mWaitTtsFinish = waitTtsFinish;
    }

    /**
     * @param uri           URI of sound data
     * @param duration      Duration of wait
     * @param waitTtsFinish whether wait for finishing of TTS
     */
    public SoundPresentation(String uri, Long duration, boolean waitTtsFinish) {
        super();
        // Here the sound id stays null.
        mDataIdType = DataIdType.URI;
        mUri = uri;
        mDuration = duration;
        mWaitTtsFinish = waitTtsFinish;
    }

    /**
     * Type of data Id
     *
     */
    public enum DataIdType implements Transportable {
        /**
         * URI Type
         */
        URI,
        /**
         * Sound type
         */
        SOUND_TYPE
    }

    /**
     * Type of sound Id
     *
     */
    public enum SoundIdType implements Transportable {
        /**
         * Finished TTS
         */
        FINISH
    }

}
