/*
 * Keeps the client session configuration for the current main accessory and rebuilds it when the
 * host, phone availability, language or privacy setting changes. Changes are staged in pending
 * fields by setStartupStep, setTelephonyAvailable and checkLanguage. needsInit compares them with
 * the current values, and checkInitClientManager then applies them through buildClient, sets state
 * to INITIALIZING and posts a dialog task 2 seconds later. Per-host battery and SCO flags live in
 * two lists updated by replacing entries, and setBluetoothSco(boolean) shows or hides the
 * application's timeline. Most fields are package-visible and are read directly by the view model
 * callbacks.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.client.manager.SessionConfig;
import com.draratro.csx.sagent.client.recognizer.RecognizerEngine;
import com.draratro.csx.sagent.client.recognizer.RecognizerEngineSet;
import com.draratro.csx.sagent.recipe.common.api.DialogSettingsBuilder;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AccessoryManager {
    Context mContext;
    String mHostName;
    public String mLanguage;
    private boolean phoneAvailable;
    private boolean privacyDenied;
    private boolean privacyFlag;
    /**
     * One entry per host name, holding battery level and autoConnect; it is seeded with the
     * initial host in the constructor.
     */
    List<HostConnectionInfo> hostEntries = new ArrayList<HostConnectionInfo>();
    /**
     * Per-host SCO flags written by setBluetoothSco(String, boolean) and read by needsBluetoothSco
     * and the any-host check in setBluetoothSco(boolean).
     */
    private List<HostFlagInfo> activeHosts = new ArrayList<HostFlagInfo>();
    StartupStepListener listener;
    /**
     * UNINITIALIZED always makes needsInit true, checkInitClientManager sets INITIALIZING, and
     * only in INITIALIZE_FINISHED are staged changes compared.
     */
    InitState state = InitState.UNINITIALIZED;
    /**
     * Records the next startup step reported while initialization is needed or running.
     */
    StartupStep lateState = StartupStep.NOTHING;
    /**
     * Reset to 0 and polled by AccessoryCallbacks.findRecord; a nonzero value is turned into a
     * ResultCode there.
     */
    public int alarmResult;
    private SessionConfig client;
    private Handler mHandler;
    /**
     * The pending ShowInitializeDialogTask, kept so it can be removed before reposting or in
     * cancelPending.
     */
    private Runnable timeoutTask = null;
    SAgentErrorCode errorCode = SAgentErrorCode.NO_ERROR;
    ProgressDialog progressDialog;
    Activity activity;
    /**
     * For the pending strings, an empty value means nothing is staged.
     */
    private String pendingHostName;
    public String pendingLanguage;
    private boolean pendingPhoneAvailable;
    /**
     * True between an onTimelineShown call and the matching onTimelineHidden call, so repeated
     * calls do not repeat the application callback.
     */
    private boolean scoActive;
    private String mainAccessoryName;

    public AccessoryManager(Context context, Handler handler, String hostName,
            StartupStepListener listener) {
        this.listener = listener;
        this.mContext = context;
        this.mHandler = handler;
        this.mHostName = hostName;
        this.phoneAvailable = SAgentClientSettingActivity.isTelephoneFunction(this.mContext);
        this.privacyDenied = SAgentClientSettingActivity.isPrivacySetting(this.mContext);
        // Starting the pending phone value equal to the current one keeps needsInit from seeing a
        // phone change right after construction.
        this.pendingPhoneAvailable = this.phoneAvailable;
        this.mLanguage = SAgentClientSettingActivity.getLanguageType(this.mContext);
        this.hostEntries.add(new HostConnectionInfo(hostName));
        this.pendingHostName = "";
        this.pendingLanguage = "";
        this.mainAccessoryName = SmartConnectUtil.getMainAccessoryName();
        this.privacyFlag = SAgentClientSettingActivity.isPrivacySetting(this.mContext);
    }

    private SessionConfig buildClient() {

        // A staged host that differs from the current one becomes the main accessory, and the name
        // is read back from SmartConnectUtil rather than copied.
        if ((!pendingHostName.isEmpty()) && !mHostName.equals(pendingHostName)) {
            mHostName = pendingHostName;
            SmartConnectUtil.setMainAccessory(mHostName);
            mainAccessoryName = SmartConnectUtil.getMainAccessoryName();
            pendingHostName = "";
        }

        if (pendingPhoneAvailable != phoneAvailable) {
            phoneAvailable = pendingPhoneAvailable;
        }

        // Privacy is read fresh from settings here instead of being staged.
        boolean settingPrivacyDenied = SAgentClientSettingActivity.isPrivacySetting(mContext);
        if (privacyDenied != settingPrivacyDenied) {
            privacyDenied = settingPrivacyDenied;

        }

        if ((!pendingLanguage.isEmpty()) && !mLanguage.equals(pendingLanguage)) {
            mLanguage = pendingLanguage;
            pendingLanguage = "";
        }
        // mLanguage must have the language at positions 0-1 and the country at 3-4, so "ja_JP"
        // gives Locale("ja", "JP"); a value shorter than 5 characters throws
        // StringIndexOutOfBoundsException.
        Locale locale = new Locale(mLanguage.substring(0, 2), mLanguage.substring(3, 5), "");

        // Drop the previous session configuration before building a new one.
        if (client != null) {
            // Dismisses the current dialog and blocks the calling thread for 500 ms; an interrupt
            // is only logged and the rebuild goes on.
            ClientManagerRegistry.get(mContext.getPackageName()).dismissDialog();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Log.e("AccessoryManager", "InterruptedException"); 
            }
            client = null;
        }
        client = new SessionConfig(locale, locale, locale, mainAccessoryName, "unknown");
        client.mIsPhoneAvailable = phoneAvailable;
        // Timers are marked available only on API level 19 and above.
        client.mIsTimerAvailable = Build.VERSION.SDK_INT >= 19;
        if (privacyDenied) {
            client.setSpeechConfig(new RecognizerEngineSet(RecognizerEngine.GOOGLE));
        } else {
            client.setSpeechConfig(new RecognizerEngineSet(RecognizerEngine.GOOGLE));
        }

        UserPreference userPref = PreferenceManager2.getInstance().getPreference(UserPreference.class);
        // Reads the stored temperature unit, which defaults to the Celsius value registered by
        // UserPreference.
        int iTemperatureUnit = userPref.getIntValue(UserPreference.TEMPERATURE_UNIT_KEY);
        client.mTemperatureUnit = TemperatureUnit.fromInt(iTemperatureUnit);
        privacyFlag = SAgentClientSettingActivity.isPrivacySetting(mContext);

        // The privacy flag picks deny-all or allow-all for both the communication and the schedule
        // recipe settings.
        Map<String, String> dialogSettings = new DialogSettingsBuilder()
                .addSetting(RecipeComponentConfigItemId.COMMUNICATION,
                        privacyFlag ? "RECIPE_PRIVACY_DENY_ALL" : "RECIPE_PRIVACY_ALLOW_ALL")
                .addSetting(RecipeComponentConfigItemId.SCHEDULE,
                        privacyFlag ? "RECIPE_PRIVACY_DENY_ALL" : "RECIPE_PRIVACY_ALLOW_ALL").mDialogSettings;

        client.extras = dialogSettings;
        return client;
    }

    /**
     * A false argument forces phone availability off. The latest value is staged, so turning it
     * back on before the rebuild cancels an earlier staged off.
     */
    public final void setTelephonyAvailable(boolean paramBoolean) {
        boolean bool = false;
        if (paramBoolean) {
            // Even a true argument can stage false, because it re-reads whether the device has a
            // telephone function.
            bool = SAgentClientSettingActivity.isTelephoneFunction(mContext);
        }
        pendingPhoneAvailable = bool;
    }

    final boolean needsBluetoothSco(String hostName) {
        // The first matching host decides; an unknown host gives false.
        for (HostFlagInfo hostFlagInfo : activeHosts) {
            if (hostFlagInfo.mHostName.equals(hostName)) {
                return hostFlagInfo.enabled;
            }
        }
        return false;
    }

    public final boolean needsReinit(String language) {
        // True for an empty language, for any state other than finished, or for a language
        // different from the current one.
        return (language.isEmpty() || (state != InitState.INITIALIZE_FINISHED) || !mLanguage
                .equals(language)) ? true : false;
    }

    public final void setBatteryStatus(String hostName, int level, boolean autoConnect) {
        boolean found = false;
        for (HostConnectionInfo hostEntry : hostEntries) {
            if (hostEntry.mHostName.equals(hostName)) {
                // Removing the entry and then breaking at once keeps the loop from touching the
                // list after the change; the updated entry moves to the end of the list.
                hostEntries.remove(hostEntry);
                hostEntries.add(new HostConnectionInfo(hostName, level, autoConnect));
                found = true;
                break;
            }
        }
        if (!found) {
            hostEntries.add(new HostConnectionInfo(hostName, level, autoConnect));
        }
    }

    public final void setStartupStep(String hostName, StartupStep nextState) {
        // A different host is only staged here; it takes effect in the next buildClient.
        if (!mHostName.equals(hostName)) {
            pendingHostName = hostName;
        }

        // Only while initialization is needed or in progress is the phone availability re-staged
        // and the step recorded. The first three cases fall through to the break, and lateState is
        // replaced only while it is NOTHING, INITIALIZE or BLUETOOTH_SCO_ON.
        if (needsInit() || (state == InitState.INITIALIZING)) {
            setTelephonyAvailable(SAgentClientSettingActivity.isTelephoneFunction(mContext));

            switch (lateState) {
            case NOTHING:
            case INITIALIZE:
            case BLUETOOTH_SCO_ON:
                lateState = nextState;
            default:
                break;
            }
        }

        // Any real step runs checkLanguage, which may start a rebuild through
        // checkInitClientManager.
        if (nextState != StartupStep.NOTHING) {
            checkLanguage();
        }
    }

    public final void setBluetoothSco(String hostName, boolean active) {
        boolean found = false;
        for (HostFlagInfo info : activeHosts) {
            if (info.mHostName.equals(hostName)) {
                // Uses the same replace-then-break pattern as setBatteryStatus.
                activeHosts.remove(info);
                activeHosts.add(new HostFlagInfo(hostName, active));
                found = true;
                break;
            }
        }

        if (!found) {
            activeHosts.add(new HostFlagInfo(hostName, active));
        }

        // Turning SCO on records an INITIALIZE step and registers the accessory with the
        // application. Turning it off for one host hides the timeline if it is shown, whatever the
        // other hosts' flags are.
        if (active) {
            setStartupStep(hostName, StartupStep.INITIALIZE);

            SAgentClientApplication.addAccessory(hostName);
        } else {
            setBluetoothSco(active);
        }
    }

    public final int getHostLevel() {
        String hostName = mHostName;
        // Returns 0 when the current host has no entry.
        for (HostConnectionInfo entry : hostEntries) {
            if (entry.mHostName.equals(hostName)) {
                return entry.mLevel;
            }
        }
        return 0;
    }

    public final void checkLanguage() {
        String language = SAgentClientSettingActivity.getLanguageType(mContext);
        // A language is staged only when none is pending, so the first staged language stays until
        // buildClient applies it.
        if (!language.equals(mLanguage) && pendingLanguage.isEmpty()) {
            pendingLanguage = language;
        }
        checkInitClientManager();
    }

    public final void checkInitClientManager() {
        if (needsInit()) {
            // Before a rebuild, the timeline is hidden and the view model cancelled. The state is
            // set to INITIALIZING before the new configuration is handed over.
            setBluetoothSco(false);

            SAgentClientApplication application = (SAgentClientApplication) mContext;
            application.getViewModel().onCancel();

            ClientCallback clientCallback = ClientManagerRegistry.get(mContext.getPackageName());
            state = InitState.INITIALIZING;
            clientCallback.setSessionConfig(buildClient());
        } else {
            // Without a rebuild, the timeline is shown again if the current host wants SCO.
            if (needsBluetoothSco(mHostName)) {
                setBluetoothSco(true);
            }
        }

        // Each call made while INITIALIZING replaces the pending task, so the dialog task runs
        // 2000 ms after the last call.
        if (state == InitState.INITIALIZING) {
            if (timeoutTask != null) {
                mHandler.removeCallbacks(timeoutTask);
            }

            timeoutTask = new ShowInitializeDialogTask(this);
            mHandler.postDelayed(timeoutTask, 2000);
        }
    }

    public final boolean needsInit() {
        // An uninitialized manager always needs a rebuild.
        if (state == InitState.UNINITIALIZED) {
            return true;
        }

        if (state == InitState.INITIALIZE_FINISHED) {
            boolean needsInit = false;
            // Once finished, any staged host, phone or language change, or a privacy setting that
            // differs from the applied one, requires a rebuild.
            if ((!pendingHostName.isEmpty()) && !mHostName.equals(pendingHostName)) {
                needsInit = true;
            }
            if (pendingPhoneAvailable != phoneAvailable) {
                needsInit = true;
            }
            if ((!pendingLanguage.isEmpty()) && !mLanguage.equals(pendingLanguage)) {
                needsInit = true;
            }
            boolean currentValue = SAgentClientSettingActivity.isPrivacySetting(mContext);
            if (privacyDenied != currentValue) {
                needsInit = true;
            }
            return needsInit;
        }

        // In any other state, a rebuild is needed only if an error code is set.
        if (errorCode != SAgentErrorCode.NO_ERROR) {
            return true;
        }
        return false;
    }

    public final boolean isInitialized() {
        return (state == InitState.INITIALIZE_FINISHED);
    }

    public final void cancelPending() {
        // Both steps null their field, so a second call does nothing more.
        if (timeoutTask != null) {
            mHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void setBluetoothSco(boolean val) {
        // The timeline is shown only when it is not already shown and at least one host has SCO
        // enabled.
        if (val && !scoActive) {
            boolean needsSco = false;
            for (HostFlagInfo info : activeHosts) {
                if (info.enabled) {
                    needsSco = true;
                    break;
                }
            }
            if (needsSco) {
                ((SAgentClientApplication) mContext).onTimelineShown();
                scoActive = true;
                return;
            }
        }

        // It is hidden only if it was shown, so repeated off calls are ignored.
        if (!val && scoActive) {
            ((SAgentClientApplication) mContext).onTimelineHidden();
            scoActive = false;
        }
    }
}
