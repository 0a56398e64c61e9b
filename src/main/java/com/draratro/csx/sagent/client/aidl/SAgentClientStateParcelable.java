/*
 * Carries a ClientState across the binder as its enum name. The stub creates one with the default
 * UNINITIALIZED, the implementation sets it, and the proxy refills the caller's holder through
 * readFromParcel. A null state is written as an empty string, and the read turns it back into
 * null.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.core.state.ClientState;

public final class SAgentClientStateParcelable implements Parcelable {

    private ClientState mState = ClientState.UNINITIALIZED;

    public SAgentClientStateParcelable() {
    }

    public SAgentClientStateParcelable(ClientState state) {
        mState = state;
    }

    private SAgentClientStateParcelable(Parcel in) {
        readFromParcel(in);
    }

    SAgentClientStateParcelable(Parcel in, byte unused) {
        this(in);
    }

    public void setState(ClientState state) {
        mState = state;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null state is written as an empty string, so the reader always gets a string.
        dest.writeString(mState == null ? "" : mState.name());
    }

    public static final Parcelable.Creator<SAgentClientStateParcelable> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new SAgentClientStateParcelable(parcel, ((byte)0));
        }

        public final Object[] newArray(int size) {
            return new SAgentClientStateParcelable[size];
        }
    };

    public ClientState getStateValue() {
        return mState;
    }

    public void readFromParcel(Parcel source) {
        try {
            // Example: the empty string written for a null state makes valueOf throw
            // IllegalArgumentException, so mState becomes null again. Any unknown name, for
            // instance one from a receiver with different enum constants, is also read as null.
            mState = ClientState.valueOf(source.readString());
        } catch (IllegalArgumentException e) {
            mState = null;
        }
    }
}
