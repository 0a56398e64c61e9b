/*
 * Applies the temperature unit chosen in the radio group in two places. The activity's user
 * preferences keep its int value, and the ClientCallback is told the unit directly.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.RadioGroup;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.util.common.TemperatureUnit;

final class TemperatureUnitListener
    implements RadioGroup.OnCheckedChangeListener
{
    TemperatureUnitListener(DebugSettingActivity paramDebugSettingActivity, ClientCallback paramClientCallback)
    {
        activity = paramDebugSettingActivity;
        tempSettings = paramClientCallback;
    }

    public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
    {
        int i = paramRadioGroup.getCheckedRadioButtonId();
        // Each branch writes the stored value before notifying the callback, and the value goes to
        // userPreference rather than the debug preferences. An id that matches neither button
        // changes nothing.
        if (R.id.radio_temperature_unit_celsius == i)
        {
            activity.userPreference.setIntValue("temperature_unit_key", TemperatureUnit.CELSIUS.getValue());
            tempSettings.setTemperatureUnit(TemperatureUnit.CELSIUS);
        }
        else if (R.id.radio_temperature_unit_fahrenheit == i)
        {
            activity.userPreference.setIntValue("temperature_unit_key", TemperatureUnit.FAHRENHEIT.getValue());
            tempSettings.setTemperatureUnit(TemperatureUnit.FAHRENHEIT);
        }
    }

    final DebugSettingActivity activity;
    final ClientCallback tempSettings;
}
