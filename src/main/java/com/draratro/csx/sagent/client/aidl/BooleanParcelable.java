/*
 * Wraps a single boolean as an int so it can be passed across processes, with 1 for true and 0 for
 * false. The value can be changed after creation through setFlag and readFromParcel.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Booleanのビットレベル表現。
 * 
 */
public final class BooleanParcelable implements Parcelable {
    /**
     * Starts at 0, so the no-argument constructor gives false.
     */
    private int flag;

    public BooleanParcelable() {
        // nothing to do
    }

    /**
     * 引数は使われず、常に {@code false} で初期化する。
     */
    public BooleanParcelable(final byte ignored) {
        this.setFlag(false);
    }

    public final void setFlag(final boolean flag) {
        this.flag = flag ? 1 : 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean isFlag() {
        // Any nonzero int counts as true, so a parceled 2 also reads as true.
        return flag != 0 ? true : false;
    }

    protected final void readFromParcel(final Parcel parcel) {
        // Overwrites the current value with the next int in the parcel; the Parcel constructor
        // uses this.
        flag = parcel.readInt();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(flag);
    }

    private BooleanParcelable(final Parcel source) {
        this.readFromParcel(source);
    }

    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new Parcelable.Creator<BooleanParcelable>() {
        @Override
        public final BooleanParcelable createFromParcel(final Parcel source) {
            return new BooleanParcelable(source);
        }

        @Override
        public final BooleanParcelable[] newArray(final int size) {
            return new BooleanParcelable[size];
        }
    };

}
