/*
 * Base for sentence types, holding the unique ID each subclass prints first.
 */
package com.draratro.csx.sagent.core.common.recipe_manager;

/**
 * sentence information
 * 
 */
public abstract class SentenceBase {
    /**
     * unique ID of the sentence
     */
    public final String mSentenceUniqueId;

    public SentenceBase(String sentenceUniqueId) {
        mSentenceUniqueId = sentenceUniqueId;
    }

    @Override
    public String toString() {
        // Prints a null ID as the word null.
        return "" + mSentenceUniqueId;
    }
}
