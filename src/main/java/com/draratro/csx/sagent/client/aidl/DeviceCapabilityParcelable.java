/*
 * Carries a screen density across a Parcel as one int. setCapability takes the density's value
 * from a ScreenDensityHolder, and getCapability wraps ScreenDensity.fromValue of that int in a new
 * holder.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.display.ScreenDensity;
import com.draratro.csx.sagent.client.display.ScreenDensityHolder;

public final class DeviceCapabilityParcelable implements Parcelable {

    /**
     * Holds the ScreenDensity value; it stays 0 until setCapability or readFromParcel sets it.
     */
    private int capability;

    public DeviceCapabilityParcelable() {}

    public DeviceCapabilityParcelable(final ScreenDensityHolder screenDensity) {
        setCapability(screenDensity);
    }

    private DeviceCapabilityParcelable(final Parcel in) {
        readFromParcel(in);
    }

    /**
     * Stores only the density's int value, not the holder itself.
     */
    public void setCapability(final ScreenDensityHolder capability) {
        this.capability = capability.getDensity().getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new holder on every call, so changing the returned holder does not change this
     * object.
     */
    public ScreenDensityHolder getCapability() {
        return new ScreenDensityHolder(ScreenDensity.fromValue(capability));
    }

    /**
     * Shared by the Parcel constructor and any caller that refills an existing instance.
     */
    protected void readFromParcel(final Parcel in) {
        capability = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(capability);
    }

    public static final Parcelable.Creator<DeviceCapabilityParcelable> CREATOR = new Parcelable.Creator<DeviceCapabilityParcelable>() {
        @Override
        public DeviceCapabilityParcelable createFromParcel(final Parcel source) {
            return new DeviceCapabilityParcelable(source);
        }

        @Override
        public DeviceCapabilityParcelable[] newArray(final int size) {
            return new DeviceCapabilityParcelable[size];
        }
    };

}
