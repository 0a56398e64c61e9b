/*
 * Holds the list of RecipeHelpItemList entries returned by the HelpPresentation getter.
 */
package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.RecipeHelpItemList;

import java.util.List;

public final class HelpPresentationImplement extends HelpPresentation {

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private List<RecipeHelpItemList> mData;

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    @Override
    public final List<RecipeHelpItemList> getData() {
        return mData;
    }

    /**
     * The caller's list reference is stored without copying, so later changes to that list show
     * through getData; no null check is made.
     */
    public final void setData(List<RecipeHelpItemList> data) {
        mData = data;
    }
}
