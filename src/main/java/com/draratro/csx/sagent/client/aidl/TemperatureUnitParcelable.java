/*
 * Carries a TemperatureUnit across a Parcel as its int value, with -1 marking no unit so that null
 * comes back out as null. Only the int is parcelled; the enum is rebuilt on each
 * getTemperatureUnit call.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.TemperatureUnit;

/**
 * Parcelable object that contains {@link TemperatureUnit}.
 */
public final class TemperatureUnitParcelable implements Parcelable {
    private int temperatureUnitValue;

    /**
     * Constructor from parameters.
     *
     * @param temperatureUnit wrapped TemperatureUnit.
     */
    public TemperatureUnitParcelable(final TemperatureUnit temperatureUnit) {
        // A null unit becomes -1. Otherwise the unit's getValue number is kept unchanged.
        temperatureUnitValue = (temperatureUnit == null) ? -1 : temperatureUnit.getValue();
    }

    private TemperatureUnitParcelable(final Parcel in) {
        temperatureUnitValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the {@link TemperatureUnit} object.
     *
     * @return {@link TemperatureUnit} instance which wrapped.
     */
    public TemperatureUnit getTemperatureUnit() {
        // Any negative value, not only -1, reads back as null. Zero and above are mapped back
        // through TemperatureUnit.fromInt, so the round trip depends on fromInt accepting the
        // values getValue produces.
        return (temperatureUnitValue < 0) ? null : TemperatureUnit.fromInt(temperatureUnitValue);
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(temperatureUnitValue);
    }

    public static final Parcelable.Creator<TemperatureUnitParcelable> CREATOR = new Parcelable.Creator<TemperatureUnitParcelable>() {
        @Override
        public TemperatureUnitParcelable createFromParcel(final Parcel in) {
            return new TemperatureUnitParcelable(in);
        }

        @Override
        public TemperatureUnitParcelable[] newArray(final int size) {
            return new TemperatureUnitParcelable[size];
        }
    };
}
