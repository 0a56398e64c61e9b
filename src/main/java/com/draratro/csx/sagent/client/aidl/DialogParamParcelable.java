/*
 * Carries the four boolean switches of a ClientSettings across a Parcel as four ints. The
 * constructor taking a ClientSettings stores each switch as 1 or 0, and getDialogParam builds a
 * new ClientSettings from them.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.settings.ClientSettings;

public final class DialogParamParcelable implements Parcelable {

    /**
     * The flags map in order to enableVoice, enableDialog, enableSound and enableDebug; that
     * mapping must stay the same in the constructor, getDialogParam and both Parcel methods.
     */
    private int flagOne;
    private int flagTwo;
    private int flagThree;
    private int flagFour;

    public DialogParamParcelable() {};

    /**
     * Stores each true switch as 1 and each false one as 0.
     */
    public DialogParamParcelable(ClientSettings clientParam) {
        this.flagOne = clientParam.enableVoice ? 1 : 0;
        this.flagTwo = clientParam.enableDialog ? 1 : 0;
        this.flagThree = clientParam.enableSound ? 1 : 0;
        this.flagFour = clientParam.enableDebug ? 1 : 0;
    }

    /**
     * Reads the four ints in the same order writeToParcel writes them.
     */
    private DialogParamParcelable(Parcel in) {
        this.flagOne = in.readInt();
        this.flagTwo = in.readInt();
        this.flagThree = in.readInt();
        this.flagFour = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any nonzero flag counts as true, so a value of 2 read from a Parcel still enables its
     * switch.
     */
    public ClientSettings getDialogParam() {
        ClientSettings clientParam = new ClientSettings();
        clientParam.enableVoice = this.flagOne != 0;
        clientParam.enableDialog = this.flagTwo != 0;
        clientParam.enableSound = this.flagThree != 0;
        clientParam.enableDebug = this.flagFour != 0;
        return clientParam;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flagOne);
        dest.writeInt(flagTwo);
        dest.writeInt(flagThree);
        dest.writeInt(flagFour);
    }

    public static final Parcelable.Creator<DialogParamParcelable> CREATOR = new Parcelable.Creator<DialogParamParcelable>() {
        @Override
        public DialogParamParcelable createFromParcel(Parcel _in) {
            return new DialogParamParcelable(_in);
        }

        @Override
        public DialogParamParcelable[] newArray(int size) {
            return new DialogParamParcelable[size];
        }
    };

}
