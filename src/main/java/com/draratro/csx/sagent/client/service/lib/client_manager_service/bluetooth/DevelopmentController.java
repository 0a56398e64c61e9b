/*
 * Handles the DEVELOPMENT device type without any connection wait. Audio focus, communication mode
 * and voice recognition are set up when a headset-available event arrives and torn down on error
 * or completion events. ACTIVATE and DEACTIVATE do nothing here, commands from any address are
 * accepted, and the controller reports itself as unavailable.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

@SuppressLint("NewApi")
final class DevelopmentController extends BaseVoiceController {
    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass().getSimpleName());

    public DevelopmentController(final HeadsetEnvironment context) {
        super(context);
    }

    private void stopVoiceRecognition() {
        final HeadsetEnvironment morituri = this.environment;
        final BluetoothHeadset headset = morituri.getHeadset();
        final BluetoothDevice device = morituri.getDevice();
        if (headset != null && device != null) {
            headset.stopVoiceRecognition(device);
        }
        this.active = false;
    }

    @Override
    public final int mapConnectionState(final HeadsetEvent event, final HeadsetStatus rawState) {
        final int result;
        switch (event) {
            // Every event uses the base mapping.
            default:
                result = super.mapConnectionState(event, rawState);
                break;
        }
        return result;
    }

    @Override
    public final void handleEvent(final HeadsetEvent event) throws ControllerException {
        switch (event) {
            case ACTIVATE:
                break;
            case DEACTIVATE:
                break;
            case RECOGNITION_ERROR:
            case START_PRESENTATION_TTS_STARTED_DONE:
            case TTS_UTTERANCE_COMPLETED_DONE:
            case ERROR:
                // Error and completion events all use the same teardown order: stop recognition,
                // leave communication mode, then release audio focus.
                stopVoiceRecognition();
                exitCommunicationMode();
                abandonAudioFocus2();
                break;
            case START_PRESENTATION_HEADSET_AVAILABLE:
            case START_RECOGNITION_HEADSET_AVAILABLE:
                // Focus and communication mode are taken before the headset check, so they stay in
                // place if the exception below is thrown.
                requestAudioFocus2();
                enterCommunicationMode();

                final HeadsetEnvironment morituri = this.environment;
                final ConnectionStateHolder stateHolder = morituri.getStateHolder();
                final BluetoothHeadset headset = morituri.getHeadset();
                final BluetoothDevice device = morituri.getDevice();
                // A missing proxy or device, or a connection state other than CONNECTED, fails the
                // event at once instead of waiting.
                if (null == headset || null == device || HeadsetConnectionState.CONNECTED != morituri.getConnectionStatus()) {
                    throw new ControllerException();
                }

                // As with the CROFT controller, recognition is restarted only while SCO audio is
                // not connected.
                if (ScoConnectionState.CONNECTED != stateHolder.state) {
                    headset.stopVoiceRecognition(device);
                    headset.startVoiceRecognition(device);
                }
                this.active = true;
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean acceptCommand(final BluetoothAddress target) {
        // Commands are accepted whatever the target address is.
        final boolean result = true;
        return result;
    }

    @Override
    public final void startVoice() {
    }

    @Override
    public final void restartVoice() {
    }

    @Override
    public final void close() {
        stopVoiceRecognition();
        exitCommunicationMode();
        restoreAudioMode();
        abandonAudioFocus2();
    }

    @Override
    public final boolean waitForConnection(final long millisec) throws InterruptedException {
        // Stops recognition, then waits up to millisec for SCO DISCONNECTED in the shared state
        // holder.
        stopVoiceRecognition();
        final ConnectionStateHolder stateHolder = this.environment.getStateHolder();
        try {
            final boolean result = stateHolder.awaitState(ScoConnectionState.DISCONNECTED, millisec);
            return result;
        } catch (final InterruptedException e) {
            throw e;
        }
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

}
