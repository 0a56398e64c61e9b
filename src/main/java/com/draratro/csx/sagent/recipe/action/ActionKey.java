package com.draratro.csx.sagent.recipe.action;

import com.google.common.base.MoreObjects;

/**
 * Action key holding a version, a category and an action.<br>
 */
public final class ActionKey implements Cloneable {

    private int mVersion;
    private String category;
    private String action;

    /**
     * Cloning self method which is used in clone() method.
     *
     * @return new clone of this object.
     */
    private ActionKey cloneSelf() {
        try {
            // Works because the class is Cloneable; the copy is field by field, with the strings
            // shared.
            return (ActionKey) super.clone();
        } catch (CloneNotSupportedException e) {
            // Never reaches here.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object clone() {
        return cloneSelf();
    }

    @Override
    public String toString() {
        // The labels mCategory and mAction differ from the field names category and action.
        return MoreObjects.toStringHelper(this).add("mVersion", mVersion).add("mCategory", category).add("mAction", action).toString();
    }
}
