/*
 * Holds the current ServiceState, starting at DETACHED; setState accepts any value without
 * transition checks, and isInitialized is true only for INITIALIZED.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StateMachine {
    private final Logger mLogger = LoggerFactory.getLogger(getClass().getSimpleName());

    private ServiceState mState = ServiceState.DETACHED;

    public final void setState(ServiceState state) {
        mState = state;
    }

    public final boolean isInitialized() {
        return ServiceState.INITIALIZED == mState;
    }
}
