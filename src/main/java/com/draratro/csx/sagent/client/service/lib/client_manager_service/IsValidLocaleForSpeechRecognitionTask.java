/*
 * Answers whether a client-supplied locale is supported for speech recognition, writes the answer
 * into a boolean parcel and then counts down a latch for a waiting caller. The check is delegated
 * to a LocaleSupportChecker built from the service context. Before initialization no check runs:
 * the flag parcel keeps whatever the caller set, and the result holder receives
 * SERVICE_NOT_INITIALIZED.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.BooleanParcelable;
import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.common.util.common.ValueHolder;
import com.draratro.csx.sagent.speech_recognizer_ex.recognition.LocaleSupportChecker;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Is valid locale for speech recognition task.
 * 
 */
final class IsValidLocaleForSpeechRecognitionTask implements Runnable {

    final ClientManagerService service;

    final String logTag;

    final ClientSession session;

    final LocaleParcelable locale;

    final CountDownLatch latch;
    
    final BooleanParcelable validity;

    final ValueHolder result;

    IsValidLocaleForSpeechRecognitionTask(final ClientManagerService service, final String logTag,
        final ClientSession session, final LocaleParcelable locale, final BooleanParcelable validity,
        final ValueHolder result, final CountDownLatch latch) {
        this.service = service;
        this.logTag = logTag;
        this.session = session;
        this.locale = locale;
        this.validity = validity;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        if (this.session.serviceState.isInitialized()) {
            final Locale locale = this.locale.getLocale();
            // A new checker is built from the service's context on each run, and nothing is kept
            // between calls.
            final LocaleSupportChecker checker = new LocaleSupportChecker(this.service.mContext);
            boolean validity = checker.isLanguageSupported(locale); 
            this.validity.setFlag(validity);
        } else {
            this.result.setValue(SAgentErrorCode.SERVICE_NOT_INITIALIZED);
        }
        // Released on either branch.
        this.latch.countDown();
    }
}
