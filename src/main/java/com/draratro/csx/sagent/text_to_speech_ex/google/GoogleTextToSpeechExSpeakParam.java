package com.draratro.csx.sagent.text_to_speech_ex.google;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;

/**
 * Speak parameters for GoogleSpeechEngine: pitch and speed, where 1.0 is normal. A null argument
 * gives the default 1.0.
 */
public class GoogleTextToSpeechExSpeakParam extends TextToSpeechExSpeakParam
{
    /**
     * Default pitch and speed value.
     */
    private static final float DEFAULT_VALUE = 1.0f;

    private float mPitch;

    private float mSpeed;

    public GoogleTextToSpeechExSpeakParam(final Float pitch_nullable, final Float speed_nullable)
    {
        this.mPitch = (null != pitch_nullable) ? pitch_nullable.floatValue() : DEFAULT_VALUE;
        this.mSpeed = (null != speed_nullable) ? speed_nullable.floatValue() : DEFAULT_VALUE;
    }

    @Override
    public GoogleTextToSpeechExSpeakParam clone()
    {
        try {
            return GoogleTextToSpeechExSpeakParam.class.cast(super.clone());
        }
        catch (final CloneNotSupportedException exce) {
            // Cloneable is implemented, so this cannot happen.
            throw new AssertionError(exce);
        }
    }

    public final float getPitch()
    {
        return this.mPitch;
    }

    public final float getSpeed()
    {
        return this.mSpeed;
    }

    public final void setSpeed(final float speed)
    {
        this.mSpeed = speed;
    }
}
