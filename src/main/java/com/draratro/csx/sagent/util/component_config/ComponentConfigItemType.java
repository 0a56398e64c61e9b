package com.draratro.csx.sagent.util.component_config;

/**
 * Kind of a component config row.
 */
public enum ComponentConfigItemType {
    /** A recipe the client can run. */
    RECIPE(1),
    /** A reverse-invoker target that serves a recipe; its extra is the target class name. */
    REVERSE_INVOKER(2);

    private final int mValue;

    private ComponentConfigItemType(final int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /** Returns the type of the given value, or null when there is none. */
    public static ComponentConfigItemType fromInt(final int value) {
        for (ComponentConfigItemType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return null;
    }
}
