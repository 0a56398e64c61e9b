package com.draratro.csx.sagent.client.core.state;

import java.util.EnumSet;

/**
 * State of the voice agent as the service derives it (RecognizerStateMachine) and reports it to
 * the client.
 */
public enum ClientState {
    UNINITIALIZED,
    STOPPED,
    STOPPED_RECOGNITION_INHIBITED,
    RECOGNIZING,
    PROCESSING,
    SPEAKING,
    SPEAKING_RECOGNITION_INHIBITED;

    /**
     * Whether this state is one of the given states.
     */
    public boolean isAnyOf(EnumSet<ClientState> states) {
        return states.contains(this);
    }
}
