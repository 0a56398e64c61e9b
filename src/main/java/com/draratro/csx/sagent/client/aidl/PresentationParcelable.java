/*
 * Carries a single presentation as a class name and JSON string through JsonParcelableBase.
 * getPresentation restores the stored class, while getBasePresentation deserializes as
 * BasePresentation. Both return null when deserialization fails.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

public final class PresentationParcelable extends JsonParcelableBase {

    public PresentationParcelable(String className, String data) {
        super(className, data);
    }

    public Presentation getPresentation() {
        Presentation rst = null;
        try {
            // The ClassCastException is caught here because the erased cast inside getObject only
            // happens at this assignment.
            rst = getObject();
        } catch (ClassCastException e) {
            // do nothing
        }
        return rst;
    }

    public BasePresentation getBasePresentation() {
        BasePresentation rst = null;
        try {
            // getObjectAs swallows its own failures, so null is returned for unreadable data.
            rst = getObjectAs(BasePresentation.class);
        } catch (ClassCastException e) {
            // do nothing
        }
        return rst;
    }

    public static final Parcelable.Creator<PresentationParcelable> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new PresentationParcelable(parcel, ((byte)0));
        }

        public final Object[] newArray(int size) {
            return new PresentationParcelable[size];
        }
    };

    private PresentationParcelable(Parcel in) {
        super(in);
    }

    PresentationParcelable(Parcel in, byte unused) {
        this(in);
    }
}
