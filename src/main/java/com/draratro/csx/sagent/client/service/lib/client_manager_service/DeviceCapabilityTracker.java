/*
 * Keeps the current display capability and notifies one listener when it changes;
 * BluetoothHeadsetStatesTask drives it from the headset state.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.display.ScreenDensity;
import com.draratro.csx.sagent.client.display.ScreenDensityHolder;

public final class DeviceCapabilityTracker {
    private DisplayInfoListener listener;

    /**
     * Starts at XHDPI, so a first updateDensity(false) finds no change and notifies nothing.
     */
    ScreenDensityHolder deviceCapability = new ScreenDensityHolder(ScreenDensity.XHDPI);

    public DeviceCapabilityTracker(DisplayInfoListener displayInfoListener) {
        this.listener = displayInfoListener;
    }

    /**
     * Replaces the tracked capability (NONE when {@code updateValue} is set, XHDPI otherwise)
     * and notifies the listener if it changed.
     */
    public final void updateDensity(boolean updateValue) {
        ScreenDensityHolder screenDensityHolder = this.deviceCapability;
        this.deviceCapability =
                new ScreenDensityHolder(updateValue ? ScreenDensity.NONE : ScreenDensity.XHDPI);
        // Old and new holders are compared with equals, so repeated calls with the same flag stay
        // silent. A null listener turns notification off.
        if (this.listener != null && !screenDensityHolder.equals(this.deviceCapability)) {
            this.listener.onDisplayInfoChanged(this.deviceCapability);
        }
    }
}
