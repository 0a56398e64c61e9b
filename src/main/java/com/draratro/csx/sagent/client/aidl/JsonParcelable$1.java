package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonParcelable$1 implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new JsonParcelable(parcel, ((byte)0));
    }

    public final Object[] newArray(int size) {
        return new JsonParcelable[size];
    }
}
