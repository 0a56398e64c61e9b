/*
 * Moves one float across a Parcel, set through setValue and read back through getValue.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public final class FloatParcelable implements Parcelable {

    /**
     * Stays 0.0f until setValue or readFromParcel sets it.
     */
    private float value;

    public FloatParcelable() {}

    /**
     * Delegates to readFromParcel so that the Creator and any other reader share one way of
     * filling the value.
     */
    private FloatParcelable(final Parcel in) {
        readFromParcel(in);
    }

    public void setValue(final float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads exactly the one float that writeToParcel writes.
     */
    protected void readFromParcel(final Parcel in) {
        value = in.readFloat();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeFloat(value);
    }

    public static final Parcelable.Creator<FloatParcelable> CREATOR = new Parcelable.Creator<FloatParcelable>() {
        @Override
        public FloatParcelable createFromParcel(final Parcel source) {
            return new FloatParcelable(source);
        }

        @Override
        public FloatParcelable[] newArray(final int size) {
            return new FloatParcelable[size];
        }
    };

}
