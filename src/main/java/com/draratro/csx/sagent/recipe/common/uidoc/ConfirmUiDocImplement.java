/*
 * Confirmation UI document made of an item array given at construction, an optional selected index
 * and an optional editable flag. clone makes a shallow copy, so original and copy share one items
 * array. isEditable treats an unset flag as false, and toString prints unset fields as empty text.
 */
package com.draratro.csx.sagent.recipe.common.uidoc;

import java.util.Arrays;

public class ConfirmUiDocImplement implements UiDoc, Cloneable {

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private String[] mConfirmationItems;

    /**
     * Null means no item is selected; nothing checks that a set value lies inside the items array.
     */
    private Integer mSelectedItemIndex;

    /**
     * Boxed so that "never set" can be told apart from false; isEditable maps the unset case to
     * false.
     */
    private Boolean mIsEditable;

    // ////////////////////////////////////////////
    // ////////// constructor
    // ////////////////////////////////////////////

    public ConfirmUiDocImplement(String[] items) {
        mConfirmationItems = items;
    }

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    @Override
    public ConfirmUiDocImplement clone() {
        ConfirmUiDocImplement copy;
        try {
            // Object.clone copies fields by reference, so writing into the returned items array
            // also changes this one.
            copy = (ConfirmUiDocImplement) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class is Cloneable, so Object.clone does not throw here; this branch only
            // satisfies the checked exception.
            copy = null;
        }
        return copy;
    }

    public String[] getConfirmationItems() {
        return mConfirmationItems;
    }

    public Integer getSelectedItemIndex() {
        return mSelectedItemIndex;
    }

    /**
     * Get flag if the uidoc can be edited.
     */
    @Override
    public boolean isEditable() {
        if (mIsEditable == null) {
            return false;
        }
        return mIsEditable;
    }

    public void setConfirmationItems(String[] confirmationItems) {
        mConfirmationItems = confirmationItems;
    }

    public void setEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    public void setSelectedItemIndex(Integer selectedItemIndex) {
        mSelectedItemIndex = selectedItemIndex;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("confirmationItems:");
        // Null fields print as empty text, so a fresh document with null items starts
        // "confirmationItems:,selectedItemIndex:".
        sb.append(mConfirmationItems == null ? "" : Arrays.toString(mConfirmationItems));
        sb.append(",selectedItemIndex:");
        sb.append(mSelectedItemIndex == null ? "" : mSelectedItemIndex);
        sb.append("isEditable:");
        sb.append(mIsEditable == null ? "" : mIsEditable);
        return sb.toString();
    }
}
