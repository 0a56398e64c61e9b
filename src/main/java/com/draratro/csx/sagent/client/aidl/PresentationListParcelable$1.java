package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class PresentationListParcelable$1 implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new PresentationListParcelable(parcel, ((byte)0));
    }

    public final Object[] newArray(int size) {
        return new PresentationListParcelable[size];
    }
}
