/*
 * Reads the session's text-to-speech lexicon into a caller-supplied parcel, for a caller that
 * waits on a latch until the task has run. When the session is not initialized, the parcel is left
 * untouched and the shared result holder receives SERVICE_NOT_INITIALIZED instead.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.common.util.common.ValueHolder;
import com.draratro.csx.sagent.text_to_speech_ex_lex.LexItemListParcel;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.concurrent.CountDownLatch;

/**
 * Get Lex task.
 * 
 */
final class GetTextToSpeechLexTask implements Runnable {

    final ClientManagerService service;
    final String logTag;
    final ClientSession session;
    final LexItemListParcel lexProvider;
    final CountDownLatch latch;
    final ValueHolder result;

    GetTextToSpeechLexTask(final ClientManagerService service, final String logTag, final ClientSession session,
            final LexItemListParcel lexProvider, final ValueHolder result, final CountDownLatch latch) {
        this.service = service;
        this.logTag = logTag;
        this.session = session;
        this.lexProvider = lexProvider;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        if (this.session.serviceState.isInitialized()) {
            this.lexProvider.setFromLex(this.session.textToSpeech);
        } else {
            this.result.setValue(SAgentErrorCode.SERVICE_NOT_INITIALIZED);
        }
        // Counted down on both branches, so a thread waiting on this latch is released whether the
        // copy ran or the not-initialized error was recorded.
        this.latch.countDown();
    }
}
