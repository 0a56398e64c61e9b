/*
 * Runs on the session handler after a plain speak finishes, posted there by SpeakTaskCallback: it
 * sets the recognizer state to SPEAK_STOPPED, then notifies the client that the utterance
 * completed.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.EnumSet;

final class SpeakCompletedNotifier implements Runnable {

	final SpeakTaskCallback callback;

	SpeakCompletedNotifier(final SpeakTaskCallback callback) {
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
			// A failed state update skips the client notice and goes to the error handler with the
			// flag true; a failed client call is only logged.
			ClientManagerService.handleError(this.callback.task.session, e, true);
		}
	}
}
