package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable object that contains String.
 */
public final class StringParcelable implements Parcelable {
    private String mValue;

    /**
     * Leaves the value null until setString is called.
     */
    public StringParcelable() {
        // nop
    }

    private StringParcelable(final Parcel in) {
        // Shares the read logic with readFromParcel so both paths set the value the same way.
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the String value.
     *
     * @return a String value which wrapped.
     */
    public String getString() {
        return mValue;
    }

    /**
     * Read from parcel and set to this object.
     *
     * @param in parcel
     */
    protected void readFromParcel(final Parcel in) {
        // Overwrites any value held before. A null written by writeToParcel reads back as null.
        mValue = in.readString();
    }

    /**
     * Set String as wrapped.
     *
     * @param value String
     */
    public void setString(final String value) {
        mValue = value;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(mValue);
    }

    public static final Parcelable.Creator<StringParcelable> CREATOR = new Parcelable.Creator<StringParcelable>() {
        @Override
        public StringParcelable createFromParcel(final Parcel in) {
            return new StringParcelable(in);
        }

        @Override
        public StringParcelable[] newArray(final int size) {
            return new StringParcelable[size];
        }
    };

}
