/*
 * Writes the confirm type chosen in a two-button radio group to the confirm_type_key debug
 * preference through the DebugClient.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.RadioGroup;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.util.common.ConfirmType;

final class ConfirmTypeListener
    implements RadioGroup.OnCheckedChangeListener
{
    ConfirmTypeListener(DebugSettingActivity paramDebugSettingActivity, DebugClient paramDebugClient)
    {
        activity = paramDebugSettingActivity;
        prefWriter = paramDebugClient;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // The id is read back from the group instead of being taken from the callback argument.
        // Any id other than the normal or simple button, such as -1 when the group is cleared,
        // writes nothing.
        int j = radiogroup.getCheckedRadioButtonId();
        if(R.id.radio_confirm_type_normal == j)
            prefWriter.setIntPreference(DebugPreference.class, "confirm_type_key", ConfirmType.NORMAL.getValue());
        else
        if(R.id.radio_confirm_type_simple == j)
            prefWriter.setIntPreference(DebugPreference.class, "confirm_type_key", ConfirmType.SIMPLE.getValue());
    }

    final DebugSettingActivity activity;
    final DebugClient prefWriter;
}
