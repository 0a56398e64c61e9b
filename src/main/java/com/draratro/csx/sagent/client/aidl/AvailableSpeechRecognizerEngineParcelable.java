/*
 * Carries a RecognizerEngineSet across Android process boundaries by flattening it to an int array
 * of engine ids. writeToParcel converts the set's engines through RecognizerEngine.toIntArray.
 * CREATOR rebuilds an instance through the private Parcel constructor, which maps the ids back
 * with RecognizerEngine.toEngineArray.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.client.recognizer.RecognizerEngine;
import com.draratro.csx.sagent.client.recognizer.RecognizerEngineSet;

public class AvailableSpeechRecognizerEngineParcelable implements Parcelable {
    private RecognizerEngineSet engineSet;

    public AvailableSpeechRecognizerEngineParcelable(final RecognizerEngineSet engines) {
        // A null set is rejected here with NullPointerException, so engineSet is never null
        // afterwards.
        this.engineSet = Preconditions.checkNotNull(engines);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final RecognizerEngineSet getEngineSet() {
        return engineSet;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // writeIntArray writes the length before the elements, which is what createIntArray in the
        // Parcel constructor expects to read back.
        parcel.writeIntArray(RecognizerEngine.toIntArray(this.engineSet.engines));
    }

    public static final Parcelable.Creator<AvailableSpeechRecognizerEngineParcelable> CREATOR =
            new Parcelable.Creator<AvailableSpeechRecognizerEngineParcelable>() {
                @Override
                public final AvailableSpeechRecognizerEngineParcelable createFromParcel(final Parcel source) {
                    return new AvailableSpeechRecognizerEngineParcelable(source);
                }

                @Override
                public final AvailableSpeechRecognizerEngineParcelable[] newArray(final int size) {
                    return new AvailableSpeechRecognizerEngineParcelable[size];
                }
            };

    private AvailableSpeechRecognizerEngineParcelable(final Parcel source) {
        // Unknown ids come back as GOOGLE, and an empty array makes RecognizerEngineSet throw
        // IllegalArgumentException.
        final RecognizerEngine[] engines = RecognizerEngine.toEngineArray(source.createIntArray());
        this.engineSet = new RecognizerEngineSet(engines);
    }
}
