/*
 * Carries a list of SpeechMessageParcelable items across a Parcel and hands them back as
 * SilentSentence objects. There is no public constructor, so instances come only from CREATOR
 * reading a Parcel.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.speech.SilentSentence;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable object that contains list of {@link SpeechMessageParcelable}.
 */
public final class SpeechMessageListParcelable implements Parcelable {
    private List<SpeechMessageParcelable> messages;

    private SpeechMessageListParcelable(final Parcel in) {
        // createTypedArrayList uses the item CREATOR to rebuild each element, matching the
        // writeTypedList call in writeToParcel.
        this.messages = in.createTypedArrayList(SpeechMessageParcelable.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the messages wrapped by the {@link SpeechMessageParcelable} list.
     *
     * @return {@link SilentSentence} list.
     */
    public List<SilentSentence> getMessages() {
        // Builds a new list on every call, converting each wrapped item in order. Changes to the
        // returned list therefore do not touch the stored items.
        final List<SilentSentence> list = new ArrayList<SilentSentence>();
        for (final SpeechMessageParcelable p : this.messages) {
            list.add(p.toSpeechMessage());
        }
        return list;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeTypedList(this.messages);
    }

    public static final Parcelable.Creator<SpeechMessageListParcelable> CREATOR = new Parcelable.Creator<SpeechMessageListParcelable>() {
        @Override
        public SpeechMessageListParcelable createFromParcel(final Parcel in) {
            return new SpeechMessageListParcelable(in);
        }

        @Override
        public SpeechMessageListParcelable[] newArray(final int size) {
            return new SpeechMessageListParcelable[size];
        }
    };
}
