package com.draratro.csx.sagent.recipe.common.presentation.implement;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Holds a recipe function enum as its class name and constant name, so it survives JSON.
 */
public class RecipeFunctionInfo implements Transportable, Cloneable {

    private String mClassName;
    private String mName;

    public RecipeFunctionInfo() {
    }

    /**
     * @return the function, or null when none is set or the class cannot be found
     */
    public RecipeFunction getRecipeFunction() {
        return (RecipeFunction) EnumRef.resolve(mClassName, mName);
    }

    /**
     * Only enum functions are stored; null clears the value.
     */
    public void setRecipeFunction(RecipeFunction recipeFunction) {
        mClassName = EnumRef.className(recipeFunction);
        mName = EnumRef.name(recipeFunction);
    }

    /**
     * Same as getRecipeFunction().
     */
    public RecipeFunction getObject() {
        return getRecipeFunction();
    }

    @Override
    public RecipeFunctionInfo clone() {
        try {
            return (RecipeFunctionInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return mClassName + "." + mName;
    }
}
