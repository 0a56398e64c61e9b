/*
 * Records whether reading is switched on or off by writing the matching ReadType id to
 * read_type_key through the DebugClient.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.RadioGroup;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.util.common.ReadType;

final class ReadTypeListener
    implements RadioGroup.OnCheckedChangeListener
{
    ReadTypeListener(DebugSettingActivity paramDebugSettingActivity, DebugClient paramDebugClient)
    {
        activity = paramDebugSettingActivity;
        prefWriter = paramDebugClient;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // The checked id is read back from the group. An id that matches neither button, such as
        // -1 when the selection is cleared, writes no preference.
        int j = radiogroup.getCheckedRadioButtonId();
        if(R.id.radio_read_type_on == j)
            prefWriter.setIntPreference(DebugPreference.class, "read_type_key", ReadType.READ_ON.getId());
        else
        if(R.id.radio_read_type_off == j)
            prefWriter.setIntPreference(DebugPreference.class, "read_type_key", ReadType.READ_OFF.getId());
    }

    final DebugSettingActivity activity;
    final DebugClient prefWriter;
}
