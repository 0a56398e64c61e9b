/*
 * Feedback record tagged USER or AGENT that carries a reason plus either sentence data or
 * presentation data, depending on which constructor built it; it has getters only.
 */
package com.draratro.csx.sagent.recipe.feedback;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.UUID;

public class FeedbackInfo implements Transportable {
    public static enum FeedbackType implements Transportable {
        USER, AGENT
    }

    private FeedbackType mFeedbackType;

    private String mPresentationJsonData;

    private UUID mPresentationUniqueId;

    private String mReason;

    /**
     * Starts as an empty string, but the sentence constructor overwrites it with its argument,
     * which may be null; the presentation constructor leaves it empty.
     */
    private String mSentence = "";

    private String mSentenceUniqueId;

    /**
     * Sentence form: presentation JSON data and presentation UUID stay null.
     */
    public FeedbackInfo(FeedbackType type, String sentence, String sentenceUniqueId, String reason) {
        this.mFeedbackType = type;
        this.mSentence = sentence;
        this.mSentenceUniqueId = sentenceUniqueId;
        this.mReason = reason;
    }

    /**
     * Presentation form: sentence stays empty and sentenceUniqueId stays null; the UUID type of
     * the third parameter is what tells the two constructors apart.
     */
    public FeedbackInfo(FeedbackType type, String presentationJsonData, UUID presentationUniqueId, String reason) {
        this.mFeedbackType = type;
        this.mPresentationJsonData = presentationJsonData;
        this.mPresentationUniqueId = presentationUniqueId;
        this.mReason = reason;
    }

    public FeedbackType getFeedbackType() {
        return mFeedbackType;
    }

    public String getPresentationJsonData() {
        return mPresentationJsonData;
    }

    public UUID getPresentationUniqueId() {
        return mPresentationUniqueId;
    }

    public String getReason() {
        return mReason;
    }

    public String getSentence() {
        return mSentence;
    }

    public String getSentenceUniqueId() {
        return mSentenceUniqueId;
    }

}
