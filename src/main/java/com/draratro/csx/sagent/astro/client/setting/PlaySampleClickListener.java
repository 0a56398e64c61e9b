package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.client.core.state.ClientState;

import java.util.EnumSet;

/**
 * Starts at most one sample playback at a time, and only while the client model is stopped.
 */
final class PlaySampleClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final SAgentClientApplication clientApplication = (SAgentClientApplication) settingActivity.getApplication();
        if (clientApplication.getViewModel().getRecognizerState()
                .isAnyOf(EnumSet.of(ClientState.STOPPED, ClientState.STOPPED_RECOGNITION_INHIBITED))) {
            if (SAgentClientSettingActivity.speechState != SpeechState.PLAY) {
                // Setting PLAY before the thread starts blocks a second click. The handler later
                // replaces it with the result.
                SAgentClientSettingActivity.speechState = SpeechState.PLAY;

                // Runs off the UI thread because the runnable may sleep between retries.
                new Thread(new PlaySampleRunnable(this)).start();
            }
        }
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    PlaySampleClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
