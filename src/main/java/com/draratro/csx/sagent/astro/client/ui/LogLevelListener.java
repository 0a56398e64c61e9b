/*
 * Saves the output log level chosen in the debug radio group through the DebugClient.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.RadioGroup;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;

final class LogLevelListener
    implements RadioGroup.OnCheckedChangeListener
{
    LogLevelListener(DebugSettingActivity paramDebugSettingActivity, DebugClient paramDebugClient)
    {
        activity = paramDebugSettingActivity;
        prefWriter = paramDebugClient;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        int j = radiogroup.getCheckedRadioButtonId();
        // Only two buttons are mapped: none writes 0 and trace writes 2. Any other checked id,
        // including -1 after the group is cleared, leaves output_log_level_key as it was.
        if(R.id.radioBtnLogNone == j)
            prefWriter.setIntPreference(DebugPreference.class, "output_log_level_key", 0);
        else
        if(R.id.radioBtnLogTrace == j)
            prefWriter.setIntPreference(DebugPreference.class, "output_log_level_key", 2);
    }

    final DebugSettingActivity activity;
    final DebugClient prefWriter;
}
