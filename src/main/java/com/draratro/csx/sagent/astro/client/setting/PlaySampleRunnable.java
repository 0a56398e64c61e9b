package com.draratro.csx.sagent.astro.client.setting;

import com.draratro.csx.sagent.text_to_speech_ex.EngineBusyException;

final class PlaySampleRunnable implements Runnable {

    public void run() {
        // Up to five attempts, one second apart, while the engine is busy
        int retryCount = 5;
        SpeechState state;
        do {
            try {
                state = SAgentClientSettingActivity.playSpeechSample(owner.settingActivity);
                // Success ends the loop at once.
                retryCount = 0;
            } catch (EngineBusyException exception) {
                // If all five attempts report busy, STOP is the state posted.
                state = SpeechState.STOP;

                retryCount--;
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException interruptException) {
                    Thread.currentThread().interrupt();
                }

            }
        } while (retryCount > 0);

        // what is 0 and obj is the state. SpeechStateMessageHandler reads obj back as a
        // SpeechState.
        owner.settingActivity.mHandler.sendMessage(owner.settingActivity.mHandler.obtainMessage(0, state));
    }

    final PlaySampleClickListener owner;

    PlaySampleRunnable(PlaySampleClickListener listener) {
        owner = listener;
    }
}
