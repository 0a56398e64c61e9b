package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.recipe.common.uidoc.ContinueUiDocImplement;

/**
 * The class which acts like CONTINUE uidoc
 */
public final class ContinuePresentation extends BasePresentation {

    /**
     * The uidoc.
     */
    private ContinueUiDocImplement mUiDoc;

    /**
     * Get the uidoc
     *
     * @return the uidoc
     */
    public final ContinueUiDocImplement getUiDoc() {

        // Returns null until setUiDoc is called, because no constructor sets the uidoc.
        return mUiDoc;
    }

    /**
     * Set the uidoc
     *
     * @param uiDoc the uidoc
     */
    public final void setUiDoc(ContinueUiDocImplement uiDoc) {

        this.mUiDoc = uiDoc;
    }

}
