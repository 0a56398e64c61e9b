/*
 * Carries an UpdateErrorCode across a Parcel by its enum constant name. A null error is written as
 * an empty string and read back as null, because no constant has that name.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;

public final class DataInstallErrorParcelable implements Parcelable {
    /**
     * Defaults to OTHER, so the no-argument constructor yields that code instead of null.
     */
    private UpdateErrorCode error = UpdateErrorCode.OTHER;

    public DataInstallErrorParcelable() {
    };

    public DataInstallErrorParcelable(UpdateErrorCode errorCode) {
        this.error = errorCode;
    }

    /**
     * The error travels as its constant name; a name that matches no UpdateErrorCode constant
     * makes valueOf throw, and the catch leaves the error null.
     */
    private DataInstallErrorParcelable(final Parcel in) {
        try {
            error = UpdateErrorCode.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            error = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UpdateErrorCode getError() {
        return error;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes null as an empty string, which the Parcel constructor turns back into null.
        dest.writeString(error == null ? "" : error.name());
    }

    public static final Parcelable.Creator<DataInstallErrorParcelable> CREATOR = new Parcelable.Creator<DataInstallErrorParcelable>() {
        @Override
        public DataInstallErrorParcelable createFromParcel(final Parcel source) {
            return new DataInstallErrorParcelable(source);
        }

        @Override
        public DataInstallErrorParcelable[] newArray(final int size) {
            return new DataInstallErrorParcelable[size];
        }
    };
}
