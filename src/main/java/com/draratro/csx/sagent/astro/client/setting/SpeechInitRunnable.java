package com.draratro.csx.sagent.astro.client.setting;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

final class SpeechInitRunnable implements Runnable {

    public void run() {
        final SAgentClientApplication clientApplication = (SAgentClientApplication) owner.settingActivity.getApplication();
        // Polls every 100 ms until ready. An interrupt ends the wait and skips the steps below.
        while (!clientApplication.getViewModel().isReady()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException exception) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Once ready, the steps run in order: init speech settings, apply settings, then refresh
        // the speech speed summary.
        SAgentClientSettingActivity.resetSpeechState();
        SAgentClientSettingActivity.initTtsForLanguage(owner.settingActivity.mContext);
        owner.settingActivity.updateSummary(
                owner.settingActivity.preferenceScreen.getSharedPreferences(),
                "prefkey_speech_speed");
    }

    final SpeechEventListener owner;

    SpeechInitRunnable(SpeechEventListener listener) {
        owner = listener;
    }
}
