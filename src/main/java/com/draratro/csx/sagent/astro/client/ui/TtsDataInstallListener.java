/*
 * Maps the three TTS data install buttons to the tts_data_install debug preference: product writes
 * 0, development writes 1 and test writes 2.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.RadioGroup;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;

final class TtsDataInstallListener
    implements RadioGroup.OnCheckedChangeListener
{
    TtsDataInstallListener(DebugSettingActivity paramDebugSettingActivity, DebugClient paramDebugClient)
    {
        activity = paramDebugSettingActivity;
        prefWriter = paramDebugClient;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // The id comes from the callback argument rather than being read back from the group. An
        // unmatched id, such as -1 after a clear, writes nothing.
        if (R.id.radio_tts_data_install_product == i)
            prefWriter.setIntPreference(DebugPreference.class, "tts_data_install", 0);
        else
        if (R.id.radio_tts_data_install_development == i)
            prefWriter.setIntPreference(DebugPreference.class, "tts_data_install", 1);
        else
        if (R.id.radio_tts_data_install_test == i)
            prefWriter.setIntPreference(DebugPreference.class, "tts_data_install", 2);
    }

    final DebugSettingActivity activity;
    final DebugClient prefWriter;
}
