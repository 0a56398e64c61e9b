package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.util.common.TemperatureUnit;

/**
 * Applies the unit to both the setting store and the client manager, but only once the view model
 * is ready.
 */
final class TemperatureUnitChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = false;
        final SAgentClientApplication clientApplication = (SAgentClientApplication) settingActivity.getApplication();
        // While not ready, returning false rejects the change, and the preference keeps its old
        // value.
        if (clientApplication.getViewModel().isReady()) {
            // Any value other than "fahrenheit" counts as Celsius. newValue must not be null.
            if (newValue.equals("fahrenheit")) {
                // The store keeps the unit's int value under "temperature_unit_key", not the
                // preference's string.
                settingActivity.userPreference.setIntValue(
                        "temperature_unit_key", TemperatureUnit.FAHRENHEIT.getValue());
                ClientManagerRegistry.get(settingActivity.mContext.getPackageName()).setTemperatureUnit(TemperatureUnit.FAHRENHEIT);
            } else {
                settingActivity.userPreference.setIntValue(
                        "temperature_unit_key", TemperatureUnit.CELSIUS.getValue());
                ClientManagerRegistry.get(settingActivity.mContext.getPackageName()).setTemperatureUnit(TemperatureUnit.CELSIUS);
            }
            result = true;
        }
        return result;
    }

    final SAgentClientSettingActivity settingActivity;

    TemperatureUnitChangeListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
