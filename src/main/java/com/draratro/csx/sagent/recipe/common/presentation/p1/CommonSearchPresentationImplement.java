/*
 * Mutable holder for a search keyword and a common command type, read through the
 * CommonSearchPresentation getters and filled through the setters; nothing is validated, so either
 * value stays null until its setter runs.
 */
package com.draratro.csx.sagent.recipe.common.presentation.p1;

public final class CommonSearchPresentationImplement extends CommonSearchPresentation {

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private String mSearchKeyword;
    /**
     * Returned as is by getCommonCommandType; no default is applied when it was never set.
     */
    private CommonCommandType mCommonCommandType;

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    @Override
    public final CommonCommandType getCommonCommandType() {
        return mCommonCommandType;
    }

    @Override
    public final String getSearchKeyword() {
        return mSearchKeyword;
    }

    public final void setCommonCommandType(CommonCommandType commonCommandType) {
        mCommonCommandType = commonCommandType;
    }

    public final void setSearchKeyword(String searchKeyword) {
        mSearchKeyword = searchKeyword;
    }
}
