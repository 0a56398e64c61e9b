/*
 * Carries a single int across the binder, mostly as an out-parameter holder. The service side
 * creates an empty one, the implementation calls setInt, writeToParcel sends the int, and the
 * caller's holder takes it back through readFromParcel. Both directions handle exactly one int.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelable implements Parcelable {

    private int mValue;

    public static final Parcelable.Creator<IntParcelable> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new IntParcelable(parcel, ((byte)0));
        }

        public final Object[] newArray(int size) {
            return new IntParcelable[size];
        }
    };

    public IntParcelable() {
    }

    private IntParcelable(Parcel in) {
        readFromParcel(in);
    }

    IntParcelable(Parcel in, byte unused) {
        this(in);
    }

    public final int describeContents() {
        return 0;
    }

    public final int getInt() {
        return this.mValue;
    }

    public final void setInt(int value) {
        this.mValue = value;
    }

    /**
     * protected still gives access within this package, which lets the proxy refill a caller's
     * holder in place.
     */
    protected final void readFromParcel(Parcel source) {
        this.mValue = source.readInt();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mValue);
    }
}
