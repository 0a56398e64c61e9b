/*
 * Completion listener for SpeakTask; it posts a SpeakCompletedNotifier to the session handler,
 * which moves the completion work onto that handler's thread.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;

final class SpeakTaskCallback implements DoneListener {

	final SpeakTask task;

	SpeakTaskCallback(final SpeakTask task) {
		this.task = task;
	}

	@Override
	public final void onDone() {
		this.task.session.handler.post(new SpeakCompletedNotifier(this));
	}
}
