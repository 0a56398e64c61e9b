/*
 * Contract for headset voice controllers: events drive the audio link, the audio mode can be saved
 * and restored, and close releases the link.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;

import java.io.Closeable;

interface VoiceController extends Closeable {

    void handleEvent(HeadsetEvent e) throws ControllerException, InterruptedException;

    boolean acceptCommand(BluetoothAddress address);

    /**
     * Maps an event and the headset status to a result code.
     */
    int mapConnectionState(HeadsetEvent event, HeadsetStatus targetStatus);

    void setAudioMode(int mode);

    boolean isAvailable();

    boolean isActive();

    /**
     * Implementations return whether the awaited connection state arrived within timeoutMs
     * milliseconds; ScoVoiceController returns false without waiting.
     */
    boolean waitForConnection(long timeoutMs) throws InterruptedException;

    void startVoice() throws ControllerException;

    void restartVoice() throws ControllerException;

    void restoreAudioMode();
}
