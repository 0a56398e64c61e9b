package com.draratro.csx.sagent.text_to_speech_ex.toshiba;

import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;

/**
 * Speak parameters for ToshibaTtsEngine: pitch and speed from the parent, plus depth, volume and
 * voice. Every null argument becomes the matching default. The setters do not check values against
 * the MINIMUM and MAXIMUM constants.
 */
public final class ToshibaTextToSpeechExSpeakParam extends GoogleTextToSpeechExSpeakParam
{
    /**
     * Minimum depth value.
     */
    public static final int DEPTH_MINIMUM = -4;

    /**
     * Default depth value.
     */
    public static final int DEPTH_DEFAULT = 0;

    /**
     * Maximum depth value.
     */
    public static final int DEPTH_MAXIMUM = 4;

    /**
     * Minimum volume value.
     */
    public static final int VOLUME_MINIMUM = 0;

    /**
     * Default volume value.
     */
    public static final int VOLUME_DEFAULT = 75;

    /**
     * Maximum volume value.
     */
    public static final int VOLUME_MAXIMUM = 100;

    /**
     * Standard female voice value.
     */
    public static final String VOICE_STANDARD_FEMALE = "female01";

    /**
     * Standard male voice value.
     */
    public static final String VOICE_STANDARD_MALE = "male01";

    /**
     * Default voice value.
     */
    public static final String VOICE_DEFAULT = VOICE_STANDARD_FEMALE;

    /**
     * Minimum pitch value.
     */
    public static final float PITCH_MINIMUM = 0.76f;

    /**
     * Default pitch value.
     */
    public static final float PITCH_DEFAULT = 1.0f;

    /**
     * Maximum pitch value.
     */
    public static final float PITCH_MAXIMUM = 1.32f;

    /**
     * Minimum speed value.
     */
    public static final float SPEED_MINIMUM = 0.60f;

    /**
     * Default speed value.
     */
    public static final float SPEED_DEFAULT = 1.0f;

    /**
     * Maximum speed value.
     */
    public static final float SPEED_MAXIMUM = 1.63f;

    /**
     * <p>タイトル: depth設定値<br>
     * <p>概　要  : depth設定値<br>
     * <p>注　意  : なし<br>
     */
    private int mDepth;

    /**
     * <p>タイトル: volume設定値<br>
     * <p>概　要  : volume設定値<br>
     * <p>注　意  : なし<br>
     */
    private int mVolume;

    /**
     * <p>タイトル: voice設定値<br>
     * <p>概　要  : voice設定値<br>
     * <p>注　意  : なし<br>
     */
    private String mVoice;

    /**
     * コンストラクタ<br>
     * <br>
     * <p>注　意  :この引数のnullは、デフォルト値が設定される
     *
     * @param pitch_nullable  pitch値
     * @param speed_nullable  speed値
     * @param depth_nullable  depth値
     * @param volume_nullable volume値
     * @param voice_nullable  voice値
     */
    public ToshibaTextToSpeechExSpeakParam(final Float pitch_nullable, final Float speed_nullable, final Integer depth_nullable, final Integer volume_nullable, final String voice_nullable)
    {
        // The parent applies its own defaults for a null pitch or speed.
        super(pitch_nullable, speed_nullable);

        this.setDepth(depth_nullable);
        this.setVolume(volume_nullable);
        this.setVoice(voice_nullable);
    }

    @Override
    public final ToshibaTextToSpeechExSpeakParam clone()
    {
        // super.clone supplies pitch and speed, and the three fields here are copied explicitly.
        // String is immutable, so sharing mVoice is enough.
        final ToshibaTextToSpeechExSpeakParam clone = ToshibaTextToSpeechExSpeakParam.class.cast(super.clone());

        clone.mDepth  = this.mDepth;
        clone.mVolume = this.mVolume;
        clone.mVoice  = this.mVoice;

        return clone;
    }

    /**
     * <p>タイトル: depth設定値取得<br>
     * <p>概　要  : depth設定値取得<br>
     * <p>注　意  : なし<br>
     *
     * @return depth設定値
     */
    public final int getDepth()
    {
        return this.mDepth;
    }

    /**
     * <p>タイトル: voice設定値<br>
     * <p>概　要  : voice設定値<br>
     * <p>注　意  : なし<br>
     *
     * @return voice設定値
     */
    public final String getVoice()
    {
        return this.mVoice;
    }

    /**
     * <p>タイトル: volume設定値<br>
     * <p>概　要  : volume設定値<br>
     * <p>注　意  : なし<br>
     *
     * @return volume設定値
     */
    public final int getVolume()
    {
        return this.mVolume;
    }

    /**
     * <p>タイトル: depth設定値設定<br>
     * <p>概　要  : depth設定値設定<br>
     * <p>注　意  :この引数のnullは、デフォルト値が設定される
     *
     * @param depth_nullable depth設定値
     */
    public final void setDepth(final Integer depth_nullable)
    {
        // null gives DEPTH_DEFAULT, 0. Any other value is stored as given, even outside -4..4.
        this.mDepth = (null != depth_nullable) ? depth_nullable.intValue() : DEPTH_DEFAULT;
    }

    /**
     * <p>タイトル: voice設定値設定<br>
     * <p>概　要  : voice設定値設定<br>
     * <p>注　意  :この引数のnullは、デフォルト値が設定される
     *
     * @param voice voice設定値
     */
    public final void setVoice(final String voice)
    {
        // null gives VOICE_DEFAULT, "female01". Any other string, including an empty one, is
        // stored as given.
        this.mVoice = (null == voice) ? VOICE_DEFAULT : voice;
    }

    /**
     * <p>タイトル: volume設定値設定<br>
     * <p>概　要  : volume設定値設定<br>
     * <p>注　意  :この引数のnullは、デフォルト値が設定される
     *
     * @param volume_nullable volume設定値
     */
    public final void setVolume(final Integer volume_nullable)
    {
        // null gives VOLUME_DEFAULT, 75. Values outside 0..100 are stored as given.
        this.mVolume = (null != volume_nullable) ? volume_nullable.intValue() : ToshibaTextToSpeechExSpeakParam.VOLUME_DEFAULT;
    }
}
