package com.draratro.csx.sagent.util.component_config;

/**
 * Id of a component (recipe). Two ids are equal when their codes are.
 */
public class ComponentConfigItemId {
    private final String mCode;

    public ComponentConfigItemId(final String code) {
        mCode = code;
    }

    public final String getCode() {
        return mCode;
    }

    /** The name is the code; the parcel round trip looks it up again by name. */
    public final String getName() {
        return mCode;
    }

    public int ordinal() {
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ComponentConfigItemId && mCode.equals(((ComponentConfigItemId) o).mCode);
    }

    @Override
    public final int hashCode() {
        return mCode.hashCode();
    }

    @Override
    public String toString() {
        return mCode;
    }
}
