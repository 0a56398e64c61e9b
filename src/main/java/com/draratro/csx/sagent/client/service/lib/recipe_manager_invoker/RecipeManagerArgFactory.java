package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.core.common.recipe_manager.ObjectSentence;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeSentence;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.ClientServiceInfo;

import java.util.Calendar;
import java.util.List;

/**
 * Utility class
 */
public final class RecipeManagerArgFactory {

    /**
     * Public and mutable. The static factory methods never read these fields.
     */
    public ClientAppInfo mClientAppInfo;

    public ClientServiceInfo mClientServiceInfo;

    /**
     * constructor
     *
     * @param appInfo clientappinfo
     * @param serviceInfo clientserviceinfo
     */
    public RecipeManagerArgFactory(final ClientAppInfo appInfo, final ClientServiceInfo serviceInfo) {
        this.mClientAppInfo = appInfo;
        this.mClientServiceInfo = serviceInfo;
    }

    /**
     * Create RecipeSentence instance using parameters given
     *
     * @param sentences speech-recognized texts
     * @param scores confidence scores
     * @param isFinal true if the speech is final
     * @param recognizerEngineName name of speech-recognizer-engine
     * @param sentenceUniqueId Unique ID of sentence
     * @return a new RecipeSentence instance
     */
    public static RecipeSentence createSentenceInput(
            final List<String> sentences,
            final List<Integer> scores,
            final boolean isFinal,
            final String recognizerEngineName,
            final String sentenceUniqueId) {
        // The sentence is timestamped when it is created, using the current time in the default
        // zone and locale, not when it is sent.
        return new RecipeSentence(sentences, scores, Calendar.getInstance(), isFinal, recognizerEngineName, sentenceUniqueId);
    }

    /**
     * Create ObjectSentence instance using parameters given
     *
     * @param className UI document type
     * @param object UI document
     * @param sentenceUniqueId Unique ID of sentence
     * @return a new ObjectSentence instance
     */
    public static ObjectSentence createUiDocument(final String className, final String object, final String sentenceUniqueId) {
        // Only the fields are set here; no value is checked.
        return new ObjectSentence(className, object, sentenceUniqueId);
    }
}
