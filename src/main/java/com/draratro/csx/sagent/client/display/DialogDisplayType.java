/*
 * Dialog display modes, each with an int value and a name. Every mode except AUTO copies both from
 * the matching DialogType constant, and fromValue looks up a mode by its int value.
 */
package com.draratro.csx.sagent.client.display;

import com.draratro.csx.sagent.util.common.DialogType;

/**
 * ダイアログ表示タイプenum
 */
public enum DialogDisplayType {
    /**
     * AUTO has no DialogType counterpart and uses -1 as its value.
     */
    AUTO(-1, "auto"),
    FULL_DISP(DialogType.FULL_DISP.getValue(), DialogType.FULL_DISP.getName()),
    TINY_DISP(DialogType.TINY_DISP.getValue(), DialogType.TINY_DISP.getName()),
    NO_DISP(DialogType.NO_DISP.getValue(), DialogType.NO_DISP.getName()),
    NO_DISP_A3(DialogType.NO_DISP_A3.getValue(), DialogType.NO_DISP_A3.getName()),
    TINY_DISP_AIZU(DialogType.TINY_DISP_AIZU.getValue(), DialogType.TINY_DISP_AIZU.getName());

    private int mValue;

    private String mName;

    private DialogDisplayType(final int value, final String name) {
        this.mValue = value;
        this.mName = name;
    }

    public static DialogDisplayType fromValue(final int value) {
        DialogDisplayType type = null;
        // Returns null when no mode matches. The first declared match wins, so AUTO is checked
        // first.
        for (final DialogDisplayType t : DialogDisplayType.values()) {
            if (t.mValue == value) {
                type = t;
                break;
            }
        }
        return type;
    }

    public final String getName() {
        return mName;
    }

    public final int getValue() {
        return mValue;
    }
}
