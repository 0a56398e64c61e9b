/*
 * Carries a ClientAppInfo across a Parcel by flattening it into ints, strings, string lists and a
 * Bundle that Parcel can write directly. The public constructor breaks a ClientAppInfo down,
 * writeToParcel and the private Parcel constructor move the same fourteen fields in one fixed
 * order, and getClientAppInfo rebuilds the object on the receiving side. Locales travel as
 * three-part string lists, booleans as 1 or 0, the dialog settings map as a Bundle, and the
 * temperature unit and component config id as their int value and name.
 */
package com.draratro.csx.sagent.client.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.component_config.ComponentConfigId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ClientAppInfoParcelable implements Parcelable {

    private int mVersionCode;
    private String mVersionName;
    private String mPackageName;
    private String mSerialId;
    /**
     * Each locale list holds exactly three entries in the order language, country, variant,
     * because getClientAppInfo reads them back by index 0, 1 and 2.
     */
    private List<String> localeForUserSpeech;
    private List<String> localeForAgentSpeech;
    private List<String> localeForService;
    private String mDeviceType;
    private String mBdAddress;
    /**
     * Booleans are held as 1 for true and 0 for false so that they can be written with writeInt;
     * when rebuilding, any nonzero value counts as true.
     */
    private int timerAvailable;
    private int phoneAvailable;
    /**
     * The string-to-string dialog settings are kept as a Bundle because Parcel writes a Bundle
     * directly.
     */
    private Bundle dialogSettings;
    private int temperatureUnit;
    private String componentConfigId;

    /**
     * The info must be complete here: every locale, the temperature unit and the component config
     * id are dereferenced, so a null one throws instead of being stored.
     */
    public ClientAppInfoParcelable(final ClientAppInfo info) {
        mVersionCode = info.getVersionCode();
        mVersionName = info.getVersionName();
        mPackageName = info.getPackageName();
        mSerialId = info.getSerialId();
        localeForUserSpeech = new ArrayList<String>();
        // An empty country or variant is stored as the empty string that Locale returns, so the
        // list always keeps three entries.
        localeForUserSpeech.add(info.getLocaleForUserSpeech().getLanguage());
        localeForUserSpeech.add(info.getLocaleForUserSpeech().getCountry());
        localeForUserSpeech.add(info.getLocaleForUserSpeech().getVariant());
        localeForAgentSpeech = new ArrayList<String>();
        localeForAgentSpeech.add(info.getLocaleForAgentSpeech().getLanguage());
        localeForAgentSpeech.add(info.getLocaleForAgentSpeech().getCountry());
        localeForAgentSpeech.add(info.getLocaleForAgentSpeech().getVariant());
        localeForService = new ArrayList<String>();
        localeForService.add(info.getLocaleForService().getLanguage());
        localeForService.add(info.getLocaleForService().getCountry());
        localeForService.add(info.getLocaleForService().getVariant());
        mDeviceType = info.getDeviceType();
        mBdAddress = info.getBDAddress();
        timerAvailable = info.isTimerAvailable() ? 1 : 0;
        phoneAvailable = info.isPhoneAvailable() ? 1 : 0;
        // A null settings map becomes an empty Bundle, so dialogSettings is never null after this
        // constructor.
        dialogSettings = mapToBundle(info.getDialogSettings());
        // Only the unit's int value crosses the Parcel; TemperatureUnit.fromInt turns it back into
        // the enum in getClientAppInfo.
        temperatureUnit = info.getTemperatureUnit().getValue();
        componentConfigId = info.getComponentConfigId().getName();
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, because Parcel has no
     * field names and a mismatch misreads every later value.
     */
    private ClientAppInfoParcelable(final Parcel in) {
        mVersionCode = in.readInt();
        mVersionName = in.readString();
        mPackageName = in.readString();
        mSerialId = in.readString();
        localeForUserSpeech = in.createStringArrayList();
        localeForAgentSpeech = in.createStringArrayList();
        localeForService = in.createStringArrayList();
        mDeviceType = in.readString();
        mBdAddress = in.readString();
        timerAvailable = in.readInt();
        phoneAvailable = in.readInt();
        dialogSettings = in.readBundle();
        temperatureUnit = in.readInt();
        componentConfigId = in.readString();
    }

    /**
     * Copies each entry into the Bundle as a string; with a null map the result is an empty
     * Bundle.
     */
    private static Bundle mapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (String key : map.keySet()) {
                bundle.putString(key, map.get(key));
            }
        }
        return bundle;
    }

    /**
     * Reads every key back with getString, so each value arrives as the same string that
     * mapToBundle stored.
     */
    private static Map<String, String> bundleToMap(Bundle bundle) {
        Map<String, String> map = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.getString(key));
        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the ClientAppInfo from the flattened fields, turning each three-entry list back
     * into a Locale and each 1 or 0 back into a boolean.
     */
    public ClientAppInfo getClientAppInfo() {
        return new ClientAppInfo(mVersionCode,
                mVersionName,
                mPackageName,
                mSerialId,
                new Locale(localeForUserSpeech.get(0), localeForUserSpeech.get(1), localeForUserSpeech.get(2)),
                new Locale(localeForAgentSpeech.get(0), localeForAgentSpeech.get(1), localeForAgentSpeech.get(2)),
                new Locale(localeForService.get(0), localeForService.get(1), localeForService.get(2)),
                mDeviceType,
                mBdAddress,
                timerAvailable != 0,
                phoneAvailable != 0,
                bundleToMap(dialogSettings),
                TemperatureUnit.fromInt(temperatureUnit),
                ComponentConfigId.fromName(componentConfigId));
    }

    /**
     * The write order here defines the wire layout; adding or moving a field means changing the
     * Parcel constructor in the same way.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mVersionCode);
        dest.writeString(mVersionName);
        dest.writeString(mPackageName);
        dest.writeString(mSerialId);
        dest.writeStringList(localeForUserSpeech);
        dest.writeStringList(localeForAgentSpeech);
        dest.writeStringList(localeForService);
        dest.writeString(mDeviceType);
        dest.writeString(mBdAddress);
        dest.writeInt(timerAvailable);
        dest.writeInt(phoneAvailable);
        dest.writeBundle(dialogSettings);
        dest.writeInt(temperatureUnit);
        dest.writeString(componentConfigId);
    }

    public static final Parcelable.Creator<ClientAppInfoParcelable> CREATOR = new Parcelable.Creator<ClientAppInfoParcelable>() {
        @Override
        public ClientAppInfoParcelable createFromParcel(final Parcel source) {
            return new ClientAppInfoParcelable(source);
        }

        @Override
        public ClientAppInfoParcelable[] newArray(final int size) {
            return new ClientAppInfoParcelable[size];
        }
    };

}
