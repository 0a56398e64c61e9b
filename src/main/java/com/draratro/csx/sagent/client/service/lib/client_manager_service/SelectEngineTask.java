/*
 * Starts text-to-speech engine selection for a session and locale, handing over a
 * SelectEngineCallback so that the outcome arrives later through the session handler. If the
 * selection call throws an SAgentException at once, it is wrapped as
 * SERVICE_PREPARE_TEXT_TO_SPEECH_ENGINE_FAILED and passed to handleError.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.Locale;

final class SelectEngineTask implements Runnable {

    final ClientManagerService service;

    final String callerId;

    final Locale locale;

    final ClientSession session;

    final LocaleParcelable localeParcel;

    SelectEngineTask(ClientManagerService service, String callerId, Locale locale, ClientSession session,
                     LocaleParcelable localeParcel) {
        this.service = service;
        this.callerId = callerId;
        this.locale = locale;
        this.session = session;
        this.localeParcel = localeParcel;
    }

    @Override
    public final void run() {
        try {
            if (false) {
                throw new InterruptedException();
            }

            // The callback keeps a reference to this task, and the notify tasks reach session and
            // localeParcel through it later.
            ClientManagerService.selectTextToSpeechEngine(session, session.textToSpeechEngine, locale,
                    new SelectEngineCallback(this));

        } catch (SAgentException e) {
            // The original exception is kept as the cause of the wrapped one.
            ClientManagerService.handleError(session,
                    new SAgentException(SAgentErrorCode.SERVICE_PREPARE_TEXT_TO_SPEECH_ENGINE_FAILED, e), false);
        } catch (InterruptedException e) {
            // interrupted while preparing the engine; nothing is reported
        }
    }
}
