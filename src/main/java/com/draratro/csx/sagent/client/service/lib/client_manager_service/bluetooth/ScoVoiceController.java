/*
 * Routes audio over a Bluetooth SCO link through AudioManager. Activation requests transient
 * voice-call focus, enters communication mode and starts SCO, then blocks up to 3000 ms for the
 * shared state holder to report CONNECTED. Deactivation reverses these steps in the opposite
 * order. close also returns the audio mode to normal and forgets any mode saved by setAudioMode.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.media.AudioManager;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

final class ScoVoiceController extends BaseVoiceController {

    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass().getSimpleName());

    public ScoVoiceController(final HeadsetEnvironment environment) {
        super(environment);
    }

    private void startSco() throws ControllerException {

        // create snapshot values
        HeadsetEnvironment environment = this.environment;

        AudioManager audioManager = environment.getAudioManager();
        ConnectionStateHolder stateHolder = environment.getStateHolder();
        BluetoothHeadset headset = environment.getHeadset();
        BluetoothDevice device = environment.getDevice();

        // A missing audio manager, headset or device makes starting a silent no-op rather than an
        // error.
        if (null == audioManager || null == headset || null == device)
            return;

        // SCO is started only if the state holder is not CONNECTED and SCO is not already on;
        // otherwise the method returns at once without waiting.
        if (ScoConnectionState.CONNECTED != stateHolder.state && !audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
        } else {
            return;
        }

        // wait synchronized
        try {

            // Timing out after 3000 ms throws ControllerException without setting active.
            boolean result = stateHolder.awaitState(ScoConnectionState.CONNECTED, 3000L);

            if (!result) {
                throw new ControllerException();
            }

            active = true;
        } catch (InterruptedException e) {
            // interrupted while waiting; the controller stays inactive
        }
    }

    private void stopSco() {

        AudioManager audioManager = environment.getAudioManager();
        // Stops SCO only when it is reported on, then clears the active flag in every case.
        if (null != audioManager && audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }

        active = false;
    }

    @Override
    public final void handleEvent(final HeadsetEvent e) throws ControllerException {

        switch (e) {
            case ACTIVATE:
                requestAudioFocus2();
                enterCommunicationMode();
                startSco();
                break;

            case START_PRESENTATION_HEADSET_AVAILABLE:
            case START_RECOGNITION_HEADSET_AVAILABLE:
                startSco();
                break;

            case DEACTIVATE:
                stopSco();
                exitCommunicationMode();
                abandonAudioFocus2();
                break;
        }
    }

    @Override
    public final void close() {
        // Order matters: exitCommunicationMode clears the communication flag first, so
        // restoreAudioMode then sets MODE_NORMAL and drops the saved mode.
        stopSco();
        exitCommunicationMode();
        restoreAudioMode();
        abandonAudioFocus2();
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final boolean acceptCommand(final BluetoothAddress address) {

        return true;
    }

    /**
     * No-op; SCO is started only through handleEvent.
     */
    @Override
    public final void startVoice() {
        // no op
    }

    @Override
    public final void restartVoice() {
        // no op
    }

    @Override
    public final boolean waitForConnection(final long timeL) {
        // Never waits and reports false at once.
        return false;
    }

    @Override
    public final int mapConnectionState(final HeadsetEvent event, final HeadsetStatus targetStatus) {

        return super.mapConnectionState(event, targetStatus);
    }
}
