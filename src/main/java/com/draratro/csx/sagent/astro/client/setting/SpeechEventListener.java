package com.draratro.csx.sagent.astro.client.setting;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExListener;

final class SpeechEventListener implements TextToSpeechExListener {

    public void onAvailabilityChanged(boolean isAvailable) {
        // Runs init on a new thread because SpeechInitRunnable polls in a loop until ready.
        new Thread(new SpeechInitRunnable(this)).start();
    }

    public void onFinished() {
        // Finishing the speech engine closes the activity.
        this.settingActivity.finish();
    }

    public void onStarted() {
    }

    final SAgentClientSettingActivity settingActivity;

    SpeechEventListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
