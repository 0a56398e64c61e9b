package com.draratro.csx.sagent.astro.client.setting;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;

final class SpeechStopCallback implements DoneListener {

    public void onDone() {
        // Posts STOP through the handler, so it lands in SpeechStateMessageHandler like playback
        // results.
        settingActivity.mHandler.sendMessage(settingActivity.mHandler.obtainMessage(0, SpeechState.STOP));
    }

    final SAgentClientSettingActivity settingActivity;

    SpeechStopCallback(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
