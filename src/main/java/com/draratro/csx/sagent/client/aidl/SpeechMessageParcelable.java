/*
 * Holds the sentence text and silence duration of one SilentSentence for Parcel transport. It
 * writes the string and then the long, in the order the Parcel constructor reads them.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.speech.SilentSentence;

/**
 * Parcelable object that contains {@link SilentSentence}.
 */
public class SpeechMessageParcelable implements Parcelable {
    private String mSentence;

    private Long mSilenceDuration;

    private SpeechMessageParcelable(final Parcel in) {
        mSentence = in.readString();
        // readLong gives a primitive that is boxed into the Long field.
        mSilenceDuration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Interface to wrapped {@link SilentSentence}.
     *
     * @return Wrapped {@link SilentSentence}
     */
    public final SilentSentence toSpeechMessage() {
        // Each call builds a new SilentSentence from the two stored fields.
        return new SilentSentence(mSentence, mSilenceDuration);
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(mSentence);
        // Unboxes the Long for writeLong. This write must stay after the string to match the read
        // order.
        out.writeLong(mSilenceDuration);
    }

    public static final Parcelable.Creator<SpeechMessageParcelable> CREATOR = new Parcelable.Creator<SpeechMessageParcelable>() {
        @Override
        public SpeechMessageParcelable createFromParcel(final Parcel in) {
            return new SpeechMessageParcelable(in);
        }

        @Override
        public SpeechMessageParcelable[] newArray(final int size) {
            return new SpeechMessageParcelable[size];
        }
    };
}
