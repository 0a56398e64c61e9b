/*
 * Carries a ResultCode across a Parcel as its int value, using -1 to mark a missing result so that
 * null comes back out of the Parcel as null.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.result.ResultCode;

/**
 * Parcelable object that contains {@link ResultCode}.
 */
public final class SmartAlarmSetResultParcelable implements Parcelable {
    private int resultCode;

    /**
     * Constructor from parameters.
     *
     * @param smartAlarmSetResult wrapped ResultCode.
     */
    public SmartAlarmSetResultParcelable(final ResultCode smartAlarmSetResult) {
        // A null result is stored as -1. A non-null one keeps its getValue number; for example, a
        // code whose value is 3 is stored and parcelled as 3.
        resultCode = (smartAlarmSetResult != null) ? smartAlarmSetResult.getValue() : -1;
    }

    private SmartAlarmSetResultParcelable(final Parcel in) {
        resultCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the {@link ResultCode}.
     *
     * @return wrapped {@link ResultCode}.
     */
    public ResultCode getSmartAlarmSetResult() {
        // Any negative number, not just -1, reads back as null. Zero and above go through
        // ResultCode.fromValue.
        return (resultCode < 0) ? null : ResultCode.fromValue(resultCode);
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(resultCode);
    }

    public static final Creator<SmartAlarmSetResultParcelable> CREATOR = new Creator<SmartAlarmSetResultParcelable>() {
        @Override
        public SmartAlarmSetResultParcelable createFromParcel(final Parcel in) {
            return new SmartAlarmSetResultParcelable(in);
        }

        @Override
        public SmartAlarmSetResultParcelable[] newArray(final int size) {
            return new SmartAlarmSetResultParcelable[size];
        }
    };
}
