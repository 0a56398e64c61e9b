/*
 * Radio-group listener that saves the chosen speech recognizer type as an integer debug
 * preference. Each of the three known radio ids maps to a fixed value, 0, 1 or 2, stored under one
 * key.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.RadioGroup;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;

/**
 * @brief Listener class for selection of speech recognizer type.
 */
final class SpeechRecognizerTypeListener implements RadioGroup.OnCheckedChangeListener {

    final DebugSettingActivity activity;
    final DebugClient preferences;

    SpeechRecognizerTypeListener(DebugSettingActivity activity, DebugClient preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final String logMsg = "set SpeechRecognizerType:" + group.getCheckedRadioButtonId();
        // The selection is read back from the group rather than taken from the checkedId argument.
        final int checkedRadioButtonId = group.getCheckedRadioButtonId();
        // The default radio stores 0, the second stores 1 and the third stores 2; any other id,
        // such as -1 after the group is cleared, writes nothing and keeps the old value.
        if (R.id.defaultRadio == checkedRadioButtonId) {
            preferences.setIntPreference(DebugPreference.class,
                                         "select_speech_recognizer_type_key",
                                         0);
        }
        else if (R.id.googleRadio == checkedRadioButtonId) {
            preferences.setIntPreference(DebugPreference.class,
                                         "select_speech_recognizer_type_key",
                                         1);
        }
        else if (R.id.nuanceRadio == checkedRadioButtonId) {
            preferences.setIntPreference(DebugPreference.class,
                                         "select_speech_recognizer_type_key",
                                         2);
        }
    }
}
