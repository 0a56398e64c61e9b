/*
 * Stateless UI document that is never editable; clone returns a field-less copy, or null only if
 * Object.clone refuses.
 */
package com.draratro.csx.sagent.recipe.common.uidoc;

public final class ContinueUiDocImplement implements UiDoc, Cloneable {

    @Override
    public final ContinueUiDocImplement clone() {
        ContinueUiDocImplement copy;
        try {
            copy = (ContinueUiDocImplement) super.clone();
        } catch (CloneNotSupportedException e) {
            copy = null;
        }
        return copy;
    }

    @Override
    public final boolean isEditable() {
        return false;
    }
}
