/*
 * Reacts to display capability changes from DeviceCapabilityTracker. It forwards the new value to
 * the client, then stores the value in the dialog-type resolver and has the resolver recompute.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.DeviceCapabilityParcelable;
import com.draratro.csx.sagent.client.display.ScreenDensityHolder;

final class DeviceCapabilityCallbackAdapter implements DisplayInfoListener {
    final ClientSession session;

    DeviceCapabilityCallbackAdapter(ClientSession clientSession) {
        this.session = clientSession;
    }

    @Override
    public final void onDisplayInfoChanged(ScreenDensityHolder screenDensityHolder) {
        try {
            this.session.callback
                    .onDeviceCapabilityChanged(new DeviceCapabilityParcelable(screenDensityHolder));
        } catch (RemoteException e) {
            ClientManagerService.LOGGER.error(
                    "mCallback.onDeviceCapabilityChanged() failed.", e);
        }
        if (this.session.layoutTracker != null) {
            DialogTypeResolver dialogTypeResolver = this.session.layoutTracker;
            // The display info is stored before refresh so the resolver computes from the new
            // value. A failed client call above does not skip this step.
            dialogTypeResolver.mDisplayInfo = screenDensityHolder;
            dialogTypeResolver.refresh();
        }
    }
}
