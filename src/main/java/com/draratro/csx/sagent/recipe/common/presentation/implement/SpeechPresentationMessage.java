package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * The presentation message sentence
 *
 */
public final class SpeechPresentationMessage implements Transportable, Cloneable {

    /**
     * The sentence.
     */
    private String mSentence;


    /**
     * The display text.
     */
    private String mDispText;

    /**
     * The duration of silence.
     */
    private Long mSilenceDuration;

    /**
     * If it was trivia
     */
    private Boolean mIsRemarks;

    /**
     * May be null, because no default is applied, unlike the silence duration and the remarks
     * flag.
     */
    private State mState;

    /**
     * Constructor
     *
     * @param silenceDuration the duration of silence
     */
    public SpeechPresentationMessage(Long silenceDuration) {
        // A bare null argument fits both this and the String constructor and does not compile.
        // Cast it to pick one.
        this(null, silenceDuration, null, null);
    }

    /**
     * Constructor
     *
     * @param message the sentence
     */
    public SpeechPresentationMessage(String message) {
        this(message, null, null, null);
    }

    /**
     * Constructor
     *
     * @param message         the sentence
     * @param messageFormat   the arguments for the sentence
     */
    public SpeechPresentationMessage(String message, String... messageFormat) {
        this(message, messageFormat, null, null, null);
    }

    /**
     * Constructor
     *
     * @param message         the sentence
     * @param silenceDuration the duration of silence after speaking the sentence
     * @param isRemarks       whether trivia
     * @param state           the message state
     */
    public SpeechPresentationMessage(String message, Long silenceDuration, Boolean isRemarks, State state) {
        this(message, null, silenceDuration, isRemarks, state);
    }

    /**
     * Constructor
     *
     * @param message         the sentence
     * @param messageFormat   the arguments for the sentence
     * @param silenceDuration the duration of silence after speaking the sentence
     * @param isRemarks       whether trivia
     * @param state           the message state
     */
    public SpeechPresentationMessage(String message, String[] messageFormat, Long silenceDuration, Boolean isRemarks, State state) {
        // The sentence is formatted once here and the arguments are not kept, so it cannot be
        // formatted again later.
        this.mSentence = SentenceText.format(message, messageFormat);
        this.mSilenceDuration = silenceDuration;
        this.mIsRemarks = isRemarks;
        this.mState = state;
    }

    /**
     * Get the display text
     *
     * @return the display text
     */
    public final String getDispText() {
        // Null until setDispText is called, because no constructor sets the display text.
        return mDispText;
    }

    /**
     * Get the sentence
     *
     * @return the sentence
     */
    public final String getSentence() {
        return mSentence;
    }

    /**
     * Get the duration of silence
     *
     * @return the duration of silence
     */
    public final long getSilenceDuration() {
        // A missing duration reads as 0, so callers never receive null.
        return mSilenceDuration == null ? 0 : mSilenceDuration;
    }

    public final State getState() {
        return mState;
    }

    /**
     * Set the display text
     *
     * @param message       the display text
     * @param messageFormat the arguments for the display text
     */
    public final void setDispText(String message, String[] messageFormat) {
        this.mDispText = SentenceText.format(message, messageFormat);
    }

    @Override
    public final String toString() {

        // Returns the formatted sentence, not the display text.
        return this.mSentence;
    }

    public final boolean isRemarks() {
        // A null flag counts as false.
        return mIsRemarks == null ? false : mIsRemarks.booleanValue();
    }

    public enum State implements Transportable {

        WORKING,

        //It's ended with the continuation of the UI.
        OK_CONTINUED,
        NG_CONTINUED,

        //Followings are ended messages.
        OK_DONE,
        NG_DONE,
        CANCELED,

        NOT_HANDLED;
    }
}
