/*
 * Describes the client application to the service: version and package identity, a serial id,
 * three separate locales, device capabilities, dialog settings and configuration ids. The
 * constructor sets everything, and the locales, serial id, temperature unit and dialog settings
 * can change later through setters. clone gives the copy its own locale objects and its own
 * dialog-settings map, so updateDialogSettings on one copy leaves the other unchanged. toString
 * renders every field in a fixed key:value form.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.util.component_config.ComponentConfigId;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ClientAppInfo implements SAgentSerializable, Cloneable {

    /**
     * -1 and "NotSet" are field defaults, but the only constructor overwrites them, so they never
     * show through.
     */
    private int mVersionCode = -1;

    private String mVersionName = "NotSet";

    private String mPackageName = "";

    private String mSerialId;

    private Locale mLocaleForUserSpeech;

    private Locale mLocaleForAgentSpeech;

    private Locale mLocaleForService;

    private String mDeviceType;

    private String mBdAddress;

    private boolean mIsTimerAvailable;

    private boolean mIsPhoneAvailable;

    /**
     * Held by reference. The constructor and setDialogSettings keep the caller's map, and
     * getDialogSettings returns it. Changes made through updateDialogSettings are therefore
     * visible to anyone else holding that map, and the reverse is also true.
     */
    private Map<String, String> mDialogSettings;

    private TemperatureUnit mTemperatureUnit;

    private ComponentConfigId mCompoConfId;

    public ClientAppInfo(
            final int versionCode, final String versionName, final String packageName, final String serialId,
            final Locale localeForUserSpeech, final Locale localeForAgentSpeech, final Locale localeForService,
            final String deviceType, final String bdAddress,
            final boolean isTimerAvailable, final boolean isPhoneAvailable, final Map<String, String> dialogSettings,
            final TemperatureUnit temperatureUnit, final ComponentConfigId compoConfId) {
        // No argument is checked; any reference may be null, and the getters return each one
        // unchanged.
        mVersionCode = versionCode;
        mVersionName = versionName;

        mPackageName = packageName;
        mSerialId = serialId;
        mLocaleForUserSpeech = localeForUserSpeech;
        mLocaleForAgentSpeech = localeForAgentSpeech;
        mLocaleForService = localeForService;

        mDeviceType = deviceType;
        mBdAddress = bdAddress;
        mIsTimerAvailable = isTimerAvailable;
        mIsPhoneAvailable = isPhoneAvailable;

        mDialogSettings = dialogSettings;
        mTemperatureUnit = temperatureUnit;
        mCompoConfId = compoConfId;
    }

    @Override
    public final ClientAppInfo clone() {
        try {
            // super.clone copies every field shallowly. Of the assignments below, only the locales
            // and the map differ from that copy, because each is replaced by a new object.
            final ClientAppInfo cloned = getClass().cast(super.clone());

            cloned.mVersionCode = mVersionCode;
            cloned.mVersionName = mVersionName;

            cloned.mPackageName = mPackageName;
            cloned.mSerialId = mSerialId;

            // A null locale stays null; otherwise the locale is cloned so the copy does not share
            // the instance.
            cloned.mLocaleForUserSpeech = mLocaleForUserSpeech == null ? null :
                Locale.class.cast(mLocaleForUserSpeech.clone());
            cloned.mLocaleForAgentSpeech = mLocaleForAgentSpeech == null ? null :
                Locale.class.cast(mLocaleForAgentSpeech.clone());
            cloned.mLocaleForService = mLocaleForService == null ? null :
                Locale.class.cast(mLocaleForService.clone());

            cloned.mDeviceType = mDeviceType;
            cloned.mBdAddress = mBdAddress;
            cloned.mIsTimerAvailable = mIsTimerAvailable;
            cloned.mIsPhoneAvailable = mIsPhoneAvailable;

            // A new HashMap holds the same entries, so later puts on either copy's map stay local.
            // The String keys and values themselves are shared.
            cloned.mDialogSettings = mDialogSettings == null ? null :
                new HashMap<String, String>(mDialogSettings);
            cloned.mTemperatureUnit = mTemperatureUnit;
            // The component config id is shared with the original, not copied.
            cloned.mCompoConfId = mCompoConfId;

            return cloned;
        } catch (CloneNotSupportedException e) {
            // This is not reached in practice: the class implements Cloneable, so Object.clone
            // does not throw.
            throw new RuntimeException(e); // never
        }
    }

    /**
     * get bluetooth device address
     *
     * @return the bluetooth device address
     */
    public final String getBDAddress() {
        return mBdAddress;
    }

    public final ComponentConfigId getComponentConfigId() {
        return mCompoConfId;
    }

    /**
     * @return the device type information
     */
    public final String getDeviceType() {
        return mDeviceType;
    }

    /**
     * Returns the stored map itself, not a copy, and it may be null.
     */
    public final Map<String, String> getDialogSettings() {
        return mDialogSettings;
    }

    /**
     * Get locale of the agent's speech.
     * @return locale of the agent's speech
     */
    public final Locale getLocaleForAgentSpeech() {
        return mLocaleForAgentSpeech;
    }

    /**
     * get locale used for server side service
     * @return the locale
     */
    public final Locale getLocaleForService() {
        return mLocaleForService;
    }

    /**
     * Get locale of the user's speech.
     * @return locale of the user's speech
     */
    public final Locale getLocaleForUserSpeech() {
        return mLocaleForUserSpeech;
    }

    public final String getPackageName() {
        return mPackageName;
    }

    public final String getSerialId() {
        return mSerialId;
    }

    public final TemperatureUnit getTemperatureUnit() {
        return mTemperatureUnit;
    }

    public final int getVersionCode() {
        return mVersionCode;
    }

    public final String getVersionName() {
        return mVersionName;
    }

    /**
     * confirm incoming or out going call availability.
     * @return is it possible to make or receive a call
     */
    public final boolean isPhoneAvailable() {
        return mIsPhoneAvailable;
    }

    /**
     * confirm if device is enabled to accept timer or not.
     * @return is it possible to set timer or not
     */
    public final boolean isTimerAvailable() {
        return mIsTimerAvailable;
    }

    /**
     * Replaces the whole map, null included, and keeps the caller's reference.
     */
    public final void setDialogSettings(Map<String, String> dialogSettings) {
        mDialogSettings = dialogSettings;
    }

    public final void setLocaleForAgentSpeech(final Locale locale) {
        mLocaleForAgentSpeech = locale;
    }

    public final void setLocaleForService(final Locale locale) {
        mLocaleForService = locale;
    }

    /**
     * Set locale of the user's speech.
     * @param locale locale of the user's speech
     */
    public final void setLocaleForUserSpeech(final Locale locale) {
        mLocaleForUserSpeech = locale;
    }

    public final void setSerialId(final String serialId) {
        mSerialId = serialId;
    }

    public final void setTemperatureUnit(final TemperatureUnit temperatureUnit) {
        mTemperatureUnit = temperatureUnit;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Output looks like clientAppInfo={versionCode:3,versionName:1.0,...}, and null fields
        // print as null.
        builder.append("clientAppInfo={versionCode:").append(mVersionCode);
        builder.append(",versionName:").append(mVersionName);

        builder.append(",packageName:").append(mPackageName);
        builder.append(",serialId:").append(mSerialId);

        builder.append(",localeForUserSpeech:").append(mLocaleForUserSpeech);
        builder.append(",localeForAgentSpeech:").append(mLocaleForAgentSpeech);
        builder.append(",localeForService:").append(mLocaleForService);

        builder.append(",deviceType:").append(mDeviceType);
        builder.append(",bdAddress:").append(mBdAddress);
        builder.append(",isTimerAvailable:").append(mIsTimerAvailable);
        builder.append(",isPhoneAvailable:").append(mIsPhoneAvailable);

        builder.append(",dialogSettings:").append(mDialogSettings);
        builder.append(",temperatureUnit:").append(mTemperatureUnit);

        builder.append(",compoConfId:").append(mCompoConfId);

        builder.append("}");

        return builder.toString();
    }

    // merges into the current settings, or replaces them when either map is null
    public final void updateDialogSettings(final Map<String, String> updateDeltas) {
        // Example: a current map {a=1} with deltas {a=2,b=3} becomes {a=2,b=3} in the same map
        // object. Null deltas clear the settings to null. A null current map takes the deltas map
        // itself rather than a copy.
        if (mDialogSettings == null || updateDeltas == null) {
            mDialogSettings = updateDeltas;
        } else {
            // putAll writes into the current map, so that map must accept writes; the deltas map
            // is only read.
            mDialogSettings.putAll(updateDeltas);
        }
    }
}
