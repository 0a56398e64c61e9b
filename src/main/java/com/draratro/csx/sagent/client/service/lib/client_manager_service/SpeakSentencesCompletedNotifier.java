/*
 * Runs on the session handler after the queued sentences finish: it sets SPEAK_STOPPED on the
 * recognizer state tracker, then notifies the client that the utterance completed.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.EnumSet;

final class SpeakSentencesCompletedNotifier implements Runnable {

	final SpeakSentencesCallback callback;

	SpeakSentencesCompletedNotifier(final SpeakSentencesCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			this.callback.task.session.recognizerStateTracker.updateState(EnumSet.of(StateEvent.SPEAK_STOPPED));
			try {
				this.callback.task.session.callback.onTtsUtteranceCompleted();
			} catch (final RemoteException e) {
				ClientManagerService.LOGGER.error("mCallback.onTtsUtteranceCompleted() failed.", e);
			}
		} catch (final SAgentException e) {
			// Only a state-update failure reaches here, with the flag true, and in that case the
			// client is not notified; client RemoteExceptions are only logged.
			ClientManagerService.handleError(this.callback.task.session, e, true);
		}
	}
}
