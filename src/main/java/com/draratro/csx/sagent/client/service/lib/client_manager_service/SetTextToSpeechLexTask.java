/*
 * Replaces the session's text-to-speech lexicon with one built from a client parcel and persists
 * it, provided the session is initialized.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.text_to_speech_ex_lex.LexItemListParcel;

/**
 * Set Lex task.
 * 
 */
final class SetTextToSpeechLexTask implements Runnable {

    final ClientManagerService service;

    final String logTag;

    final ClientSession session;
    
    final LexItemListParcel lexProvider;

    SetTextToSpeechLexTask(final ClientManagerService service, final String logTag, final ClientSession session,
            final LexItemListParcel lexProvider) {
        this.service = service;
        this.logTag = logTag;
        this.session = session;
        this.lexProvider = lexProvider;
    }

    @Override
    public void run() {
        if (this.session.serviceState.isInitialized()) {
            this.session.textToSpeech = this.lexProvider.toLex();
            // If the parcel yields null, the session's lexicon is still replaced with null but
            // nothing is saved; otherwise it is saved under the session name and the agent-speech
            // locale.
            if (this.session.textToSpeech != null) {
                this.session.textToSpeech.save(this.service.mContext, this.session.mSessionName,
                        this.session.mClientAppInfo.getLocaleForAgentSpeech());
            }
        }
    }
}
