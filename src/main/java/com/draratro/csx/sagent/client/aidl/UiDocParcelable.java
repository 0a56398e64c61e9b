/*
 * Wraps a UiDoc for Parcel transport by handing all storage and parcelling to JsonParcelableBase.
 * The class adds only typed constructors and its own CREATOR.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

/**
 * Parcelable object that contains {@link UiDoc} instance.
 *
 */
public final class UiDocParcelable extends JsonParcelableBase {
    /**
     * Constructor from parameters.
     *
     * @param uiDoc wrapped UiDoc.
     */
    public UiDocParcelable(UiDoc uiDoc) {
        super(uiDoc);
    }


    private UiDocParcelable(Parcel in) {
        // The base constructor does the reading. This private constructor exists so that CREATOR
        // can return the UiDocParcelable type.
        super(in);
    }

    public static final Parcelable.Creator<UiDocParcelable> CREATOR = new Parcelable.Creator<UiDocParcelable>() {
        @Override
        public UiDocParcelable createFromParcel(final Parcel in) {
            return new UiDocParcelable(in);
        }

        @Override
        public UiDocParcelable[] newArray(final int size) {
            return new UiDocParcelable[size];
        }
    };
}
