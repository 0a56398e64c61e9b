/*
 * Carries a Bluetooth address across processes in its string form. The address is kept as a string
 * and is parsed back into a BluetoothAddress only when getAddress is called.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;

import java.text.ParseException;

/**
 * Bluetoothのアドレスを運ぶParcelable。
 */
public final class BDAddressParcelable implements Parcelable {
    /**
     * Holds "" when no address was given, and this string is what writeToParcel sends.
     */
    private String address = "";

    public BDAddressParcelable(final BluetoothAddress s) {
        this.address = s == null ? "" : s.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns null when the stored string does not parse. This includes the empty string stored
     * for a null address, because it does not split into six fields.
     */
    public final BluetoothAddress getAddress() {
        BluetoothAddress address = null;
        try {
            address = BluetoothAddress.parse(this.address);
        } catch (final ParseException e) {
        }
        return address;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(address);
    }

    public static final Parcelable.Creator<BDAddressParcelable> CREATOR = new Parcelable.Creator<BDAddressParcelable>() {
        @Override
        public final BDAddressParcelable createFromParcel(final Parcel source) {
            return new BDAddressParcelable(source);
        }

        @Override
        public final BDAddressParcelable[] newArray(final int size) {
            return new BDAddressParcelable[size];
        }
    };

    private BDAddressParcelable(final Parcel source) {
        this.address = source.readString();
    }
}
