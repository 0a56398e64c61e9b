/*
 * Completion listener shared by every item that SpeakSentencesTask queues; on done it posts a
 * SpeakSentencesCompletedNotifier to the session handler.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;

final class SpeakSentencesCallback implements DoneListener {

	final SpeakSentencesTask task;

	SpeakSentencesCallback(final SpeakSentencesTask task) {
		this.task = task;
	}

	@Override
	public final void onDone() {
		this.task.session.handler.post(new SpeakSentencesCompletedNotifier(this));
	}
}
