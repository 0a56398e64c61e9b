/*
 * Sentence view model for an assistant utterance, holding the recipe function and its state fixed
 * at construction; DialogStateObserver shows it with an AgentSpeechView.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe;

import com.draratro.csx.sagent.astro.client.ui.base.SentenceViewModel;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

public final class AssistantSentenceModel extends SentenceViewModel{

    public final RecipeFunction function;
    public final RecipeFunctionState state;

    public AssistantSentenceModel(RecipeFunction aFunction, RecipeFunctionState aState){
        function = aFunction;
        state = aState;
    }
}
