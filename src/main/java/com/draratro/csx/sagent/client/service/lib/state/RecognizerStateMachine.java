/*
 * Derives a single ClientState from four flags: initialized, the recognition mode, speaking and
 * processing. updateState first applies the events in a set to those flags. It then looks the
 * state up in a four-dimensional table and calls the listener when the result differs from the
 * previous one. The recognition mode cannot be represented, so the state is null, when recognition
 * is running while speaking or processing; when initialized is false it yields UNINITIALIZED in
 * every other case.
 */
package com.draratro.csx.sagent.client.service.lib.state;

import java.util.EnumSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.client.core.state.ClientState;

public class RecognizerStateMachine {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecognizerStateMachine.class.getSimpleName());
    /**
     * Indexed as [initialized 0/1][RecognizeState.mValue 0..2][speaking 0/1][processing 0/1].
     * Example: initialized, RUNNING, not speaking, not processing gives [1][2][0][0] =
     * RECOGNIZING. Once initialized, processing gives PROCESSING unless recognition is running.
     */
    private static final ClientState[/* initialized */][/* recognizeState */][/* speaking */][/* processing */] TRANSITION_TABLE = new ClientState[][][][] {
            { // initialized false
                    { // recognizeState inhibited
                            { ClientState.UNINITIALIZED, ClientState.UNINITIALIZED }, // speaking false
                            { ClientState.UNINITIALIZED, ClientState.UNINITIALIZED } // speaking true
                    }, { // recognizeState stopped
                            { ClientState.UNINITIALIZED, ClientState.UNINITIALIZED }, // speaking false
                            { ClientState.UNINITIALIZED, ClientState.UNINITIALIZED } // speaking true
                    }, { // recognizeState running
                            { ClientState.UNINITIALIZED, null }, // speaking false
                            { null, null } // speaking true
                    }
            },
            { // initialized true
                    { // recognizeState inhibited
                            { ClientState.STOPPED_RECOGNITION_INHIBITED, ClientState.PROCESSING }, // speaking false
                            { ClientState.SPEAKING_RECOGNITION_INHIBITED, ClientState.PROCESSING } // speaking true
                    }, { // recognizeState stopped
                            { ClientState.STOPPED, ClientState.PROCESSING }, // speaking false
                            { ClientState.SPEAKING, ClientState.PROCESSING } // speaking true
                    }, { // recognizeState running
                            { ClientState.RECOGNIZING, null }, // speaking false
                            { null, null } // speaking true
                    }
            }
    };

    /**
     * The flags start as false/STOPPED/false/false and change only when updateState receives a
     * matching event; events that are absent leave a flag unchanged.
     */
    private boolean initialized;
    private RecognizeState recognizeState = RecognizeState.STOPPED;
    private boolean speaking;
    private boolean processing;
    /**
     * Starts null, and becomes null again whenever the table cell is null.
     */
    private ClientState state;
    private StateListener listener;

    /**
     * The initial call runs before any listener can be set, so no notification is sent. An empty
     * set yields UNINITIALIZED, and a null set throws at the first contains.
     */
    public RecognizerStateMachine(EnumSet<StateEvent> initialStateEvents) {
        updateState(initialStateEvents);
    }

    public final void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Within one call, later checks overwrite earlier ones when an event pair conflicts. For
     * example, INITIALIZE_UNDONE together with INITIALIZE_DONE leaves initialized true, and
     * RECOGNIZE_RUNNING wins over STOPPED and INHIBITED.
     */
    public final void updateState(EnumSet<StateEvent> stateEvents) {
        // vvvvvvvvvv 内部状態 更新 vvvvvvvvvv

        if (stateEvents.contains(StateEvent.INITIALIZE_UNDONE)) {
            this.initialized = false;
        }

        if (stateEvents.contains(StateEvent.INITIALIZE_DONE)) {
            this.initialized = true;
        }

        if (stateEvents.contains(StateEvent.RECOGNIZE_INHIBITED)) {
            this.recognizeState = RecognizeState.INHIBITED;
        }

        if (stateEvents.contains(StateEvent.RECOGNIZE_STOPPED)) {
            this.recognizeState = RecognizeState.STOPPED;
        }

        if (stateEvents.contains(StateEvent.RECOGNIZE_RUNNING)) {
            this.recognizeState = RecognizeState.RUNNING;
        }

        if (stateEvents.contains(StateEvent.SPEAK_STOPPED)) {
            this.speaking = false;
        }

        if (stateEvents.contains(StateEvent.SPEAK_RUNNING)) {
            this.speaking = true;
        }

        if (stateEvents.contains(StateEvent.PROCESS_STOPPED)) {
            this.processing = false;
        }

        if (stateEvents.contains(StateEvent.PROCESS_RUNNING)) {
            this.processing = true;
        }

        // ^^^^^^^^^^ 内部状態 ここまで ^^^^^^^^^^

        // vvvvvvvvvv テーブル更新 vvvvvvvvvv

        final ClientState prevState = this.state;

        // The flags are turned into indexes with 1 for true. The result can be null, for example
        // when running and processing, as [1][2][0][1].
        this.state =
                TRANSITION_TABLE
                        [this.initialized ? 1 : 0]
                        [this.recognizeState.mValue]
                        [this.speaking ? 1 : 0]
                        [this.processing ? 1 : 0];

        // ^^^^^^^^^^ テーブル更新 ここまで ^^^^^^^^^^

        // vvvvvvvvvv 遷移メッセージ生成及び通知 vvvvvvvvvv

        final StringBuilder eventsBuilder = new StringBuilder();
        // Joins the names of the events present with '|' in declaration order, for example
        // INITIALIZE_DONE|SPEAK_RUNNING.
        if (stateEvents.contains(StateEvent.INITIALIZE_UNDONE)) {
            eventsBuilder.append(StateEvent.INITIALIZE_UNDONE.toString());
        }
        if (stateEvents.contains(StateEvent.INITIALIZE_DONE)) {
            if (0 < eventsBuilder.length()) {
                eventsBuilder.append('|');
            }
            eventsBuilder.append(StateEvent.INITIALIZE_DONE.toString());
        }
        if (stateEvents.contains(StateEvent.RECOGNIZE_INHIBITED)) {
            if (0 < eventsBuilder.length()) {
                eventsBuilder.append('|');
            }
            eventsBuilder.append(StateEvent.RECOGNIZE_INHIBITED.toString());
        }
        if (stateEvents.contains(StateEvent.RECOGNIZE_STOPPED)) {
            if (0 < eventsBuilder.length()) {
                eventsBuilder.append('|');
            }
            eventsBuilder.append(StateEvent.RECOGNIZE_STOPPED.toString());
        }
        if (stateEvents.contains(StateEvent.RECOGNIZE_RUNNING)) {
            if (0 < eventsBuilder.length()) {
                eventsBuilder.append('|');
            }
            eventsBuilder.append(StateEvent.RECOGNIZE_RUNNING.toString());
        }
        if (stateEvents.contains(StateEvent.SPEAK_STOPPED)) {
            if (0 < eventsBuilder.length()) {
                eventsBuilder.append('|');
            }
            eventsBuilder.append(StateEvent.SPEAK_STOPPED.toString());
        }
        if (stateEvents.contains(StateEvent.SPEAK_RUNNING)) {
            if (0 < eventsBuilder.length()) {
                eventsBuilder.append('|');
            }
            eventsBuilder.append(StateEvent.SPEAK_RUNNING.toString());
        }
        if (stateEvents.contains(StateEvent.PROCESS_STOPPED)) {
            if (0 < eventsBuilder.length()) {
                eventsBuilder.append('|');
            }
            eventsBuilder.append(StateEvent.PROCESS_STOPPED.toString());
        }
        if (stateEvents.contains(StateEvent.PROCESS_RUNNING)) {
            if (0 < eventsBuilder.length()) {
                eventsBuilder.append('|');
            }
            eventsBuilder.append(StateEvent.PROCESS_RUNNING.toString());
        }

        final StringBuilder logMessageBuilder = new StringBuilder();
        logMessageBuilder.append("ステート遷移:");
        // A null state is written as INVALID.
        logMessageBuilder.append(prevState == null ? "INVALID" : prevState.toString());
        logMessageBuilder.append(" → ");
        logMessageBuilder.append(this.state == null ? "INVALID" : this.state.toString());
        logMessageBuilder.append(" updateState(");
        logMessageBuilder.append(eventsBuilder);
        logMessageBuilder.append(')');

        // Enum identity comparison, so repeating the same events fires nothing. Moving into a null
        // cell does notify, and the listener receives null.
        if (prevState != this.state) {
            if (this.listener != null) {
                this.listener.onStateChanged(this.state);
            }
        }

        // ^^^^^^^^^^ 遷移メッセージ生成及び通知 ここまで ^^^^^^^^^^
    }

    /**
     * May return null, in the combinations that the table leaves null.
     */
    public final ClientState getState() {
        return this.state;
    }
}
