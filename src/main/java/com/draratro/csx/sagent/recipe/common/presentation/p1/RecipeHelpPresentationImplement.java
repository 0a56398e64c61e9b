package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.HelpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implement class of RecipeHelpPresentation.
 */
public final class RecipeHelpPresentationImplement extends RecipeHelpPresentation {

    private List<HelpItem> mHelpItem = new ArrayList<HelpItem>();

    @Override
    public final List<HelpItem> getHelpItem() {
        return mHelpItem;
    }

    public final void setHelpItem(List<HelpItem> helpItem) {
        mHelpItem = helpItem;
    }
}
