package com.draratro.csx.sagent.client.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.TemperatureUnit;

import java.util.HashMap;
import java.util.Map;

/**
 * Parcelable object that contains {@link TemperatureUnit} and parameters from update event.
 */
public final class UpdateParamParcelable implements Parcelable {
    private Bundle extras;

    private int temperatureUnitValue;

    /**
     * A fresh instance has null extras and a unit value of 0, not the -1 null marker.
     */
    public UpdateParamParcelable() {
        // nop
    }

    private UpdateParamParcelable(final Parcel in) {
        // The bundle is read before the int, matching writeToParcel. A null bundle written by
        // writeBundle reads back as null.
        this.extras = in.readBundle();
        this.temperatureUnitValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the {@link TemperatureUnit} instance.
     *
     * @return {@link TemperatureUnit} instance which wrapped.
     */
    public TemperatureUnit getTemperatureUnit() {
        // Until setTemperatureUnit is called this passes 0 to fromInt.
        return (temperatureUnitValue < 0) ? null : TemperatureUnit.fromInt(temperatureUnitValue);
    }

    /**
     * Get parameters from Bundle values.
     *
     * @return map of parameters.
     */
    public Map<String, String> getValues() {
        // Stays null only while extras were never set. After setValues a map is always returned,
        // possibly empty.
        Map<String, String> values = null;
        if (this.extras != null) {
            Bundle bundle = this.extras;

            values = new HashMap<String, String>();

            for (String key : bundle.keySet()) {
                // Bundle.getString gives null for a key whose value is not a String.
                values.put(key, bundle.getString(key));
            }
        }

        return values;
    }

    /**
     * Set the wrapped temperature unit.
     *
     * @param value TemperatureUnit, or null
     */
    public void setTemperatureUnit(final TemperatureUnit value) {
        temperatureUnitValue = (value == null) ? -1 : value.getValue();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeBundle(this.extras);
        out.writeInt(this.temperatureUnitValue);
    }

    /**
     * Set values from Map to Bundle.
     *
     * @param values map of parameters.
     */
    public void setValues(final Map<String, String> values) {
        // A null map still yields an empty bundle, so getValues then returns an empty map rather
        // than null.
        Bundle bundle = new Bundle();

        if (values != null) {
            for (String key : values.keySet()) {
                bundle.putString(key, values.get(key));
            }
        }
        this.extras = bundle;
    }

    public static final Parcelable.Creator<UpdateParamParcelable> CREATOR = new Parcelable.Creator<UpdateParamParcelable>() {
        @Override
        public UpdateParamParcelable createFromParcel(final Parcel in) {
            return new UpdateParamParcelable(in);
        }

        @Override
        public UpdateParamParcelable[] newArray(final int size) {
            return new UpdateParamParcelable[size];
        }
    };
}
