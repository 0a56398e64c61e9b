package com.draratro.csx.sagent.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.client.ui.ScreenState;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

/**
 * Parcelable object that contains the start data of a {@link ScreenState}.
 * <p>
 * See the {@link ScreenState#doc} field,
 * {@link ScreenState#settings} field,
 * {@link ScreenState#bluetoothAddress} field.
 */
public final class StartParamParcelable implements Parcelable {
    private UiDocParcelable uiDoc;
    private DialogParamParcelable dialogParam;
    private BDAddressParcelable bdAddress;

    /**
     * Constructor from parameters.
     *
     * @param screenState a {@link ScreenState} from which to pull values from.
     */
    public StartParamParcelable(final ScreenState screenState) {
        // screenState itself must not be null. Each of its three fields may be null and is then
        // kept as a null wrapper.
        UiDoc uidoc = screenState.doc;
        this.uiDoc = (uidoc == null) ? null : new UiDocParcelable(uidoc);
        ClientSettings settings = screenState.settings;
        this.dialogParam = (settings == null) ? null : new DialogParamParcelable(settings);
        BluetoothAddress btaddress = screenState.bluetoothAddress;
        this.bdAddress = (btaddress == null) ? null : new BDAddressParcelable(btaddress);
    }

    private StartParamParcelable(final Parcel in) {
        // Each field may be null. writeParcelable writes a null marker and readParcelable returns
        // null for it. Each read uses its own class's loader to find the CREATOR. The order uiDoc,
        // dialogParam, bdAddress must match writeToParcel.
        this.uiDoc = in.readParcelable(UiDocParcelable.class.getClassLoader());
        this.dialogParam = in.readParcelable(DialogParamParcelable.class.getClassLoader());
        this.bdAddress = in.readParcelable(BDAddressParcelable.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the wrapped {@link UiDocParcelable}.
     *
     * @return {@link UiDocParcelable}.
     */
    public UiDocParcelable getUiDoc() {
        return this.uiDoc;
    }

    /**
     * Get the address wrapped by the {@link BDAddressParcelable}.
     *
     * @return {@link BluetoothAddress}, or null.
     */
    public BluetoothAddress getBdAddress() {
        // A null wrapper is reported as a null address instead of throwing.
        return (this.bdAddress == null) ? null : this.bdAddress.getAddress();
    }

    /**
     * Get the settings wrapped by the {@link DialogParamParcelable}.
     *
     * @return {@link ClientSettings}, or null.
     */
    public ClientSettings getDialogParam() {
        return (this.dialogParam == null) ? null : this.dialogParam.getDialogParam();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The order here must match the parcel constructor.
        out.writeParcelable(this.uiDoc, flags);
        out.writeParcelable(this.dialogParam, flags);
        out.writeParcelable(this.bdAddress, flags);
    }

    public static final Parcelable.Creator<StartParamParcelable> CREATOR = new Parcelable.Creator<StartParamParcelable>() {
        @Override
        public StartParamParcelable createFromParcel(final Parcel in) {
            return new StartParamParcelable(in);
        }

        @Override
        public StartParamParcelable[] newArray(final int size) {
            return new StartParamParcelable[size];
        }
    };
}
