/*
 * Immutable pair of a sentence and a silence duration, stored as given with no checks.
 */
package com.draratro.csx.sagent.client.speech;

/**
 * しゃべる発話情報
 * 
 */
public final class SilentSentence {
    public final String mSentence;

    public final Long mSilenceDuration;

    public SilentSentence(final String sentence, final Long silenceDuration) {
        super();
        this.mSentence = sentence;
        this.mSilenceDuration = silenceDuration;
    }
}
