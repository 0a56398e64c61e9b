/*
 * Listens for text-to-speech engine events during engine selection and posts the matching
 * notification to the session's handler. onFinished posts a failure report, onAvailabilityChanged
 * posts a completion report, and onStarted does nothing.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExListener;

final class SelectEngineCallback implements TextToSpeechExListener {

    final SelectEngineTask task;

    SelectEngineCallback(SelectEngineTask task) {
        this.task = task;
    }

    @Override
    public final void onStarted() {
        // nothing to do
    }

    @Override
    public final void onFinished() {
        task.session.handler.post(new NotifySelectEngineFailedTask(this));
    }

    @Override
    public final void onAvailabilityChanged(boolean selected) {
        task.session.handler.post(new NotifySelectEngineCompletedTask(this, selected));
    }
}
