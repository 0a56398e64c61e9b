/*
 * Holds a list of sentence strings with matching indices, a creation time, an active flag and a
 * tag under a sentence ID. The constructor rejects null or empty sentences and null indices, and
 * toString prints each sentence with its index in brackets.
 */
package com.draratro.csx.sagent.core.common.recipe_manager;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * implement of the RecipeSentence class
 * 
 */
public final class RecipeSentence extends SentenceBase {

    // sentence string list
    public List<String> mSentences = new ArrayList<String>();

    // Sentences Indices List
    private List<Integer> sentenceIndices = new ArrayList<Integer>();

    public final String tag;

    /**
     * creation time
     */
    private Calendar createdAt;

    /**
     * whether the sentence is active
     */
    private boolean active;

    public RecipeSentence(List<String> sentences, List<Integer> indices, Calendar createdAt, boolean active,
            String sentenceUniqueId, String tag) {
        super(sentenceUniqueId);
        // Indices may be empty or shorter than sentences; only null is rejected here.
        if ((sentences == null) || (sentences.size() == 0) || (indices == null)) {
            throw new SAgentException(SAgentErrorCode.UNKNOWN_ERROR, "RecipeManagerSentence() is called illegally");
        }
        // The given lists are kept, not copied, so later changes by the caller show here.
        mSentences = sentences;
        sentenceIndices = indices;
        this.createdAt = createdAt;
        this.active = active;
        this.tag = tag;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder(super.toString() + ":" + createdAt.toString() + ":" + active + ":");
        for (int i = 0; i < mSentences.size(); i++) {
            str.append("[");
            // A missing index prints empty, e.g. two sentences and one index 3 give [3:a][:b].
            str.append(i < sentenceIndices.size() ? sentenceIndices.get(i) : "");
            str.append(":");
            str.append(mSentences.get(i));
            str.append("]");
        }
        str.append(":").append(tag);
        return str.toString();
    }

}
