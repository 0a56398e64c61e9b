package com.draratro.csx.sagent.client.service.lib.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.draratro.csx.sagent.client.core.state.ClientState;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;

/** The client state derived from the service's events through one dialog turn. */
public class RecognizerStateMachineTest {

    @Test
    public void turnWalksThroughTheStates() {
        RecognizerStateMachine machine = new RecognizerStateMachine(EnumSet.noneOf(StateEvent.class));
        final List<ClientState> reported = new ArrayList<ClientState>();
        machine.setListener(new StateListener() {
            @Override
            public void onStateChanged(ClientState state) {
                reported.add(state);
            }
        });
        assertEquals(ClientState.UNINITIALIZED, machine.getState());

        machine.updateState(EnumSet.of(StateEvent.INITIALIZE_DONE));
        machine.updateState(EnumSet.of(StateEvent.RECOGNIZE_RUNNING));
        machine.updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED, StateEvent.PROCESS_RUNNING));
        // A result that forbids listening again, spoken while processing ends.
        machine.updateState(EnumSet.of(StateEvent.SPEAK_RUNNING));
        machine.updateState(EnumSet.of(StateEvent.PROCESS_STOPPED, StateEvent.RECOGNIZE_INHIBITED));
        machine.updateState(EnumSet.of(StateEvent.SPEAK_STOPPED));
        // An event set that changes nothing is not reported again.
        machine.updateState(EnumSet.of(StateEvent.PROCESS_STOPPED));
        assertEquals("[STOPPED, RECOGNIZING, PROCESSING, SPEAKING_RECOGNITION_INHIBITED, STOPPED_RECOGNITION_INHIBITED]",
                reported.toString());

        // Listening while speaking has no state.
        machine.updateState(EnumSet.of(StateEvent.SPEAK_RUNNING, StateEvent.RECOGNIZE_RUNNING));
        assertNull(machine.getState());
        machine.updateState(EnumSet.of(StateEvent.INITIALIZE_UNDONE, StateEvent.SPEAK_STOPPED));
        assertEquals(ClientState.UNINITIALIZED, machine.getState());
    }
}
