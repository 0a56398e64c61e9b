/*
 * Carries a BatteryStatus across processes as four ints. The public constructor flattens a
 * BatteryStatus, and writeToParcel and the private Parcel constructor move the ints in the same
 * order. toBatteryStatus then rebuilds a BatteryStatus from them.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.battery.BatteryStatus;

/**
 * BatteryStatus クラスを運ぶための Parcelable。
 */
public final class BatteryStatusParcelable implements Parcelable {
    private int mLevel;

    private int mScale;

    /**
     * Int value of the charging state, or -1 when the status had none.
     */
    private int chargingValue;

    private int pluggedValue;

    public BatteryStatusParcelable(final BatteryStatus s) {
        this.mLevel = s.getLevel();
        this.mScale = s.getScale();
        // Null charging and plugged states are stored as -1 because an int field cannot hold null;
        // toBatteryStatus turns them back into null.
        if (s.getCharging() == null) {
            this.chargingValue = -1;
        } else {
            this.chargingValue = s.getCharging().getValue();
        }
        if (s.getPlugged() != null) {
            this.pluggedValue = s.getPlugged().getValue();
        } else {
            this.pluggedValue = -1;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final BatteryStatus toBatteryStatus() {
        // Any negative value, not just -1, is read as an absent state.
        final BatteryStatus.Charging charging = this.chargingValue < 0 ? null : BatteryStatus.Charging.fromInt(this.chargingValue);
        final BatteryStatus.Plugged plugged = this.pluggedValue < 0 ? null : BatteryStatus.Plugged.fromInt(this.pluggedValue);
        return new BatteryStatus(this.mLevel, this.mScale, charging, plugged);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The write order here must match the read order in the Parcel constructor, because Parcel
        // values are read back by position, not by name.
        parcel.writeInt(mLevel);
        parcel.writeInt(mScale);
        parcel.writeInt(chargingValue);
        parcel.writeInt(pluggedValue);
    }

    private BatteryStatusParcelable(final Parcel source) {
        this.mLevel = source.readInt();
        this.mScale = source.readInt();
        this.chargingValue = source.readInt();
        this.pluggedValue = source.readInt();
    }

    public static final Parcelable.Creator<BatteryStatusParcelable> CREATOR = new Parcelable.Creator<BatteryStatusParcelable>() {
        @Override
        public final BatteryStatusParcelable createFromParcel(final Parcel source) {
            return new BatteryStatusParcelable(source);
        }

        @Override
        public final BatteryStatusParcelable[] newArray(final int size) {
            return new BatteryStatusParcelable[size];
        }
    };
}
