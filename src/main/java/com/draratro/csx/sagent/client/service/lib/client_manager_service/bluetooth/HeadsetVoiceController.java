/*
 * Opens the headset audio path by starting Bluetooth voice recognition on the device rather than
 * starting SCO directly. Activation requests audio focus and starts recognition; deactivation and
 * close stop recognition and abandon focus. Starting requires a non-null headset and device and a
 * CONNECTED headset status, or it throws ControllerException. waitForConnection stops recognition
 * and then blocks until the shared state holder reports SCO as disconnected.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

/**
 * Voice controller that opens the audio link through the headset's voice
 * recognition.
 */
@SuppressLint("NewApi")
final class HeadsetVoiceController extends BaseVoiceController {

    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass().getSimpleName());

    public HeadsetVoiceController(final HeadsetEnvironment environment) {
        super(environment);
    }

    private void startRecognition() throws ControllerException {

        // create snapshot values
        HeadsetEnvironment environment = this.environment;
        ScoConnectionState state = environment.getStateHolder().state;
        BluetoothHeadset headset = environment.getHeadset();
        BluetoothDevice device = environment.getDevice();

        if (null == headset || null == device)
            throw new ControllerException();

        if (HeadsetConnectionState.CONNECTED != environment.getConnectionStatus())
            throw new ControllerException();

        // When SCO is not yet connected, recognition is stopped and started again so the headset
        // reopens the audio link; when it is already connected, both calls are skipped.
        if (ScoConnectionState.CONNECTED != state) {
            headset.stopVoiceRecognition(device);
            headset.startVoiceRecognition(device);
        }

        // Marked active once the checks pass, even though the link may still be opening.
        active = true;
    }

    private void stopRecognition() {

        // create snapshot values
        HeadsetEnvironment environment = this.environment;
        BluetoothHeadset headset = environment.getHeadset();
        BluetoothDevice device = environment.getDevice();

        // Tolerates a missing headset or device and still clears the active flag, so close and
        // deactivation complete either way.
        if (null != headset && null != device) {
            headset.stopVoiceRecognition(device);
        }
        active = false;
    }

    @Override
    public final void handleEvent(final HeadsetEvent e) throws ControllerException {

        // Only ACTIVATE also requests focus. The HEADSET_AVAILABLE events only start recognition
        // again, and other events do nothing.
        switch (e) {
            case ACTIVATE:
                requestAudioFocus2();
                startRecognition();
                break;

            case START_PRESENTATION_HEADSET_AVAILABLE:
            case START_RECOGNITION_HEADSET_AVAILABLE:
                startRecognition();
                break;

            case DEACTIVATE:
                stopRecognition();
                abandonAudioFocus2();
                break;
        }
    }

    @Override
    public final boolean acceptCommand(final BluetoothAddress address) {

        return true;
    }

    @Override
    public final void close() {
        stopRecognition();
        abandonAudioFocus2();
    }

    @Override
    public final boolean isAvailable() {
        // Reports false regardless of state.
        return false;
    }

    @Override
    public final boolean waitForConnection(final long timeL) throws InterruptedException {

        stopRecognition();

        ConnectionStateHolder stateHolder = this.environment.getStateHolder();

        try {

            // True when the disconnected state is reached within timeL milliseconds, false on
            // timeout.
            boolean result = stateHolder.awaitState(ScoConnectionState.DISCONNECTED, timeL);
            return result;

        } catch (InterruptedException e) {

            throw e;
        }
    }

    @Override
    public final void startVoice() throws ControllerException {
        startRecognition();
    }

    @Override
    public final void restartVoice() throws ControllerException {
        startRecognition();
    }

    @Override
    public final int mapConnectionState(final HeadsetEvent event, final HeadsetStatus targetStatus) {
        return super.mapConnectionState(event, targetStatus);
    }
}
