/*
 * Drives headset voice recognition for the CROFT device type through the headset, device and
 * connection state supplied by a HeadsetEnvironment. ACTIVATE takes audio focus, enters
 * communication mode and then starts recognition, which first blocks in waitForConnect until the
 * headset is connected or startVoice or restartVoice releases connectLatch. DEACTIVATE and close
 * undo these steps in reverse order. connectLatch is shared between the waiting thread and the
 * signalling callers, and every write or countDown on it happens under the object's monitor.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

import java.text.ParseException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Voice controller for the CROFT device type.
 */
@SuppressLint("NewApi")
final class CroftController extends BaseVoiceController {
    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Non-null only while waitForConnect is waiting; startVoice and restartVoice count it down
     * only if it is set.
     */
    private CountDownLatch connectLatch;

    public CroftController(final HeadsetEnvironment context) {
        super(context);
    }

    private boolean waitForConnect(final TimeUnit unit) throws InterruptedException {
        final HeadsetEnvironment morituri = this.environment;
        try {
            synchronized (this) {
                // The latch is created before the connection check, so a signal that arrives
                // between the check and the await is not lost.
                this.connectLatch = new CountDownLatch(1);
            }
            final BluetoothHeadset headset = morituri.getHeadset();
            final BluetoothDevice device = morituri.getDevice();
            // Returns at once, without waiting, when the headset proxy and device exist and the
            // connection state is CONNECTED.
            if (headset != null && device != null
                    && HeadsetConnectionState.CONNECTED == morituri.getConnectionStatus()) {
                return true;
            }
            final long startTs = System.currentTimeMillis();
            // Waits at most 15 of the given unit, so 15 seconds when called with SECONDS; returns
            // false if no signal arrives in that time.
            final boolean result = this.connectLatch.await(15L, unit);
            final long currentTs = System.currentTimeMillis();
            return result;
        } finally {
            synchronized (this) {
                // Clearing the latch in finally makes later startVoice or restartVoice calls
                // no-ops, whether the wait succeeded, timed out or was interrupted.
                this.connectLatch = null;
            }
        }
    }

    private void startVoiceRecognition() throws ControllerException, InterruptedException {
        // A false result from the wait is reported to the caller as ControllerException.
        if (!waitForConnect(TimeUnit.SECONDS)) {
            throw new ControllerException();
        }
        final HeadsetEnvironment morituri = this.environment;
        final ConnectionStateHolder stateHolder = morituri.getStateHolder();
        final BluetoothHeadset headset = morituri.getHeadset();
        final BluetoothDevice device = morituri.getDevice();
        // Recognition is stopped and then started again only while SCO audio is not yet connected;
        // an existing SCO link is left as it is.
        if (ScoConnectionState.CONNECTED != stateHolder.state) {
            headset.stopVoiceRecognition(device);
            headset.startVoiceRecognition(device);
        }
        this.active = true;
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
        int result;
        switch (event) {
            case START_PRESENTATION_HEADSET_AVAILABLE:
                // Yields 0 when the status reports SCO CONNECTED and 3 otherwise; every other
                // event uses the base mapping.
                result = ScoConnectionState.CONNECTED == rawState.getScoState() ? 0 : 3;
                break;
            default:
                result = super.mapConnectionState(event, rawState);
                break;
        }
        return result;
    }

    @Override
    public final void handleEvent(final HeadsetEvent event) throws ControllerException, InterruptedException {
        switch (event) {
            case ACTIVATE:
                requestAudioFocus2();
                enterCommunicationMode();
                startVoiceRecognition();
                break;
            case DEACTIVATE:
                stopVoiceRecognition();
                exitCommunicationMode();
                abandonAudioFocus2();
                break;
            case START_PRESENTATION_HEADSET_AVAILABLE:
            case START_RECOGNITION_HEADSET_AVAILABLE:
                startVoiceRecognition();
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean acceptCommand(final BluetoothAddress target) {
        final HeadsetEnvironment morituri = this.environment;
        final BluetoothHeadset headset = morituri.getHeadset();
        final BluetoothDevice device = morituri.getDevice();
        BluetoothAddress addr;
        try {
            addr = (null != device) ? BluetoothAddress.parse(device.getAddress()) : null;
        } catch (final ParseException e) {
            addr = null;
        }
        final boolean result;
        // Commands are accepted only from the connected device itself; a missing proxy, a
        // non-CONNECTED state, or a device address that is absent or fails to parse all give
        // false.
        if (null == headset || HeadsetConnectionState.CONNECTED != morituri.getConnectionStatus() || null == addr
                || !addr.equals(target)) {
            result = false;
        } else {
            result = true;
        }
        return result;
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
        // Recognition is stopped first, and then the method waits up to millisec for the shared
        // holder to reach SCO DISCONNECTED.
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
    public final void startVoice() {
        synchronized (this) {
            if (null != this.connectLatch) {
                this.connectLatch.countDown();
            }
        }
    }

    @Override
    public final void restartVoice() {
        synchronized (this) {
            if (null != this.connectLatch) {
                this.connectLatch.countDown();
            }
        }
    }

    @Override
    public final boolean isAvailable() {
        // Always reports this controller as available.
        return true;
    }

}
