/*
 * Immutable holder that bundles what a recipe presentation step produces for delivery through
 * RecipeCallback.onPresentationReady: the presentation list, sentence id, dialog state,
 * recognition-inhibit flag, recipe function and its state.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_callback;

import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionInfo;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionStateInfo;
import com.draratro.csx.sagent.recipe.core.DialogState;

public final class PresentationState {
    public final PresentationListParcelable presentationList;
    /**
     * Private with no accessor, so the sentence id can be read only inside this class.
     */
    private final String mSentenceId;
    public final DialogState dialogState;
    public final boolean mIsRecognitionInhibited;
    public final RecipeFunctionInfo mRecipeFunction;
    public final RecipeFunctionStateInfo mRecipeFunctionState;

    /**
     * Stores each argument as given, without null checks.
     */
    public PresentationState(PresentationListParcelable presentationListParcelable, String sentenceId, DialogState dialogState, boolean isRecognitionInhibited, RecipeFunctionInfo recipeFunctionInfo, RecipeFunctionStateInfo recipeFunctionStateInfo) {
        this.presentationList = presentationListParcelable;
        this.mSentenceId = sentenceId;
        this.dialogState = dialogState;
        this.mIsRecognitionInhibited = isRecognitionInhibited;
        this.mRecipeFunction = recipeFunctionInfo;
        this.mRecipeFunctionState = recipeFunctionStateInfo;
    }
}
