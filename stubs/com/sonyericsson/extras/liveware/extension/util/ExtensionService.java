/*
 * Stand-in for the glasses host SDK's extension service base (com.sonyericsson.extras.liveware.extension.util).
 * The host can't be had here: this plain replacement takes the host's intents, as forwarded by the app's
 * receiver, and drives the registration and the control's lifecycle with them.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfo;
import com.sonyericsson.extras.liveware.extension.util.registration.DisplayInfo;
import com.sonyericsson.extras.liveware.extension.util.registration.HostApplicationInfo;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationAdapter;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

import java.util.HashMap;
import java.util.Map;

public abstract class ExtensionService extends Service {
    /** Host asks for registration; extras: aha_package_name, display_width, display_height. */
    public static final String ACTION_REGISTER = "com.sonyericsson.extras.liveware.aef.registration.EXTENSION_REGISTER_REQUEST";
    /** Control lifecycle and input from the host; extra aha_package_name names the host. */
    public static final String ACTION_CONTROL_START = "com.sonyericsson.extras.aef.control.START";
    public static final String ACTION_CONTROL_STOP = "com.sonyericsson.extras.aef.control.STOP";
    public static final String ACTION_CONTROL_PAUSE = "com.sonyericsson.extras.aef.control.PAUSE";
    public static final String ACTION_CONTROL_RESUME = "com.sonyericsson.extras.aef.control.RESUME";
    /** Extras: key_action, key_code, timestamp. */
    public static final String ACTION_CONTROL_KEY = "com.sonyericsson.extras.aef.control.KEY_EVENT";
    /** Extras: layout_reference, list_item_position. */
    public static final String ACTION_CONTROL_LIST_ITEM = "com.sonyericsson.extras.aef.control.REQUEST_LIST_ITEM";
    public static final String EXTRA_HOST = "aha_package_name";
    /*
     * The host's ACCESSORY_CONNECTION broadcast (extras aha_package_name and "connnection_status",
     * spelled so as the app reads it; 0 = disconnected) is left to the subclass.
     */

    private final String mExtensionKey;
    private final Map<String, ControlExtension> mControls = new HashMap<String, ControlExtension>();

    protected ExtensionService(String extensionKey) {
        mExtensionKey = extensionKey;
    }

    public abstract ControlExtension createControlExtension(String hostAppPackageName);

    protected abstract RegistrationInformation getRegistrationInformation();

    protected abstract boolean keepRunningWhenConnected();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String host = intent.getStringExtra(EXTRA_HOST);
        String action = intent.getAction();
        if (ACTION_REGISTER.equals(action)) {
            register(host, intent.getIntExtra("display_width", 0), intent.getIntExtra("display_height", 0));
        } else if (ACTION_CONTROL_START.equals(action)) {
            ControlExtension control = mControls.get(host);
            if (control == null && RegistrationAdapter.getRegistration(host) != null) {
                control = createControlExtension(host);
                mControls.put(host, control);
            }
            if (control != null) {
                control.onStart();
                control.onResume();
            }
        } else if (ACTION_CONTROL_STOP.equals(action)) {
            ControlExtension control = mControls.remove(host);
            if (control != null) {
                control.onPause();
                control.onStop();
                control.onDestroy();
            }
            stopSelfCheck();
        } else if (ACTION_CONTROL_PAUSE.equals(action) && mControls.containsKey(host)) {
            mControls.get(host).onPause();
        } else if (ACTION_CONTROL_RESUME.equals(action) && mControls.containsKey(host)) {
            mControls.get(host).onResume();
        } else if (ACTION_CONTROL_KEY.equals(action) && mControls.containsKey(host)) {
            mControls.get(host).onKey(intent.getIntExtra("key_action", -1), intent.getIntExtra("key_code", -1),
                    intent.getLongExtra("timestamp", 0L));
        } else if (ACTION_CONTROL_LIST_ITEM.equals(action) && mControls.containsKey(host)) {
            mControls.get(host).onRequestListItem(intent.getIntExtra("layout_reference", -1),
                    intent.getIntExtra("list_item_position", -1));
        }
        return START_NOT_STICKY;
    }

    /**
     * Records the host's device and, when the extension supports it, the extension's registration;
     * a host registering an unsupported device loses its earlier registration.
     */
    private void register(String host, int width, int height) {
        if (host == null) {
            return;
        }
        DisplayInfo display = new DisplayInfo(width, height);
        DeviceInfo device = new DeviceInfo(display);
        RegistrationAdapter.putHostApplication(host, new HostApplicationInfo(device));
        RegistrationInformation info = getRegistrationInformation();
        ContentValues values = null;
        if (info.isControlDeviceSupported(device)) {
            values = info.getExtensionRegistrationConfiguration();
            if (!mExtensionKey.equals(values.getAsString("extension_key"))) {
                values = null;
            }
        }
        RegistrationAdapter.putRegistration(host, values);
    }

    protected void doActionOnControl(int requestCode, String hostAppPackageName, Bundle extras) {
        ControlExtension control = mControls.get(hostAppPackageName);
        if (control != null) {
            control.onDoAction(requestCode, extras);
        }
    }

    protected void stopSelfCheck() {
        if (mControls.isEmpty() && !keepRunningWhenConnected()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        for (ControlExtension control : mControls.values()) {
            control.onDestroy();
        }
        mControls.clear();
        super.onDestroy();
    }
}
