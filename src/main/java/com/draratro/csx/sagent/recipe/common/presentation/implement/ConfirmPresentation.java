/*
 * Wraps a confirmation UI document that holds a list of items and a selected index. It is built
 * from a semicolon-separated string or supplied through setUiDoc, and selection changes pass
 * through only while that document is editable.
 */
package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.recipe.common.uidoc.ConfirmUiDocImplement;

public final class ConfirmPresentation extends BasePresentation {

    private ConfirmUiDocImplement mUiDoc;
    /**
     * Leaves the UI document null, so setUiDoc must be called before any method that reads it.
     */
    public ConfirmPresentation() {
        super();
    }
    public ConfirmPresentation(String confirmItems){
        super();
        // For example, "Yes;No" gives two items with indexes 0 and 1.
        String[] items = confirmItems.split(";");
        this.mUiDoc = new ConfirmUiDocImplement(items);
    }

    public final Integer getSelectedItemIndex() {

        return mUiDoc.getSelectedItemIndex();
    }

    public final ConfirmUiDocImplement getUiDoc() {
        return mUiDoc;
    }

    public final void setConfirmationItems(String[] confirmationItems) {

        mUiDoc.setConfirmationItems(confirmationItems);
    }

    public final void setSelectedItemIndex(Integer selectedItemIndex) {

        if (mUiDoc.isEditable()){
            // With two items, index 2 or -1 clears the selection to null instead of being stored.
            if (selectedItemIndex>=mUiDoc.getConfirmationItems().length || selectedItemIndex<0){
                mUiDoc.setSelectedItemIndex(null);
            }
            else {
                mUiDoc.setSelectedItemIndex(selectedItemIndex);
            }
        }
    }

    public final void setUiDoc(ConfirmUiDocImplement uiDoc) {
        this.mUiDoc = uiDoc;
    }

}
