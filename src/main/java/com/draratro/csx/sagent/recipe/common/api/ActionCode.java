/*
 * Action codes with an int value; NOP, the only constant, has value 0.
 */
package com.draratro.csx.sagent.recipe.common.api;

public enum ActionCode {

    NOP,;

    private int mValue = 0;

    private ActionCode() {
    }

    /**
     * Returns NOP for 0; any other value finds no constant and gives null.
     */
    public static ActionCode fromValue(final int value) {
        for (ActionCode code : values()) {
            if (code.mValue == value) {
                return code;
            }
        }
        return null;
    }

}
