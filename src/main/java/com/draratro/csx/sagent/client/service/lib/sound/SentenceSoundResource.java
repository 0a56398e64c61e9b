package com.draratro.csx.sagent.client.service.lib.sound;

/**
 * Sound resource paired with a sentence text, readable through getSentence.
 */
public final class SentenceSoundResource extends SoundResource {
    public SentenceSoundResource(String name, int soundResId, String mSentence) {
        super(name, soundResId);
        this.mSentence = mSentence;
    }

    public final String getSentence() {
        return this.mSentence;
    }

    private final String mSentence;
}
