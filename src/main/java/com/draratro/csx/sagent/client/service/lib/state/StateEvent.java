/*
 * Events that updateState applies; when opposing members arrive together, the later-declared one
 * wins.
 */
package com.draratro.csx.sagent.client.service.lib.state;

public enum StateEvent {
    INITIALIZE_UNDONE,
    INITIALIZE_DONE,
    RECOGNIZE_INHIBITED,
    RECOGNIZE_STOPPED,
    RECOGNIZE_RUNNING,
    SPEAK_STOPPED,
    SPEAK_RUNNING,
    PROCESS_STOPPED,
    PROCESS_RUNNING;
}
