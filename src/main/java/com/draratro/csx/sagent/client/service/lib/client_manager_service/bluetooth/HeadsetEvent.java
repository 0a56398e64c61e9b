/*
 * Both controllers' handleEvent methods act on ACTIVATE, DEACTIVATE and the two HEADSET_AVAILABLE
 * start events; other events fall through unhandled.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

/**
 * Events handled by the headset voice controllers.
 */
public enum HeadsetEvent {
    ACTIVATE,
    START_RECOGNITION_HEADSET_AVAILABLE,
    START_PRESENTATION_HEADSET_AVAILABLE,
    RECOGNITION_ERROR,
    START_PRESENTATION_TTS_STARTED_DONE,
    TTS_UTTERANCE_COMPLETED_DONE,
    ERROR,
    DEACTIVATE,
}
