/*
 * Shared base for headset voice controllers, holding the environment, the active flag and the
 * audio mode bookkeeping. Subclasses request and abandon transient voice-call audio focus through
 * one listener, and switch the AudioManager mode into or out of communication. A mode given to
 * setAudioMode is remembered and replaces the default mode on entry and exit, until
 * restoreAudioMode clears it.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.media.AudioManager;

import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;

abstract class BaseVoiceController implements VoiceController {

    final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass().getSimpleName());
    private Integer savedAudioMode;
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);
    boolean active;
    final HeadsetEnvironment environment;
    private boolean communicationMode;

    protected BaseVoiceController(final HeadsetEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public int mapConnectionState(final HeadsetEvent event, final HeadsetStatus targetStatus) {
        // The event is ignored: a CONNECTED headset maps to 0 and any other connection state maps
        // to 3.
        return HeadsetConnectionState.CONNECTED == targetStatus.getConnectionState() ? 0 : 3;
    }

    @Override
    public final void setAudioMode(int mode) {
        AudioManager audioManager = environment.getAudioManager();
        int currentMode = audioManager.getMode();
        boolean modeChanged = currentMode != mode;
        if (modeChanged) {
            audioManager.setMode(mode);
        }

        // Stored even when the mode already matched, so that later enter and exit calls reuse it.
        savedAudioMode = mode;
    }

    @Override
    public final void restoreAudioMode() {
        AudioManager audioManager = environment.getAudioManager();
        int currentMode = audioManager.getMode();
        // Picks the mode from whether communication mode is still on. After exitCommunicationMode,
        // as in ScoVoiceController.close, this sets MODE_NORMAL and drops the saved mode.
        int storedMode = communicationMode ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL;
        boolean modeChanged = currentMode != storedMode;
        if (modeChanged) {
            audioManager.setMode(storedMode);
        }

        savedAudioMode = null;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    protected final boolean requestAudioFocus2() {
        // Requests transient gain on the voice call stream and returns true only when focus is
        // granted.
        boolean result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == environment.getAudioManager().requestAudioFocus(
                focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return result;
    }

    protected final boolean abandonAudioFocus2() {
        boolean result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == environment.getAudioManager()
                .abandonAudioFocus(focusListener);
        return result;
    }

    protected final void enterCommunicationMode() {
        AudioManager audioManager = environment.getAudioManager();
        int currentMode = audioManager.getMode();
        // Example: after setAudioMode(MODE_NORMAL), entering communication mode keeps MODE_NORMAL
        // instead of switching to MODE_IN_COMMUNICATION.
        int storedMode = savedAudioMode != null ? savedAudioMode : AudioManager.MODE_IN_COMMUNICATION;
        boolean modeChanged = currentMode != storedMode;
        if (modeChanged) {
            audioManager.setMode(storedMode);
        }

        communicationMode = true;
    }

    protected final void exitCommunicationMode() {
        AudioManager audioManager = environment.getAudioManager();
        int currentMode = audioManager.getMode();
        int storedMode = savedAudioMode != null ? savedAudioMode : AudioManager.MODE_NORMAL;
        boolean modeChanged = currentMode != storedMode;
        if (modeChanged) {
            audioManager.setMode(storedMode);
        }

        communicationMode = false;
    }
}
