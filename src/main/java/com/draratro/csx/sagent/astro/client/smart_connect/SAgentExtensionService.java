/*
 * Background service of the accessory extension library; intents arrive here through startService,
 * for example from SAgentExtensionReceiver. createControlExtension records the host package and
 * returns an SAgentControlEyeGlass only when one of the host's device displays has exactly the
 * supported width and height. onStartCommand routes each intent by its action. Connection
 * broadcasts update the application's accessory set. Request actions become numeric codes handed
 * to doActionOnControl together with the host package and extras. Registration data comes from
 * SAgentRegistrationInformation, which applies the same display-size test.
 */
package com.draratro.csx.sagent.astro.client.smart_connect;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfo;
import com.sonyericsson.extras.liveware.extension.util.registration.DisplayInfo;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationAdapter;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

import java.util.List;

/**
 * The control service is the background service responsible for
 * servicing requests from the accessory host application.
 */
public class SAgentExtensionService extends ExtensionService {
    private static final Logger logger = LoggerFactory.getLogger(SAgentExtensionService.class);

    /**
     * The extension key
     */
    public static final String EXTENSION_KEY = "com.draratro.agt.voice_control.control.key";

    /**
     * Log tag for the class
     */
    public static final String LOG_TAG = "SAgentExtensionService";

    /**
     * Constructor
     */
    public SAgentExtensionService() {
        // SAgentRegistrationInformation writes the same key into its registration values, so the
        // service and its registration stay in step through this one constant.
        super(EXTENSION_KEY);
    }

    @Override
    public ControlExtension createControlExtension(final String hostAppPackageName) {
        final String message = "createControlExtension " + hostAppPackageName;
        final int supportedWidth = SAgentControlEyeGlass.getSupportedControlWidth(this);
        final int supportedHeight = SAgentControlEyeGlass.getSupportedControlHeight(this);

        final Application app = getApplication();
        // The host package is added to the application's accessory set before any size check. It
        // stays added even when this method ends in the exception below.
        SAgentClientApplication.addAccessory(hostAppPackageName);

        final List<DeviceInfo> accessoryList = RegistrationAdapter.getHostApplication(this,
                hostAppPackageName).getDevices();
        // Returns on the first display of any device whose width and height both equal the
        // supported size. A host with no devices, or with no matching display, falls through to
        // the throw.
        for (DeviceInfo accessory : accessoryList) {
            List<DisplayInfo> displaySizes = accessory.getDisplays();
            for (DisplayInfo screenSize : displaySizes) {
                if (screenSize.mWidth == supportedWidth && screenSize.mHeight
                        == supportedHeight) {
                    // The no-argument Handler binds to the looper of the thread that calls this
                    // method.
                    return new SAgentControlEyeGlass(hostAppPackageName, getApplicationContext(), new Handler());
                }
            }
        }

        throw new IllegalArgumentException("No control for: " + hostAppPackageName);
    }

    @Override
    protected RegistrationInformation getRegistrationInformation() {
        return new SAgentRegistrationInformation(this);
    }

    @Override
    protected boolean keepRunningWhenConnected() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // The base class handles the intent first, and its return value is passed back unchanged.
        final int commandReturn = super.onStartCommand(intent, flags, startId);

        // A null intent, or one whose action matches none of the branches, gets only the base
        // handling and no stopSelfCheck.
        if (intent != null) {
            // This is null when the sender omits the extra, and it is passed on as is.
            final String packageName = intent.getStringExtra("aha_package_name");

            // Connection broadcasts only update the accessory set. Every other handled action
            // forwards a numeric code, the package and all extras to doActionOnControl. Each
            // handled branch ends with stopSelfCheck.
            if ("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION"
                    .equals(intent.getAction())) {
                setAccessoryConnectionDisconnected(packageName, intent);

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.LAYOUT_REQUEST".equals(intent
                    .getAction())) {
                // The codes are speech 1, layout 2, date 3, time 4, weather 5, battery 6, schedule
                // 7, alarm 8, timer 9, error 10, communication and SMS confirmation 11, and
                // instruction 12.
                doActionOnControl(2, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.SPEECH_REQUEST".equals(intent
                    .getAction())) {
                doActionOnControl(1, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.DATE_REQUEST".equals(intent
                    .getAction())) {
                doActionOnControl(3, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.TIME_REQUEST".equals(intent
                    .getAction())) {
                doActionOnControl(4, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.WEATHER_REQUEST".equals(intent
                    .getAction())) {
                doActionOnControl(5, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.BATTERY_REQUEST".equals(intent
                    .getAction())) {
                doActionOnControl(6, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.COMMUNICATION_REQUEST".equals(intent
                    .getAction())) {
                doActionOnControl(11, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.SMS_CONFIRMATION_REQUEST".equals(intent
                    .getAction())) {
                // This shares code 11 with the communication request, so the control receives the
                // same code for both and only the extras can tell them apart.
                doActionOnControl(11, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.SCHEDULE_REQUEST".equals(intent.getAction())) {
                doActionOnControl(7, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.ALARM_REQUEST".equals(intent.getAction())) {
                doActionOnControl(8, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.TIMER_REQUEST".equals(intent.getAction())) {
                doActionOnControl(9, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.ERROR_REQUEST".equals(intent.getAction())) {
                doActionOnControl(10, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            } else if ("com.draratro.csx.sagent.control.INSTRUCTION_REQUEST".equals(intent.getAction())) {
                doActionOnControl(12, packageName,
                        intent.getExtras());

                // 終了判断
                stopSelfCheck();

            }

        }

        return commandReturn;
    }

    /**
     * Reads the status extra. A value of 0 removes the package from the application's accessory
     * set, and any other value adds it. That includes the default of -1 used when the extra is
     * missing, so a broadcast without a status counts as connected.
     */
    private void setAccessoryConnectionDisconnected(final String packageName, final Intent intent)  {
        // 回線接続状態 0:接続解除 それ以外:接続
        final int status = intent.getIntExtra(
                "connnection_status", -1
        );
        if (status == 0) {
            final Application app = getApplication();
            SAgentClientApplication.removeAccessory(packageName);
        } else {
            final Application app = getApplication();
            SAgentClientApplication.addAccessory(packageName);
        }

    }
}
