/*
 * Thread-safe holder for the SCO connection state that lets a caller block until a wanted state
 * arrives. awaitState returns true at once if the state already matches; otherwise it arms a
 * one-shot latch for that target. setState counts the latch down when it stores the target state.
 * The latch is cleared after the wait, whether it succeeded or timed out.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class ConnectionStateHolder {
	ScoConnectionState state = ScoConnectionState.DISCONNECTED;
	private ScoConnectionState pendingState = ScoConnectionState.DISCONNECTED;
	private CountDownLatch stateLatch;
	
	public ConnectionStateHolder() {
		
	}

	public final void setState(ScoConnectionState state) {

		synchronized (this) {

			state = com.google.common.base.Preconditions.checkNotNull(state);
			this.state = state;

			if (null != stateLatch && state == pendingState)
				stateLatch.countDown();
		}
	}

	public final boolean awaitState(ScoConnectionState state, long timeout) throws InterruptedException {

		boolean result;
		synchronized (this) {
			if (this.state == com.google.common.base.Preconditions.checkNotNull(state))
				return true;

			pendingState = state;
			stateLatch = new CountDownLatch(1);
		}
		result = stateLatch.await(timeout, TimeUnit.MILLISECONDS);
		synchronized (this) {
			stateLatch = null;
		}

		return result;
	}
}
