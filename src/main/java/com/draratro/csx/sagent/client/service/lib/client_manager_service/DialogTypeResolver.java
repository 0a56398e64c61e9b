/*
 * Maps a display mode, a device type string and a screen density to a DialogType and notifies a
 * listener when the result changes. An explicit mode is returned as-is; AUTO picks by device type
 * first and falls back to screen density. refresh() recomputes the cached type from the
 * package-visible fields, so changes to them take effect only after a refresh.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.display.DialogDisplayType;
import com.draratro.csx.sagent.client.display.ScreenDensity;
import com.draratro.csx.sagent.client.display.ScreenDensityHolder;
import com.draratro.csx.sagent.util.common.DialogType;

public final class DialogTypeResolver {
    private DialogTypeListener mListener;

    DialogDisplayType mDisplayMode = DialogDisplayType.AUTO;

    ScreenDensityHolder mDisplayInfo = new ScreenDensityHolder(ScreenDensity.XHDPI);

    String mDeviceType;

    /**
     * Fields initialize in declaration order, so this runs with the two defaults above and a null
     * device type; no listener is notified for this initial value.
     */
    DialogType mDialogType = DialogTypeResolver.resolveDialogType(
            mDisplayMode, mDeviceType, mDisplayInfo);

    public DialogTypeResolver(DialogTypeListener listener) {
        mListener = listener;
    }

    final void refresh() {
        DialogType old = mDialogType;
        mDialogType = resolveDialogType(mDisplayMode, mDeviceType, mDisplayInfo);
        DialogTypeListener listener = mListener;
        // Enum constants are compared by identity, so the listener hears only real changes, and
        // nothing is sent when no listener was given.
        if (listener != null && old != mDialogType) {
            listener.onDialogTypeChanged(mDialogType);
        }
    }

    private static DialogType resolveDialogType(DialogDisplayType mode, String deviceType, ScreenDensityHolder displayInfo) {
        // Stays FULL_DISP for any mode without a case below. With AUTO, A3 and CROFT both map to
        // NO_DISP_A3 and AIZU to TINY_DISP_AIZU; other devices go by density: NONE to NO_DISP,
        // TINY to TINY_DISP, anything else to FULL_DISP.
        DialogType newType = DialogType.FULL_DISP;
        // A null mode throws NullPointerException at this switch.
        switch (mode) {
            case AUTO:
                if ("A3".equals(deviceType)) {
                    newType = DialogType.NO_DISP_A3;
                } else if ("AIZU".equals(deviceType)) {
                    newType = DialogType.TINY_DISP_AIZU;
                } else if ("CROFT".equals(deviceType)) {
                    newType = DialogType.NO_DISP_A3;
                } else {
                    switch (displayInfo.getDensity()) {
                        case NONE:
                            newType = DialogType.NO_DISP;
                            break;
                        case TINY:
                            newType = DialogType.TINY_DISP;
                            break;
                        default:
                            newType = DialogType.FULL_DISP;
                            break;
                    }
                }
                break;
            case TINY_DISP_AIZU:
                newType = DialogType.TINY_DISP_AIZU;
                break;
            case TINY_DISP:
                newType = DialogType.TINY_DISP;
                break;
            case NO_DISP:
                newType = DialogType.NO_DISP;
                break;
            case NO_DISP_A3:
                newType = DialogType.NO_DISP_A3;
                break;
            case FULL_DISP:
                newType = DialogType.FULL_DISP;
                break;
        }
        return newType;
    }
}
