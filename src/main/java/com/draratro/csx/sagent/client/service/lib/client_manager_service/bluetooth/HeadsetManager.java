package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;

import java.io.Closeable;
import java.io.IOException;
import java.text.ParseException;

@SuppressLint("NewApi")
public class HeadsetManager implements Closeable {

    static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(HeadsetManager.class.getSimpleName());
    private final Context mContext;
    private final BluetoothAdapter bluetoothAdapter;
    private String mDeviceType;
    final AudioManager mAudioManager;
    private boolean controllerActivated;
    final ConnectionStateHolder state = new ConnectionStateHolder();
    BluetoothHeadset headset;
    BluetoothDevice device;
    HeadsetConnectionState connectionState = HeadsetConnectionState.DISCONNECTED;
    VoiceController controller;
    final ConnectionListener listener;
    /**
     * Controllers reach the headset, device and states through this view, which reads the
     * manager's fields on every call.
     */
    private final HeadsetEnvironment context = new ManagerHeadsetContext(this);

    private final HeadsetServiceListener profileListener = new HeadsetServiceListener(this);
    private final BroadcastReceiver headsetReceiver = new HeadsetStateReceiver(this);

    /**
     * Constructor.
     * @param context Context used for system services and receiver registration.
     * @param listener Listener to receive bluetooth events.
     */
    public HeadsetManager(final Context context, final ConnectionListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.mAudioManager = AudioManager.class.cast(context.getSystemService(Context.AUDIO_SERVICE));
        // Null on hardware without Bluetooth. No proxy is requested then, and headset stays null.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Get connection to the headset profile.
        if (null != this.bluetoothAdapter && this.bluetoothAdapter.getProfileProxy(context, this.profileListener, BluetoothProfile.HEADSET)) {
            // Profile proxy will respond asynchronously.
        }
        // Listen to headset connection and audio  events.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        // Only senders holding the BLUETOOTH permission can deliver to this receiver. It is
        // unregistered in close.
        context.registerReceiver(this.headsetReceiver, filter, "android.permission.BLUETOOTH", null);
    }

    /**
     * Reports the current status of the specified manager to its listener.
     */
    static void notifyStatus(final HeadsetManager manager) {
        // Without a controller, both availability and activity report false.
        final ConnectionStatus status = new ConnectionStatus(manager.connectionState,
                manager.state.state,
                manager.getCurrentDevice(),
                (null != manager.controller) ? manager.controller.isAvailable() : false,
                (null != manager.controller) ? manager.controller.isActive() : false);
        if (null != manager.listener) {
            manager.listener.onStateChanged(status);
        }
    }

    /**
     * Closes or creates the voice controller according to the current device type and activation state.
     */
    private void updateController2() throws InterruptedException {
        final String msg = "updateController()" + " mController:" + this.controller + " mDeviceType:" + this.mDeviceType
                + " mIsControllerActivated:" + this.controllerActivated;

        // The controller is closed only when the type is cleared or the controller is disabled.
        // Changing to another type while enabled keeps the existing controller, so the new type
        // applies only after a disable/enable or clear.
        if (null != this.controller) {
            // Close current controller according to invokation context.
            if (null == this.mDeviceType || this.controllerActivated == false) {
                try {
                    // InterruptedException from DEACTIVATE propagates and skips close, leaving the
                    // controller set. ControllerException is ignored so close still runs.
                    this.controller.handleEvent(HeadsetEvent.DEACTIVATE);
                } catch (final ControllerException e1) {
                    // Ignored.
                }
                try {
                    this.controller.close();
                } catch (final IOException e) {
                    // Ignored.
                } finally {
                    // Nulled even if close throws, so the block below can install a new
                    // controller.
                    this.controller = null;
                }
            }
        }
        if (null == this.controller) {
            // Open new voice controller according to invokation context.
            if (null != this.mDeviceType && this.controllerActivated) {
                // Create voice controller for registered device type.
                final String deviceType = this.mDeviceType;
                final HeadsetEnvironment morituri = this.context;
                // Matching is exact and case-sensitive. Any other non-null type gets a
                // NullController.
                if ("DEVELOPMENT".equals(deviceType)) {
                    this.controller = new DevelopmentController(morituri);
                } else if ("A3".equals(deviceType)) {
                    this.controller = new HeadsetVoiceController(morituri);
                } else if ("AIZU".equals(deviceType)) {
                    this.controller = new ScoVoiceController(morituri);
                } else if ("CROFT".equals(deviceType)) {
                    this.controller = new CroftController(morituri);
                } else {
                    this.controller = new NullController(morituri);
                }
                try {
                    // A failed ACTIVATE still leaves the controller installed. For CROFT this call
                    // can block up to 15 s.
                    this.controller.handleEvent(HeadsetEvent.ACTIVATE);
                } catch (final ControllerException e) {
                    // Ignored.
                }
            }
        }
    }

    final BluetoothAddress getCurrentDevice() {
        BluetoothAddress result = null;
        // Null unless the state is CONNECTED, a device is known and its address parses.
        if (HeadsetConnectionState.CONNECTED == this.connectionState && null != this.device) {
            try {
                result = BluetoothAddress.parse(this.device.getAddress());
            } catch (final ParseException e) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Processes specified event with voice controller.
     * @param context event to process
     */
    public final void dispatchEvent(final HeadsetEvent context) throws ControllerException, InterruptedException {
        // Events are dropped silently when no controller exists.
        if (null != this.controller) {
            try {
                this.controller.handleEvent(context);
            } catch (final ControllerException e) {
                // Rethrow only while a device type is set and the controller is activated.
                if (null != this.mDeviceType && this.controllerActivated) {
                    throw e;
                }
            }
        }
    }

    /**
     * Produces true if the voice controller accepts commands from the specified device.
     * @param other device address
     * @return true if commands from the device are accepted
     */
    public final boolean isConnectedTo(final BluetoothAddress other) {
        final boolean result;
        if (null != this.controller) {
            result = this.controller.acceptCommand(other);
        } else {
            // With no controller, every device is accepted.
            result = true;
        }
        return result;
    }

    /**
     * Adjust currently used stream volume by direction. The direction can be
     * one of {@link android.media.AudioManager#ADJUST_RAISE},
     * {@link android.media.AudioManager#ADJUST_LOWER},
     * {@link android.media.AudioManager#ADJUST_SAME}.
     * @param direction One of the directions listed above.
     */
    public final void adjustVolume(final int direction, final int flags) {
        int airDirection;
        // Only the sign of direction matters: -5 maps to ADJUST_LOWER and 7 to ADJUST_RAISE.
        if (direction < 0) {
            airDirection = AudioManager.ADJUST_LOWER;
        } else if (direction > 0) {
            airDirection = AudioManager.ADJUST_RAISE;
        } else {
            airDirection = AudioManager.ADJUST_SAME;
        }
        this.mAudioManager.adjustSuggestedStreamVolume(airDirection, AudioManager.USE_DEFAULT_STREAM_TYPE, flags);
    }

    public final int getEventResult(final HeadsetEvent context) {
        final int result;
        if (null != this.controller) {
            result = this.controller.mapConnectionState(context, getStatus());
        } else {
            // The code returned when no controller exists.
            result = 3;
        }
        return result;
    }

    /**
     * Assures the correct voice control context according to parameter.
     * @param type current active device type. Use a pseudo device type to disable the control.
     */
    public final void setDeviceType(final String type) throws InterruptedException {
        // Restart voice controller.
        this.mDeviceType = type;
        // Setting a type while a controller is already enabled does not replace it.
        updateController2();
    }

    @Override
    public void close() {
        try {
            // Closes the controller before the receiver and proxy are released. Interruption is
            // ignored so the release below still happens.
            disableController();
        } catch (final InterruptedException e) {
            // Ignored; continue releasing resources.
        }
        // unregister receiver, release headset proxy
        this.mContext.unregisterReceiver(this.headsetReceiver);
        if (null != this.bluetoothAdapter) {
            // headset may still be null if the proxy never connected.
            this.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, this.headset);
        }
    }

    /**
     * Blocks the current thread until the managed headset/controller has acknowledged call disconnect.
     * @param millisec Max time to wait.
     * @return True if the call has been disconnected before the timeout expired.
     */
    public final boolean waitForDisconnect(final long millisec) throws InterruptedException {
        final boolean returned;
        if (null != this.controller) {
            returned = this.controller.waitForConnection(millisec);
        } else {
            returned = false;
        }
        return returned;
    }

    /**
     * Restores the audio mode through the voice controller.
     */
    public final void releaseController() {
        if (null != this.controller) {
            // Only the audio mode is restored; the controller stays installed.
            this.controller.restoreAudioMode();
        }
    }

    /**
     * Produces snapshot of current state.
     * @return status value object.
     */
    public final ConnectionStatus getStatus() {
        final ConnectionStatus state = new ConnectionStatus(this.connectionState,
                this.state.state,
                getCurrentDevice(),
                (null != this.controller) ? this.controller.isAvailable() : false,
                (null != this.controller) ? this.controller.isActive() : false);
        return state;
    }

    /**
     * Clears the device type and updates the voice controller.
     * @throws InterruptedException
     */
    public final void clearDeviceType() throws InterruptedException {
        this.mDeviceType = null;
        updateController2();
    }

    public final void enableController() throws InterruptedException {
        // The flag is set before updating, because updateController2 reads it to decide whether to
        // create a controller.
        this.controllerActivated = true;
        updateController2();
    }

    public final void disableController() throws InterruptedException {
        this.controllerActivated = false;
        updateController2();
    }

    public final void setAudioMode(final int mode) {
        if (null != this.controller) {
            this.controller.setAudioMode(mode);
        }
    }

}
