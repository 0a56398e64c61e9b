/*
 * Sets the speaking rate on the speak parameter of the session's selected text-to-speech setting
 * and then saves the settings; it is the write side of GetTextToSpeechRateTask. Only a Google
 * speak parameter takes the new speed.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSetting;

/**
 * Set text to speech rate task.
 * 
 */
final class SetTextToSpeechRateTask implements Runnable {

    final ClientManagerService service;

    final String logTag;

    final ClientSession session;

    final float rate;

    SetTextToSpeechRateTask(final ClientManagerService service, final String logTag, final ClientSession session,
        final float rate) {
        this.service = service;
        this.logTag = logTag;
        this.session = session;
        this.rate = rate;
    }

    @Override
    public void run() {
        if (this.session.serviceState.isInitialized()) {
            final TextToSpeechExSetting setting = this.session.ttsSettings.getSelectedSetting();
            if (setting != null) {
                final TextToSpeechExSpeakParam speakParam = setting.getSpeakParam();
                // With no selected setting, or with a speak parameter of another type, the rate is
                // ignored and nothing is saved; for example, a rate of 1.5 under a non-Google
                // setting has no effect.
                if (speakParam instanceof GoogleTextToSpeechExSpeakParam) {
                    final GoogleTextToSpeechExSpeakParam googleParam = GoogleTextToSpeechExSpeakParam.class.cast(speakParam);
                    googleParam.setSpeed(this.rate);
                    // Saved under the session name and the agent-speech locale.
                    this.session.ttsSettings.save(this.service.mContext, this.session.mSessionName,
                            this.session.mClientAppInfo.getLocaleForAgentSpeech());
                }
            }
        }
    }
}
