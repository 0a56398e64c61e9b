/*
 * Reports a failed text-to-speech engine preparation for the listener's session by passing a
 * SERVICE_PREPARE_TEXT_TO_SPEECH_ENGINE_FAILED exception to ClientManagerService.handleError.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

final class NotifySelectEngineFailedTask implements Runnable {

    final SelectEngineCallback listener;

    NotifySelectEngineFailedTask(SelectEngineCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ClientManagerService.handleError(this.listener.task.session,
                new SAgentException(SAgentErrorCode.SERVICE_PREPARE_TEXT_TO_SPEECH_ENGINE_FAILED), false);
    }
}
