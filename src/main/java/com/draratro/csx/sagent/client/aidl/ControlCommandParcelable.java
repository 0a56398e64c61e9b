/*
 * Delivers an ActionCode over a Parcel as a single int. Instances are only made by CREATOR from a
 * Parcel, and getControlCommand turns the int back into an ActionCode.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.recipe.common.api.ActionCode;

public final class ControlCommandParcelable implements Parcelable {

    private int controlCommand;

    /**
     * Only constructor, so an instance always comes from a Parcel through CREATOR.
     */
    private ControlCommandParcelable(final Parcel in) {
        controlCommand = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A negative value means no command and gives null; any other value is looked up with
     * ActionCode.fromValue.
     */
    public ActionCode getControlCommand() {
        if (controlCommand < 0) {
            return null;
        }

        return ActionCode.fromValue(controlCommand);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(controlCommand);
    }

    public static final Parcelable.Creator<ControlCommandParcelable> CREATOR = new Parcelable.Creator<ControlCommandParcelable>() {
        @Override
        public ControlCommandParcelable createFromParcel(final Parcel source) {
            return new ControlCommandParcelable(source);
        }

        @Override
        public ControlCommandParcelable[] newArray(final int size) {
            return new ControlCommandParcelable[size];
        }
    };
}
