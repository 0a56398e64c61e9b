package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Defines dialog type. <br>
 * <ul>
 * <li> FULL_DISP - Fullscreen dialog
 * <li> TINY_DISP - Small dialog
 * <li> NO_DISP - No dialog (Only balloon)
 * <li> NO_DISP_A3 - No dialog (Only state)
 * <li> TINY_DISP_AIZU - Tiny dialog
 * </ul>
 *
 *
 */
public enum DialogType implements Transportable {

    /** Fullscreen dialog */
    FULL_DISP(0, "fullDsp"),

    /** Small dialog */
    TINY_DISP(1, "tinyDsp"),

    /** No dialog(Only balloon) */
    NO_DISP(2, "noDisp"),

    /** No dialog(Only state) */
    NO_DISP_A3(3, "noDispA3"),

    /** Tiny dialog */
    TINY_DISP_AIZU(4, "tinyDispAizu");

    /**
     * fromInt and fromName look constants up by these, so each value and name must stay unique.
     */
    private int mValue;

    private String mName;

    private DialogType(int value, String name) {
        mValue = value;
        mName = name;
    }

    /**
     * Unknown values, such as 5, return null rather than a default, so callers must handle it.
     */
    public static DialogType fromInt(final int value) {

        for (DialogType dialogType : DialogType.values()) {
            if (dialogType.getValue() == value) {
                return dialogType;
            }
        }

        return null;
    }

    /**
     * Compares against short names like "fullDsp", not FULL_DISP. The match is case-sensitive, and
     * null returns null.
     */
    public static DialogType fromName(final String name) {

        for (DialogType dialogType : DialogType.values()) {
            if (dialogType.getName().equals(name)) {
                return dialogType;
            }
        }

        return null;
    }

    /**
     * Get dialog type name.
     * @return - dialog type name.
     */
    public final String getName() {
        return mName;
    }

    /**
     * Get dialog type value.
     * @return - dialog type value.
     */
    public final int getValue() {
        return mValue;
    }

}
