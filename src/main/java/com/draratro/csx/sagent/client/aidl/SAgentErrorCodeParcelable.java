/*
 * Wraps an SAgentErrorCode so it can cross a Parcel boundary, sending the enum by its constant
 * name and rebuilding it through the private Parcel constructor that CREATOR calls. A null code
 * comes back out as null.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

/**
 * Parcelable object that contains {@link SAgentErrorCode}.
 */
public final class SAgentErrorCodeParcelable implements Parcelable {
    private SAgentErrorCode mErrorCode;

    /**
     * Constructor from parameters.
     *
     * @param errorCode wrapped SAgentErrorCode.
     */
    public SAgentErrorCodeParcelable(final SAgentErrorCode errorCode) {
        mErrorCode = errorCode;
    }

    private SAgentErrorCodeParcelable(final Parcel in) {
        try {
            // The name written by writeToParcel is looked up again here, so the same constant name
            // must exist in the receiving side's enum.
            mErrorCode = SAgentErrorCode.valueOf(in.readString());

        } catch (IllegalArgumentException ex) {
            // An unknown name, including the empty string written for a null code, makes valueOf
            // throw, so the code is read back as null.
            mErrorCode = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the error code.
     *
     * @return the wrapped {@link SAgentErrorCode}, or null.
     */
    public SAgentErrorCode getErrorCode() {
        return mErrorCode;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString((mErrorCode == null) ? "" : mErrorCode.name());
    }

    public static final Parcelable.Creator<SAgentErrorCodeParcelable> CREATOR = new Parcelable.Creator<SAgentErrorCodeParcelable>() {
        @Override
        public SAgentErrorCodeParcelable createFromParcel(final Parcel in) {
            return new SAgentErrorCodeParcelable(in);
        }

        @Override
        public SAgentErrorCodeParcelable[] newArray(final int size) {
            return new SAgentErrorCodeParcelable[size];
        }
    };

}
