/*
 * Maps each confirmation mode to an int code and a lower-case name. Either value can be resolved
 * back to its constant by a linear scan, which returns null when nothing matches.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Defines confirmation type.
 *
 */
public enum ConfirmType implements Transportable {

    NORMAL(0, "normal"),

    SIMPLE(1, "simple");

    private int mValue;

    private String mName;

    private ConfirmType(int value, String name) {
        mValue = value;
        mName = name;
    }

    /**
     * Example: fromInt(1) gives SIMPLE, and fromInt(7) gives null.
     */
    public static ConfirmType fromInt(final int value) {

        for (ConfirmType confirmType : ConfirmType.values()) {
            if (confirmType.getValue() == value) {
                return confirmType;
            }
        }

        return null;
    }

    /**
     * Matching is case-sensitive: "simple" finds SIMPLE, while "Simple" and null both give null.
     */
    public static ConfirmType fromName(final String name) {

        for (ConfirmType confirmType : ConfirmType.values()) {
            if (confirmType.getName().equals(name)) {
                return confirmType;
            }
        }

        return null;
    }

    /**
     * Get name of confirm type.
     * @return - name of confirm type.
     */
    public final String getName() {
        return mName;
    }

    /**
     * Get confirm type value.
     * @return - confirm type value.
     */
    public final int getValue() {
        return mValue;
    }

}
