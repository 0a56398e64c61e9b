package com.draratro.csx.sagent.recipe.common.api;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.List;

/**
 * Help examples of one recipe, under a title.
 */
public final class RecipeHelpItemList implements Transportable {

    private String mTitle;
    private List<HelpItem> mHelpItems;

    public RecipeHelpItemList(String title, List<HelpItem> helpItems) {
        mTitle = title;
        mHelpItems = helpItems;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<HelpItem> getHelpItems() {
        return mHelpItems;
    }
}
