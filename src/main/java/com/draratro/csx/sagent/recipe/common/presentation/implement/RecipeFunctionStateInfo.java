package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * Holds a recipe function state enum as its class name and constant name, so it survives JSON.
 */
public class RecipeFunctionStateInfo implements Transportable, Cloneable {

    private String mClassName;
    private String mName;

    public RecipeFunctionStateInfo() {
    }

    /**
     * @return the state, or null when none is set or the class cannot be found
     */
    public RecipeFunctionState getRecipeFunctionState() {
        return (RecipeFunctionState) EnumRef.resolve(mClassName, mName);
    }

    /**
     * Only enum states are stored; null clears the value.
     */
    public void setRecipeFunctionState(RecipeFunctionState recipeFunctionState) {
        mClassName = EnumRef.className(recipeFunctionState);
        mName = EnumRef.name(recipeFunctionState);
    }

    /**
     * Same as getRecipeFunctionState().
     */
    public RecipeFunctionState getObject() {
        return getRecipeFunctionState();
    }

    @Override
    public RecipeFunctionStateInfo clone() {
        try {
            return (RecipeFunctionStateInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return mClassName + "." + mName;
    }
}
