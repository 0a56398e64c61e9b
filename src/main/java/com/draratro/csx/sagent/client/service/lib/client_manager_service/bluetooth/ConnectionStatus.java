/*
 * Value object that adds an enabled flag and a secondary flag to the headset status. Both flags
 * take part in equality and hashing, so two snapshots are equal only when the base state and both
 * flags match.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

public class ConnectionStatus extends HeadsetStatus {
    public ConnectionStatus(HeadsetConnectionState headsetConnectionState, ScoConnectionState scoConnectionState, BluetoothAddress bluetoothAddress, boolean enabled, boolean secondary) {
        super(headsetConnectionState, scoConnectionState, bluetoothAddress);
        this.secondaryFlag = secondary;
        this.enabledFlag = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ConnectionStatus) && super.equals(obj) && this.enabledFlag == ConnectionStatus.class.cast(obj).enabledFlag && this.secondaryFlag == ConnectionStatus.class.cast(obj).secondaryFlag;
    }

    @Override
    public int hashCode() {
        // Joins the base hash and both flags as text, e.g. 42, true, false gives "42truefalse",
        // then hashes that string, so equal objects get equal hashes.
        return ("" + super.hashCode() + this.enabledFlag + this.secondaryFlag).hashCode();
    }

    public final boolean getEnabledFlag() {
        return this.enabledFlag;
    }

    public final boolean getSecondaryFlag() {
        return this.secondaryFlag;
    }

    private final boolean enabledFlag;
    private final boolean secondaryFlag;
}
