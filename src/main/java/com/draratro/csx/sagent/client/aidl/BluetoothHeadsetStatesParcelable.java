/*
 * Carries a HeadsetStatus across processes as two state ints and an address string. update
 * flattens a HeadsetStatus into these fields, and writeToParcel and readFromParcel move them in
 * the same order. toHeadsetStatus rebuilds a HeadsetStatus by mapping the ints back through each
 * enum's fromValue and parsing the address. An instance made with the no-argument constructor
 * describes a disconnected headset with no address.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

import java.text.ParseException;

/**
 * {@link HeadsetStatus} クラスを運ぶための Parcelable。
 * 
 */
public final class BluetoothHeadsetStatesParcelable implements Parcelable {

    private int connectionStateValue = HeadsetConnectionState.DISCONNECTED.getValue();

    private int scoStateValue = ScoConnectionState.DISCONNECTED.getValue();

    /**
     * Empty when the headset is not connected, since HeadsetStatus then holds a null address.
     */
    private String addressString = "";

    public BluetoothHeadsetStatesParcelable() {
        // 何も更新されていない時はすべて初期値で返す
    }

    public BluetoothHeadsetStatesParcelable(final HeadsetStatus status) {
        update(status);
    }

    public final void update(final HeadsetStatus status) {
        // Throws NullPointerException for a null status. The state getters used below return
        // non-null values because the HeadsetStatus constructor rejects or replaces null states.
        Preconditions.checkNotNull(status);
        connectionStateValue = status.getConnectionState().getValue();
        scoStateValue = status.getScoState().getValue();
        final BluetoothAddress address = status.getAddress();
        addressString = address == null ? "" : address.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final HeadsetStatus toHeadsetStatus() {
        // Unknown int values map to DISCONNECTED in both enums. If the connection value is
        // CONNECTED but the address string does not parse, the address stays null and the
        // HeadsetStatus constructor throws.
        final HeadsetConnectionState connectionState = HeadsetConnectionState.fromValue(connectionStateValue);
        final ScoConnectionState scoState = ScoConnectionState.fromValue(scoStateValue);
        BluetoothAddress address = null;
        try {
            address = BluetoothAddress.parse(addressString);
        } catch (final ParseException e) {
        }
        return new HeadsetStatus(connectionState, scoState, address);
    }

    protected final void readFromParcel(final Parcel parcel) {
        // Fields are read in the same order that writeToParcel writes them.
        connectionStateValue = parcel.readInt();
        scoStateValue = parcel.readInt();
        addressString = parcel.readString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(connectionStateValue);
        parcel.writeInt(scoStateValue);
        parcel.writeString(addressString);
    }

    private BluetoothHeadsetStatesParcelable(final Parcel source) {
        this.readFromParcel(source);
    }

    public static final Parcelable.Creator<BluetoothHeadsetStatesParcelable> CREATOR = new Parcelable.Creator<BluetoothHeadsetStatesParcelable>() {
        @Override
        public final BluetoothHeadsetStatesParcelable createFromParcel(final Parcel source) {
            return new BluetoothHeadsetStatesParcelable(source);
        }

        @Override
        public final BluetoothHeadsetStatesParcelable[] newArray(final int size) {
            return new BluetoothHeadsetStatesParcelable[size];
        }
    };
}
