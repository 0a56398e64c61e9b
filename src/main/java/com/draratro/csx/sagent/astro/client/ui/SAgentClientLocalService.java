/*
 * Unbound, sticky Android service that relays broadcast commands to the shared client view model
 * and runs the find-phone alert. onCreate takes the view model from the application and registers
 * FindPhoneReceiver for the find-phone actions and a CallStateListener for call state; onDestroy
 * undoes both and stops any alert. Each start intent is posted to the handler as a
 * ServiceStartTask, and handleIntent dispatches on the intent action to view-model calls,
 * accessory bookkeeping and SmartConnectUtil replies. phoneAlert, alerting and alertTimeout are
 * shared with FindPhoneReceiver, and telephonyState gates the accessory control path to the idle
 * call state.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.draratro.csx.sagent.astro.client.findphone.AlertDevices;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil.ErrorType;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.ListEvent;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.StartupStep;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.TextEvent;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.EnumSet;

public class SAgentClientLocalService extends Service {

    /**
     * Package-visible so FindPhoneReceiver logs through the same logger.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(SAgentClientLocalService.class.getSimpleName());

    /**
     * Taken from the application in onCreate; every command path here dereferences it, so commands
     * must not be handled before onCreate has run.
     */
    SAgentClientViewModel clientViewModel;
    /**
     * Created in onCreate on the service's thread, so posted start tasks and the alert timeout run
     * on that same thread.
     */
    Handler mHandler;

    private FindPhoneReceiver findPhoneReceiver;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    /**
     * Created lazily by FindPhoneReceiver on the first start and reused for later alerts.
     */
    AlertDevices phoneAlert = null;
    /**
     * True from an accepted start until stopAlert; it blocks stacked alerts and turns stopAlert
     * into a no-op when no alert is running.
     */
    boolean alerting = false;
    /**
     * Holds the pending AlertTimeoutTask so it can be removed from mHandler when the alert ends
     * early.
     */
    Runnable alertTimeout = null;
    /**
     * Last call state given to onTelephonyStateChanged; the accessory control action is acted on
     * only while this is idle.
     */
    int telephonyState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Reverses the start path of FindPhoneReceiver: it cancels the pending timeout, releases the
     * wake lock, stops vibration, restores the saved alarm volume and stops the ringtone, then
     * broadcasts the finish action. alerting is cleared first, so a second call, for example the
     * timeout firing after a stop, does nothing.
     */
    final void stopAlert() {
        if (alerting) {
            alerting = false;
            if (alertTimeout != null) {
                mHandler.removeCallbacks(alertTimeout);
                alertTimeout = null;
            }
            final AlertDevices phoneAlert = this.phoneAlert;
            if (phoneAlert.wakeLock != null) {
                phoneAlert.wakeLock.release();
                // Nulled because a released lock is not reused; the next start creates a fresh
                // wake lock.
                phoneAlert.wakeLock = null;
            }

            if (phoneAlert.vibrator != null) {
                phoneAlert.vibrator.cancel();
            }
            if (phoneAlert.mAudioManager != null) {
                // Restores the level saved when the alert started; when the start path had no
                // audio manager, this step is skipped too.
                phoneAlert.mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, phoneAlert.ringtoneVolume, 0);
            }
            if (phoneAlert.ringtone != null) {
                phoneAlert.ringtone.stop();
            }

            final Intent intent = new Intent("com.sonyericsson.extras.liveware.extension.findphone.finish");
            // setPackage keeps the finish broadcast inside this app.
            intent.setPackage(phoneAlert.mContext.getPackageName());
            phoneAlert.mContext.sendBroadcast(intent);
        }
    }

    /**
     * Records each call state for handleIntent. On idle it sends two content updates, the values 0
     * and STOPPED, through SmartConnectUtil; on ringing it calls resumeTts and then onCancel on
     * the view model. Off-hook and any other state only update the field.
     */
    static void onTelephonyStateChanged(final SAgentClientLocalService service, final int state) {
        service.telephonyState = state;
        switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
            SmartConnectUtil.sendContent(service.getApplicationContext(), Integer.toString(0), 5);
            SmartConnectUtil.sendContent(service.getApplicationContext(), ClientState.STOPPED.toString(), 3);
            break;
        case TelephonyManager.CALL_STATE_RINGING:
            service.clientViewModel.resumeTts();
            service.clientViewModel.onCancel();
            break;
        default:
            break;
        }
    }

    /**
     * Returns true only when the intent names an accessory and SmartConnectUtil accepts it as the
     * main one. A missing name returns false without any reply, while a rejected name also gets a
     * Host error sent to that accessory; callers use this side effect even where they ignore the
     * result.
     */
    private boolean checkAccessory(final Intent intent) {
        boolean valid = false;
        if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME")) {
            final String accessoryName = intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME");
            valid = SmartConnectUtil.checkMainAccessory(accessoryName);
            if (!valid) {
                final String logMsg = "checkMainAccessory sendError:" + accessoryName + " ClientManagerState():" + clientViewModel.getRecognizerState();
                SmartConnectUtil.sendError(getApplicationContext(), accessoryName, ErrorType.Host);
            }
        }
        return valid;
    }

    /**
     * Dispatches on the action string; a null or unknown action matches no branch and nothing
     * happens.
     */
    public final void handleIntent(final Intent intent) {

        final String action = intent.getAction();
        final String actionMsg = "intent action: " + action;
        if ("com.sonymobile.voiceagent.intent.action.DISPATCH".equals(action)) {
            final String text = intent.getStringExtra("com.sonymobile.voiceagent.intent.extra.STATE");
            boolean valid = true;
            //validate dispatch intent timestamp
            if (intent.hasExtra("com.sonymobile.voiceagent.intent.extra.TIMESTAMP")) {
                // A dispatch whose timestamp is 3000 ms or more from now, in either direction, is
                // dropped: a stamp 2999 ms old passes and one 3000 ms old does not. Without the
                // extra no check is made.
                final long time = intent.getLongExtra("com.sonymobile.voiceagent.intent.extra.TIMESTAMP", 0);
                if ((Math.abs(time - System.currentTimeMillis()) >= 3000)) {
                    valid = false;
                }
            }
            // Blank text is ignored even when the timestamp is valid.
            if (valid && TextUtils2.isNotBlank(text)) {
                boolean useNotification = false;
                if (intent.hasExtra("use_notification")) {
                    useNotification = intent.getBooleanExtra("use_notification", false);
                }
                clientViewModel.enqueueEvent(new TextEvent(text), useNotification);
            }
        }
        else if ("com.sonymobile.voiceagent.intent.action.PRESENTATION".equals(action)) {
            final String[] contents = intent.getStringArrayExtra("com.sonymobile.voiceagent.intent.extra.PRESENTATIONS");
            // Lists are always enqueued with useNotification false.
            clientViewModel.enqueueEvent(new ListEvent(contents), false);
        }
        else if ("android.intent.action.CALL_PRIVILEGED".equals(action)) {
            // Works as a toggle: stopped states start the client, speaking states call resumeTts,
            // recognizing stops it; any other state is ignored.
            if (clientViewModel.getRecognizerState().isAnyOf(EnumSet.of(ClientState.STOPPED, ClientState.STOPPED_RECOGNITION_INHIBITED))) {
                clientViewModel.start();
            }
            else if (clientViewModel.getRecognizerState().isAnyOf(EnumSet.of(ClientState.SPEAKING, ClientState.SPEAKING_RECOGNITION_INHIBITED))) {
                clientViewModel.resumeTts();
            }
            else if (clientViewModel.getRecognizerState().isAnyOf(EnumSet.of(ClientState.RECOGNIZING))) {
                clientViewModel.stop();
            }
        }
        else if ("com.draratro.csx.sagent.smart_connect.control".equals(action)) {
            // Only key code 4 is handled; a missing extra gives -1 and nothing happens.
            int keyCode = intent.getIntExtra("com.draratro.csx.sagent.smart_connect.control.keycode", -1);
            if (keyCode == 4) {
                // Control input is acted on only while the last recorded call state is idle.
                if (telephonyState == TelephonyManager.CALL_STATE_IDLE) {
                    if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.LOGGING")) {
                        /* logging */
                        final String[] log = intent.getStringArrayExtra("com.draratro.agt.voice_control.intent.extra.LOGGING");
                        // Needs at least a type and a text; shorter arrays are skipped, and longer
                        // ones use only the first two entries.
                        if (log.length >= 2) {
                            final String logType = log[0];
                            final String logText = log[1];
                            clientViewModel.logging(logType, logText);
                        }
                    }

                    // Four stored flags choose the path. isClientActive false or isInCall true
                    // opens the client activity. The command is processed only when isEulaAccepted
                    // is true and isInCall is false; otherwise the EULA error branch runs.
                    final boolean isClientActive = SAgentClientSettingActivity.isStartAllConfirmed(getApplicationContext());
                    final boolean isEulaAccepted = SAgentClientSettingActivity.isStartEuraConfirmed(getApplicationContext());
                    final boolean isInCall = SAgentClientSettingActivity.isEulaReConfirmRequired(getApplicationContext());
                    final boolean isUpdateRequired = SAgentClientSettingActivity.isRequireUpdate(getApplicationContext());

                    if (!isClientActive || isInCall) {
                        SmartConnectUtil.startClientActivity(getApplicationContext(), intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"));
                    }
                    if (isEulaAccepted && !isInCall) {
                        // When an update is required the command is refused: speakThenDelay gets
                        // "error" and 1500 ms, and the accessory is sent an UPDATE error.
                        if (isUpdateRequired) {
                            clientViewModel.speakThenDelay("error", 1500L);
                            SmartConnectUtil.sendError(getApplicationContext(), intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), ErrorType.UPDATE);
                        }
                        else {
                            // SCO and audio-mode extras are applied before the command itself, so
                            // they are already in place for the cancel, repeat or start that
                            // follows.
                            if ((intent.hasExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO")) && (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"))) {
                                clientViewModel.getClientManager().setBluetoothSco(intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), intent.getBooleanExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO", false));
                            }

                            if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.SET_MODE")) {
                                clientViewModel.setAudioMode(intent.getIntExtra("com.draratro.agt.voice_control.intent.extra.SET_MODE", AudioManager.MODE_IN_COMMUNICATION));
                            }

                            // Cancel, repeat and start are exclusive and checked in that order, so
                            // only the first one present is handled; cancel and repeat act only
                            // for the main accessory.
                            if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.CANCEL")) {
                                /* cancel */
                                if (checkAccessory(intent)) {
                                    clientViewModel.onCancel();
                                }
                            }
                            else if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.REPEAT")) {
                                /* repeat */
                                if (checkAccessory(intent)) {
                                    clientViewModel.onPauseTts();
                                }
                            }
                            else if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.START")) {
                                /* start recognine/TTS */
                                final String stateMsg = "ClientManagerState():" + clientViewModel.getRecognizerState();
                                // Start branches on recognizer state. UNINITIALIZED sets the
                                // accessory's startup step, sends it the UNINITIALIZED content and
                                // starts the client. Stopped states set the step and start.
                                // Speaking states call resumeTts and then start, for the main
                                // accessory only. Any other state only runs checkAccessory, which
                                // reports a Host error to a non-main accessory.
                                if (clientViewModel.getRecognizerState().isAnyOf(EnumSet.of(ClientState.UNINITIALIZED))) {
                                    //start application
                                    if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME")) {
                                        clientViewModel.getClientManager().setStartupStep(intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), StartupStep.START);
                                        SmartConnectUtil.sendContent(getApplicationContext(), intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), ClientState.UNINITIALIZED.name(), 9);
                                    }
                                    clientViewModel.start();
                                }
                                else if (clientViewModel.getRecognizerState().isAnyOf(EnumSet.of(ClientState.UNINITIALIZED, ClientState.STOPPED, ClientState.STOPPED_RECOGNITION_INHIBITED))) {
                                    //start recognition
                                    if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME")) {
                                        clientViewModel.getClientManager().setStartupStep(intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), StartupStep.START);
                                    }
                                    clientViewModel.start();
                                }
                                else if (clientViewModel.getRecognizerState().isAnyOf(EnumSet.of(ClientState.SPEAKING, ClientState.SPEAKING_RECOGNITION_INHIBITED))) {
                                    // stop Tts
                                    if (checkAccessory(intent)) {
                                        final String stopMsg = "smart connect stopTTS() " + clientViewModel.getRecognizerState();
                                        clientViewModel.resumeTts();
                                        clientViewModel.start();
                                    }
                                }
                                else if (!checkAccessory(intent)) {
                                    // only reports an error to a non-main accessory
                                }
                            }
                        }
                    }
                    else {
                        // Reached when isEulaAccepted is false or isInCall is true; the client
                        // activity may already have been opened above.
                        clientViewModel.speakThenDelay("error", 1500L);
                        SmartConnectUtil.sendError(getApplicationContext(), intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"), ErrorType.EULA);
                    }
                }
                else {
                    final String stateMsg = "TelephonyManager state: " + telephonyState;
                }
            }
        }
        else if ("com.draratro.agt.voice_control.intent.action.BATTERY".equals(action)) {
            /* store battery status*/

            int level = 0;
            // Missing extras default to level 0, an empty accessory name and not charging, so a
            // partial message still updates the stored status.
            if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_LEVEL")) {
                level = intent.getIntExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_LEVEL", 0);
            }
            String from = "";
            if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME")) {
                from = intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME");
            }
            boolean isCharging = false;
            if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_ISCHARGING")) {
                isCharging = intent.getBooleanExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_ISCHARGING", false);
            }

            clientViewModel.getClientManager().setBatteryStatus(from, level, isCharging);
        }
        else if ("com.draratro.agt.voice_control.intent.action.TELEPHONY".equals(action)) {
            /* telephony function */
            boolean telephony = true;
            if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.TELEPHONY_FUNCTION")) {
                int function = intent.getIntExtra("com.draratro.agt.voice_control.intent.extra.TELEPHONY_FUNCTION", 0);
                // Any value above zero means telephony is available, so 2 gives true and 0 or -1
                // gives false; without the extra, telephony is taken as available.
                telephony = (function <= 0 ? false : true);
            }
            clientViewModel.getClientManager().setTelephonyAvailable(telephony);
        }
        else if ("com.draratro.csx.sagent.smartwear.control".equals(action)) {
            String accessoryName = "";
            // Both extras are required. On connect the application's accessory list gains the name
            // and on disconnect it loses it; without both extras nothing changes.
            if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME") && intent.hasExtra("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION")) {
                accessoryName = intent.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME");
                final boolean isConnected = intent.getBooleanExtra("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION", true);
                if (isConnected) {
                    ((SAgentClientApplication) getApplication()).addAccessory(accessoryName);
                }
                else {
                    ((SAgentClientApplication) getApplication()).removeAccessory(accessoryName);
                }
            }
        }
        else if ("com.draratro.agt.voice_control.intent.action.start_activity".equals(action)) {
            // Passes the PACKAGE_NAME extra to startClientActivity.
            SmartConnectUtil.startClientActivity(getApplicationContext(),
                intent.getStringExtra("PACKAGE_NAME"));
        }
        else if ("com.draratro.agt.voice_control.intent.action.ALARM".equals(action)) {
            // Written only when the extra exists; the value goes into the client manager's
            // alarmResult field.
            if (intent.hasExtra("com.draratro.agt.voice_control.intent.extra.ALARM_RESULT")) {
                ((SAgentClientApplication) getApplication()).getViewModel().getClientManager().alarmResult =
                    intent.getIntExtra("com.draratro.agt.voice_control.intent.extra.ALARM_RESULT", 5);
            }
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The handler and view model are set first because the receiver and call listener
        // registered below call back into them.
        mHandler = new Handler();
        clientViewModel = ((SAgentClientApplication) getApplication()).getViewModel();

        // Guarded so the receiver is registered only once per instance; onDestroy unregisters it
        // and clears the field.
        if (findPhoneReceiver == null) {
            findPhoneReceiver = new FindPhoneReceiver(this);
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sonyericsson.extras.liveware.extension.findphone.start");
            intentFilter.addAction("com.sonyericsson.extras.liveware.extension.findphone.stop");
            intentFilter.addAction("com.sonyericsson.extras.liveware.extension.findphone.mute");
            // The find-phone broadcasts are sent to this package only; from API 33 a runtime
            // receiver must say whether other apps may reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(findPhoneReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(findPhoneReceiver, intentFilter);
            }
        }
        if (phoneStateListener == null) {
            // Created once and kept so onDestroy can detach the same listener instance.
            phoneStateListener = new CallStateListener(this);
        }
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Starts as idle so control commands are accepted until a call state is reported.
        telephonyState = TelephonyManager.CALL_STATE_IDLE;

    }

    /**
     * Teardown resets the application's view model, then stops any running alert so the wake lock,
     * vibration and alarm volume are restored, then unregisters the receiver and stops call-state
     * updates.
     */
    @Override
    public void onDestroy() {
        ((SAgentClientApplication) getApplication()).resetViewModel();

        stopAlert();

        if (findPhoneReceiver != null) {
            unregisterReceiver(findPhoneReceiver);
        }
        findPhoneReceiver = null;

        // LISTEN_NONE detaches the listener; the null checks cover a destroy without a completed
        // onCreate.
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        final String logMsg = "onStartCommand Received start id " + startId + ": " + intent;
        // A null intent, which the system may pass when it restarts a sticky service, is skipped;
        // other intents are handled later on mHandler, not inside this callback.
        if (intent != null) {
            final ServiceStartTask task = new ServiceStartTask(this, intent);
            mHandler.post(task);
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }
}
