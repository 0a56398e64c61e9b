/*
 * Reports the speaking rate of the session's selected text-to-speech setting into a float parcel,
 * then releases a latch so a waiting caller can read it. Only a Google speak parameter carries a
 * speed here, and any other case reports the default. If the session is not initialized, the
 * parcel stays untouched and the result holder gets SERVICE_NOT_INITIALIZED.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.FloatParcelable;
import com.draratro.csx.sagent.common.util.common.ValueHolder;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_setting.TextToSpeechExSetting;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.concurrent.CountDownLatch;

/**
 * Get text to speech rate task.
 * 
 */
final class GetTextToSpeechRateTask implements Runnable {

    final ClientManagerService service;

    final String logTag;

    final ClientSession session;

    final FloatParcelable rateResult;

    final CountDownLatch latch;

    final ValueHolder result;

    GetTextToSpeechRateTask(final ClientManagerService service, final String logTag, final ClientSession session,
        final FloatParcelable rateResult, final ValueHolder result, final CountDownLatch latch) {
        this.service = service;
        this.logTag = logTag;
        this.session = session;
        this.rateResult = rateResult;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        if (this.session.serviceState.isInitialized()) {
            // Default rate: with no selected setting, or with a selected setting whose speak
            // parameter is not the Google type, the parcel receives 1.0.
            float rate = 1.0f;
            final TextToSpeechExSetting setting = this.session.ttsSettings.getSelectedSetting();
            if (setting != null) {
                final TextToSpeechExSpeakParam speakParam = setting.getSpeakParam();
                if (speakParam instanceof GoogleTextToSpeechExSpeakParam) {
                    final GoogleTextToSpeechExSpeakParam googleParam = GoogleTextToSpeechExSpeakParam.class.cast(speakParam);
                    rate = googleParam.getSpeed();
                }
            }
            this.rateResult.setValue(rate);
        } else {
            this.result.setValue(SAgentErrorCode.SERVICE_NOT_INITIALIZED);
        }
        // Released on both branches, so the waiting caller is not left blocked by the initialized
        // check.
        this.latch.countDown();
    }
}
