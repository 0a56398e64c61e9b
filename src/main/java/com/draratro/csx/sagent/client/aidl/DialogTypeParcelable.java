/*
 * Carries a DialogType across a Parcel as one int, with -1 standing for no dialog type. The setter
 * maps null to -1, and the getter maps any negative value back to null before looking the value up
 * with DialogType.fromInt.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.DialogType;

public final class DialogTypeParcelable implements Parcelable {

    /**
     * Starts at -1 so that a new instance reports no dialog type until one is set.
     */
    private int dialogType = -1;

    public DialogTypeParcelable() {}

    public DialogTypeParcelable(DialogType dialogType) {
        setDialogType(dialogType);
    }

    private DialogTypeParcelable(final Parcel in) {
        readFromParcel(in);
    }

    public void setDialogType(final DialogType dialogType) {
        // Null is stored as -1; any other type is stored by its int value.
        this.dialogType = (dialogType == null) ? -1 : dialogType.getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A negative value, including the -1 written for null, gives null without calling
     * DialogType.fromInt.
     */
    public DialogType getDialogType() {
        if (dialogType < 0) {
            return null;
        }

        return DialogType.fromInt(dialogType);
    }

    /**
     * Shared by the Parcel constructor and any caller that refills an existing instance.
     */
    protected void readFromParcel(final Parcel in) {
        dialogType = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(dialogType);
    }

    public static final Parcelable.Creator<DialogTypeParcelable> CREATOR = new Parcelable.Creator<DialogTypeParcelable>() {
        @Override
        public DialogTypeParcelable createFromParcel(final Parcel source) {
            return new DialogTypeParcelable(source);
        }

        @Override
        public DialogTypeParcelable[] newArray(final int size) {
            return new DialogTypeParcelable[size];
        }
    };

}
