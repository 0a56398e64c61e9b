/*
 * Handles one headset connection snapshot on the session handler. It reports the states to the
 * client, sets the tracked display capability from whether the headset is connected, and may end a
 * running dialog when SCO audio drops. BluetoothListenerAdapter creates and posts one of these for
 * each state change.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.BluetoothHeadsetStatesParcelable;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.ConnectionStatus;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

final class BluetoothHeadsetStatesTask implements Runnable {
    final BluetoothListenerAdapter adapter;
    final ConnectionStatus headsetStates;

    BluetoothHeadsetStatesTask(BluetoothListenerAdapter adapter, ConnectionStatus connectionStatus) {
        this.adapter = adapter;
        this.headsetStates = connectionStatus;
    }

    @Override
    public final void run() {
        try {
            this.adapter.session.callback
                    .onBluetoothHeadsetStatesChanged(new BluetoothHeadsetStatesParcelable(this.headsetStates));
        } catch (RemoteException e) {
            ClientManagerService.LOGGER.error(
                    "mCallback.onBluetoothHeadsetStatesChanged() failed.", e);
        }
        // A connected headset makes the capability NONE; any other connection state makes it
        // XHDPI. The tracker notifies its listener only when the value actually changes.
        if (this.adapter.session.densityTracker != null) {
            this.adapter.session.densityTracker
                    .updateDensity(HeadsetConnectionState.CONNECTED == this.headsetStates
                            .getConnectionState());
        }
        // An audio disconnect is reported only when all of these hold: the session is initialized,
        // SCO is disconnected, both flags are set, requestStopSession stopped a running dialog,
        // and no disconnect is already marked handled.
        if (this.adapter.session.serviceState.isInitialized()
                && ScoConnectionState.DISCONNECTED == this.headsetStates.getScoState()
                && this.headsetStates.getEnabledFlag()
                && this.headsetStates.getSecondaryFlag()) {
            // requestStopSession is evaluated first, so the stop is attempted even when the
            // disconnect is already marked handled. Only the error report depends on
            // audioDisconnectHandled, and that report passes false as its last flag.
            if (ClientManagerService.requestStopSession(this.adapter.session.service,
                    this.adapter.session, true) && !this.adapter.session.audioDisconnectHandled) {
                ClientManagerService.handleError(this.adapter.session,
                        new SAgentException(
                                SAgentErrorCode.SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED),
                        false);
            }
        }
        // Clears the handled mark on every SCO disconnect, after the check above, whether or not
        // the session is initialized. An earlier mark therefore never suppresses the report for a
        // later disconnect.
        if (ScoConnectionState.DISCONNECTED == this.headsetStates.getScoState()) {
            this.adapter.session.audioDisconnectHandled = false;
        }
    }
}
