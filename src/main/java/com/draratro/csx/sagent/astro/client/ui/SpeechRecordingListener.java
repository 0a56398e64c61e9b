/*
 * Switch listener that turns speech recording on or off in the activity's recognizer settings and
 * saves those settings right after each change, passing the activity to save.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.widget.CompoundButton;

/**
 * @brief Listener class for toggling speech recording.
 */
final class SpeechRecordingListener implements CompoundButton.OnCheckedChangeListener {

    final DebugSettingActivity activity;

    SpeechRecordingListener(DebugSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        activity.speechRecognizerSetting.setSpeechRecording(isChecked);
        activity.speechRecognizerSetting.save(activity);
    }
}
