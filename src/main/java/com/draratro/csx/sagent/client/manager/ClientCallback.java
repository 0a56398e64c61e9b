/*
 * Declares the operations a client offers for running an agent session: initialization with a
 * session name, ComponentConfigList and ClientListener, session start and end, listening,
 * microphone, speech and sound control, and setters for timer availability, speech speed, user id,
 * session configuration, temperature unit and audio mode, plus document display and event logging.
 */
package com.draratro.csx.sagent.client.manager;

import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.ui.ScreenState;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;

public interface ClientCallback {

    /**
     * Takes the session name, the component configuration and the listener that receives session
     * events.
     */
    public void initialize(String sessionName, ComponentConfigList description, ClientListener sessionListener);

    public boolean isInitialized();

    public void reconnect();

    public void detach();

    public void startSession();

    public void endSession();

    public void clearState();

    public void startListening();

    public void stopListening();

    public void cancelListening();

    public void enableMicrophone();

    public void disableMicrophone();

    public void startSpeaking();

    public void stopSpeaking();

    public void playSound();

    public void stopSound();

    public void resetAudio();

    public void dismissDialog();

    public void setTimerAvailable(boolean isTimerAvailable);

    /**
     * The speed is a float level.
     */
    public void setSpeechSpeed(float level);

    public void sendClientState(ClientState info);

    public void setUserId(String agentUserId);

    public void setUserSettings(ClientStateListener settings);

    public void setSessionConfig(SessionConfig config);

    public void setListener(DeviceStatusProvider statusProvider);

    public void sendRequest(ScreenState voiceSetting);

    public void setTemperatureUnit(TemperatureUnit temperatureUnit);

    /**
     * Returns a HeadsetStatus.
     */
    public HeadsetStatus getSessionState();

    public void setAudioMode(int audioMode);

    public void showDocument(UiDoc uiDoc);

    /**
     * Takes a prepared SAgentClientLoggingLog entry.
     */
    public void logEvent(SAgentClientLoggingLog logging);
}
