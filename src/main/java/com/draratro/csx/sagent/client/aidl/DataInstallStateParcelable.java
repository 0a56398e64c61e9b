/*
 * Carries an InstallState across a Parcel by its enum constant name. A null state is written as an
 * empty string and read back as null, because no constant has that name.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.status.InstallState;

public final class DataInstallStateParcelable implements Parcelable {
    /**
     * Defaults to NOT_INSTALLED_NO_DOWNLOAD, so the no-argument constructor yields that state
     * instead of null.
     */
    private InstallState state = InstallState.NOT_INSTALLED_NO_DOWNLOAD;

    public DataInstallStateParcelable() {
    };

    public DataInstallStateParcelable(InstallState state) {
        this.state = state;
    }

    /**
     * The state travels as its constant name; a name that matches no InstallState constant makes
     * valueOf throw, and the catch leaves the state null.
     */
    private DataInstallStateParcelable(final Parcel in) {
        try {
            state = InstallState.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            state = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public InstallState getState() {
        return state;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes null as an empty string, which the Parcel constructor turns back into null.
        dest.writeString(state == null ? "" : state.name());
    }

    public static final Parcelable.Creator<DataInstallStateParcelable> CREATOR = new Parcelable.Creator<DataInstallStateParcelable>() {
        @Override
        public DataInstallStateParcelable createFromParcel(final Parcel source) {
            return new DataInstallStateParcelable(source);
        }

        @Override
        public DataInstallStateParcelable[] newArray(final int size) {
            return new DataInstallStateParcelable[size];
        }
    };
}
