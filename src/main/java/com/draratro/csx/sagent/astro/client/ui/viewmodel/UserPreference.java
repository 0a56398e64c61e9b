/*
 * Stores user settings as a Preference. The constructor registers the temperature unit key with
 * the Celsius value as its default, and AccessoryManager.buildClient reads that value to set the
 * session's temperature unit.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import android.content.Context;

import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.preference.Preference;
import com.draratro.csx.sagent.util.preference.PreferenceSetting;

/**
 * ユーザの持つ設定値
 */
public class UserPreference extends Preference {

    public static final String TEMPERATURE_UNIT_KEY = "temperature_unit_key";

    public UserPreference(String name, Context context) {
        super(name, context);
        registerSetting(new PreferenceSetting<Integer>(TEMPERATURE_UNIT_KEY, TemperatureUnit.CELSIUS.getValue()));
    }
}
