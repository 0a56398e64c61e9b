/*
 * Debug settings screen that builds all of its views and listeners in onResume, not onCreate, and
 * fills them from the stored debug, user and speech-recognition settings. In onPause it writes the
 * typed core server address, port and two sound-player timings back through the DebugClient. The
 * ClientCallback and DebugClient are looked up by the app's package name in both methods.
 * PreferenceManager2 is acquired at the start of onResume and released at the end of onPause, so
 * the preference objects read in between depend on that pairing. The TTS data install mode read in
 * onResume is kept in a field so onPause can tell whether it changed while the screen was open.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.UserPreference;
import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug.DebugClientRegistry;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.display.DialogDisplayType;
import com.draratro.csx.sagent.client.manager.ClientCallback;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.client.preferences.PreferencesSpeechRecognizerExSettingForAppToService;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.util.common.ConfirmType;
import com.draratro.csx.sagent.util.common.ReadType;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

/**
 * onCreate only calls super, so the layout is set and every view field is reassigned each time the
 * activity returns to the foreground, not once per creation.
 */
public class DebugSettingActivity extends Activity {

    /**
     * The logger is keyed by the simple class name rather than the fully qualified one.
     */
    static final Logger logger = LoggerFactory.getLogger(DebugSettingActivity.class.getSimpleName());

    Spinner serverSpinner;
    EditText coreServerAddressEdit;
    private EditText corePortEditText;

    DialogTypeAdapter dialogTypeAdapter;

    private Spinner dialogTypeSpinner;
    private RadioGroup confirmTypeGroup;
    private RadioGroup temperatureUnitGroup;
    private RadioGroup readTypeGroup;
    private RadioGroup logLevelGroup;
    private RadioGroup speechRecognizerGroup;

    private CheckBox devServerCheckBox;
    private TextView memoryTextView;
    private CheckBox timelineVisibleCheckBox;

    private CheckBox headsetEnableCheckBox;
    private CheckBox uploaderEnableCheckBox;
    private CheckBox uxDebugCheckBox;

    private CheckBox voiceRecordingCheckBox;
    private EditText voiceRecordingPathEdit;

    private EditText soundWaitingDelayEdit;
    private EditText soundWaitingIntervalEdit;
    private CheckBox timerAvailableCheckBox;
    private CheckBox phoneAvailableCheckBox;

    private RadioGroup ttsDataInstallGroup;
    /**
     * Snapshot of the stored tts_data_install value, taken in onResume; onPause compares the
     * stored value against it to decide whether to stop sound.
     */
    private int ttsDataInstallMode;
    private Spinner serviceStatusSpinner;
    private Button deleteHistoryButton;

    private TextView versionNameText;
    private TextView userIdText;
    private CheckBox debugWidgetCheckBox;
    /**
     * These two preference objects are fetched again from PreferenceManager2 on every onResume,
     * right after acquire, and are read directly for several check box states.
     */
    DebugPreference debugPreference;
    UserPreference userPreference;
    PreferencesSpeechRecognizerExSettingForAppToService speechRecognizerSetting;

    private Button updateServerButton;

    /**
     * No views exist after this method; anything that needs a view must wait for onResume.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both registries are keyed by the application's package name, the same key used in
        // onResume, so the same client objects are returned there and here.
        final String packageName = this.getApplicationContext().getPackageName();

        final ClientCallback callback = ClientManagerRegistry.get(packageName);
        final DebugClient debugClient = DebugClientRegistry.get(packageName);

        // Address and port are stored exactly as typed, with no trimming or validation, so an
        // empty field stores an empty string.
        debugClient.setStringPreference(DebugPreference.class,
                "core_server_url_key", this.coreServerAddressEdit.getText().toString());
        debugClient.setStringPreference(DebugPreference.class,
                "core_server_port_key", this.corePortEditText.getText().toString());

        final String sspWaitDelay = this.soundWaitingDelayEdit.getText().toString();
        // 200 is the fallback when the field is empty or not an integer. For example, "abc" throws
        // NumberFormatException, the catch leaves 200, and 200 is then stored.
        int sspDelay = 200;
        try {
            sspDelay = Integer.parseInt(sspWaitDelay);
        } catch (final NumberFormatException e) {
        }
        // Clamps to the range 0 to 9999 before storing. For example, "-5" becomes 0 and "12000"
        // becomes 9999.
        sspDelay = Math.min(Math.max(0, sspDelay), 9999);
        debugClient.setIntPreference(
                DebugPreference.class, "soundPlayerWaitingDelay", sspDelay);

        final String sspWaitInterval = this.soundWaitingIntervalEdit.getText().toString();
        // 2500 is the fallback interval when parsing fails, in the same way as the delay above.
        int sspInterval = 2500;
        try {
            sspInterval = Integer.parseInt(sspWaitInterval);
        } catch (final NumberFormatException e) {
        }
        // Same clamp as the delay: "10000" is stored as 9999.
        sspInterval = Math.min(Math.max(0, sspInterval), 9999);
        debugClient.setIntPreference(
                DebugPreference.class, "soundPlayerWaitingInterval", sspInterval);

        // Reads the mode now stored, which may have been changed while the screen was open, and
        // compares it with the value captured in onResume.
        final int mode = debugClient.getIntPreference(DebugPreference.class, "tts_data_install");
        final boolean isTtsDataInstallChanged =
                ttsDataInstallMode != mode;

        if (isTtsDataInstallChanged) {

            // Sound is stopped only when the mode changed to 0 or 1. A change to 2 or to any other
            // value falls through to default and does nothing.
            switch (mode) {
                case 0:
                case 1:
                    callback.stopSound();
                    break;

                default:
            }
        }

        // Balances the PreferenceManager2.acquire call made in onResume. It runs last, after every
        // preference access in this method.
        PreferenceManager2.release();
    }

    @Override
    protected void onResume() {
        super.onResume();

        final Context context = this.getApplicationContext();
        final String packageName = this.getApplicationContext().getPackageName();
        final ClientCallback callback = ClientManagerRegistry.get(packageName);
        final DebugClient debugClient = DebugClientRegistry.get(packageName);

        // Must come before the getInstance calls below and further down in this method, which all
        // read through the acquired manager.
        PreferenceManager2.acquire(context, packageName);
        this.debugPreference =
                (DebugPreference) PreferenceManager2.getInstance().getPreference(DebugPreference.class);
        this.userPreference =
                (UserPreference) PreferenceManager2.getInstance().getPreference(UserPreference.class);

        // Keeps the soft keyboard hidden when the screen opens, even though the layout contains
        // several edit texts.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Setting the content view on every resume inflates a fresh view tree, so each
        // findViewById below replaces the references from the previous resume.
        this.setContentView(R.layout.sagent_debug_setting);

        this.versionNameText = (TextView) this.findViewById(R.id.textViewVersionName);
        final PackageManager packageManager = this.getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Shows the version as "name (code)". For example, versionName "1.2.0" with
            // versionCode 12 gives "1.2.0 (12)".
            this.versionNameText.setText(packageInfo.versionName + " (" + packageInfo.versionCode + ")");

        } catch (final PackageManager.NameNotFoundException e) {
            // On lookup failure only a warning is logged, and the version text keeps whatever the
            // layout gave it.
            logger.warn("onResume() NameNotFoundException");
        }

        this.userIdText = (TextView) this.findViewById(R.id.user_id);

        this.debugWidgetCheckBox = (CheckBox) this.findViewById(R.id.checkBox_debug_widget_disp);
        this.debugWidgetCheckBox.setOnCheckedChangeListener(new DebugWidgetListener(this));

        this.serverSpinner = (Spinner) this.findViewById(R.id.serverSettingSpinner);
        // The last slot of this array can be overwritten below with a custom URL, so the array is
        // mutated before it goes into the adapter.
        String[] serverSpinnerList = this.getResources().getStringArray(R.array.ServerSettingItems);

        final String addedUrl =
                PreferenceManager2.getInstance().
                        getPreference(DebugPreference.class).getStringValue("core_server_url_key");

        // Select the stored server url if there is one in DebugPreference,
        // otherwise select the first server.
        boolean isPositionChanged = false;
        // A missing or empty stored URL selects the first entry.
        if ((addedUrl == null) || ("".equals(addedUrl))) {
            this.serverSpinner.setSelection(0);
        } else {
            // Matching is by exact string equality, so a URL differing only in case or a trailing
            // slash counts as no match.
            for (int i = 0; i < serverSpinnerList.length; i++) {
                if (serverSpinnerList[i].equals(addedUrl)) {
                    isPositionChanged = true;
                    this.serverSpinner.setSelection(i);
                    break;
                }
            }

            // Put the url into the last entry if it didn't match with any server in the list.
            if (!isPositionChanged) {
                // An unmatched URL replaces the last entry. For example, with entries [A, B, C]
                // and stored URL X, the list becomes [A, B, X] and index 2 is selected.
                serverSpinnerList[serverSpinnerList.length - 1] = addedUrl;
                this.serverSpinner.setSelection(serverSpinnerList.length - 1);
            }
        }

        // The adapter is built after the array may have been altered above, so a custom URL
        // appears in the list.
        final ArrayAdapter<String> serverAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, serverSpinnerList);
        serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.serverSpinner.setAdapter(serverAdapter);
        // This adapter and selection are replaced later in onResume by a second adapter built from
        // the stored position.
        this.serverSpinner.setOnItemSelectedListener(new CoreServerUrlListener(this, debugClient));

        this.updateServerButton = (Button) this.findViewById(R.id.updateServerAddressButton);
        this.updateServerButton.setOnClickListener(new AddServerUrlListener(this, debugClient));

        this.coreServerAddressEdit = (EditText) this.findViewById(R.id.coreServerAddressEditText);
        this.corePortEditText = (EditText) this.findViewById(R.id.coreServerPortEditText);

        // The adapter is kept in a field because getPosition is called on it later to map the
        // stored dialog type to a spinner row.
        this.dialogTypeAdapter = new DialogTypeAdapter(this);
        this.dialogTypeSpinner = (Spinner) this.findViewById(R.id.spinner_dialog_type_debug_setting);
        this.dialogTypeSpinner.setAdapter(this.dialogTypeAdapter);
        this.dialogTypeSpinner.setOnItemSelectedListener(new DialogTypeListener(this, debugClient));

        this.confirmTypeGroup = (RadioGroup) this.findViewById(R.id.radiogroup_confirm_type);
        this.confirmTypeGroup.setOnCheckedChangeListener(new ConfirmTypeListener(this, debugClient));

        this.temperatureUnitGroup = (RadioGroup) this.findViewById(R.id.radiogroup_temperature_unit);
        // Unlike the neighbouring listeners, this one receives the ClientCallback rather than the
        // DebugClient.
        this.temperatureUnitGroup.setOnCheckedChangeListener(new TemperatureUnitListener(this, callback));

        this.readTypeGroup = (RadioGroup) this.findViewById(R.id.radiogroup_read_type);
        this.readTypeGroup.setOnCheckedChangeListener(new ReadTypeListener(this, debugClient));

        this.logLevelGroup = (RadioGroup) this.findViewById(R.id.radiogroup_log_level);
        this.logLevelGroup.setOnCheckedChangeListener(new LogLevelListener(this, debugClient));

        this.speechRecognizerGroup = (RadioGroup) this.findViewById(R.id.speechRecognizerGroup);
        this.speechRecognizerGroup.setOnCheckedChangeListener(
                new SpeechRecognizerTypeListener(this, debugClient));

        this.devServerCheckBox = (CheckBox) this.findViewById(R.id.checkbox_speech_recognizer_use_development_server);
        this.devServerCheckBox.setOnCheckedChangeListener(new DevServerToggleListener(this, debugClient));

        this.timelineVisibleCheckBox = (CheckBox) this.findViewById(R.id.timelineVisible);
        this.timelineVisibleCheckBox.setOnCheckedChangeListener(new TimelineVisibleListener(this));

        this.memoryTextView = (TextView) this.findViewById(R.id.textview_memory);
        // The memory text and the headset, uploader and UX debug check boxes are hidden, although
        // the check boxes still get listeners attached.
        this.memoryTextView.setVisibility(View.GONE);

        this.headsetEnableCheckBox = (CheckBox) this.findViewById(R.id.headsetEnableCheckbox);
        this.headsetEnableCheckBox.setOnCheckedChangeListener(new NoOpCheckListener(this));
        this.headsetEnableCheckBox.setVisibility(View.GONE);

        this.uploaderEnableCheckBox = (CheckBox) this.findViewById(R.id.uploaderEnableCheckBox1);
        // Uses the uploaderListener field, which is created when the activity object is
        // constructed, so it already exists here.
        this.uploaderEnableCheckBox.setOnCheckedChangeListener(this.uploaderListener);
        this.uploaderEnableCheckBox.setVisibility(View.GONE);

        this.uxDebugCheckBox = (CheckBox) this.findViewById(R.id.uxDebugCheckbox);
        this.uxDebugCheckBox.setOnCheckedChangeListener(new LoggingCheckListener(this));
        this.uxDebugCheckBox.setVisibility(View.GONE);

        this.voiceRecordingCheckBox = (CheckBox) this.findViewById(R.id.checkbox_recognition_voice_recording);
        this.voiceRecordingCheckBox.setOnCheckedChangeListener(new SpeechRecordingListener(this));

        this.voiceRecordingPathEdit = (EditText) this.findViewById(R.id.edittext_recognition_voice_recording);

        this.soundWaitingDelayEdit = (EditText) this.findViewById(R.id.edittext_sound_player_waiting_delay);

        this.soundWaitingIntervalEdit = (EditText) this.findViewById(R.id.edittext_sound_player_waiting_interval);

        this.timerAvailableCheckBox = (CheckBox) this.findViewById(R.id.checkbox_is_timer_available);
        this.timerAvailableCheckBox.setOnCheckedChangeListener(new TimerAvailableListener(this));

        this.phoneAvailableCheckBox = (CheckBox) this.findViewById(R.id.checkbox_is_phone_available);
        this.phoneAvailableCheckBox.setOnCheckedChangeListener(new PhoneAvailableListener(this));

        this.ttsDataInstallGroup = (RadioGroup) this.findViewById(R.id.radiogroup_tts_data_install);
        this.ttsDataInstallGroup.setOnCheckedChangeListener(new TtsDataInstallListener(this, debugClient));

        this.serviceStatusSpinner = (Spinner) this.findViewById(R.id.serviceStatusSpinner);
        final String[] statusUrls = this.getResources().getStringArray(R.array.ServiceStatusUrlItems);

        final ArrayAdapter<String> statusUrlAdapter =
                new ArrayAdapter<String>(this, R.layout.multiline_spinner_item, statusUrls);
        statusUrlAdapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
        this.serviceStatusSpinner.setAdapter(statusUrlAdapter);

        {
            final String statusUrlSetting = debugClient.getStringPreference(DebugPreference.class, "service_status_url_key");
            int keyIndex = 0;
            // keyIndex does the counting; i is only incremented. For example, with three URLs and
            // no match (including a null stored value, since equals(null) is false), keyIndex ends
            // at 3.
            for (int i = 0; keyIndex < statusUrls.length; i++) {
                if (statusUrls[keyIndex].equals(statusUrlSetting)) {
                    break;
                }
                keyIndex++;
            }

            // A value not in the list falls back to the first entry, so the three-URL example
            // above selects index 0.
            if (keyIndex >= statusUrls.length) {
                keyIndex = 0;
            }
            this.serviceStatusSpinner.setSelection(keyIndex);
        }
        // The listener is attached only after the initial selection is set.
        this.serviceStatusSpinner.setOnItemSelectedListener(new ServiceStatusUrlListener(this, debugClient));

        this.deleteHistoryButton = (Button) this.findViewById(R.id.deleteHistoryButton);
        this.deleteHistoryButton.setOnClickListener(new ClearHistoryListener(this, context));


        // show the current settings
        final DebugClient client = DebugClientRegistry.get(this.getApplicationContext().getPackageName());

        //userId
        final String userId = client.getUserId();
        this.userIdText.setText(userId);

        // Debug Widget
        final boolean isDebugWidgetChecked = this.debugPreference.getBooleanValue("display_debug_widget_key");
        // From here on, values are applied to views whose listeners are already attached, so a
        // check box or radio group whose state actually changes also notifies its listener.
        this.debugWidgetCheckBox.setChecked(isDebugWidgetChecked);

        //server URL
        final int serverUrlSpinPos = this.debugPreference.getIntValue("select_core_server_url_pos_key");
        final String serverUrl = client.getStringPreference(DebugPreference.class, "core_server_url_key");

        this.coreServerAddressEdit.setText(serverUrl);

        // Rebuilds the server list from resources a second time, this time placing the stored URL
        // at the stored position rather than at a matched or last index.
        serverSpinnerList = this.getResources().getStringArray(R.array.ServerSettingItems);
        if (!TextUtils2.isBlank(serverUrl)) {
            // A non-blank stored URL overwrites the entry at the stored position, so the position
            // must be a valid index into the array. For example, position 1 and URL X turn [A, B,
            // C] into [A, X, C].
            serverSpinnerList[serverUrlSpinPos] = serverUrl;
        }
        final ArrayAdapter<String> serverSpinnerAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, serverSpinnerList);
        serverSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.serverSpinner.setAdapter(serverSpinnerAdapter);

        // This stored position decides the final spinner selection and overrides the selection
        // made earlier from the URL match.
        this.serverSpinner.setSelection(serverUrlSpinPos);

        // コアサーバーポート
        final String corePort = client.getStringPreference(DebugPreference.class, "core_server_port_key");
        this.corePortEditText.setText(corePort);

        //dialog type
        final int dialog_type = client.getIntPreference(DebugPreference.class,
                "dialog_type_debug_setting_key");
        // fromValue converts the stored int to a DialogDisplayType, and the adapter's getPosition
        // finds the matching row.
        final DialogDisplayType type = DialogDisplayType.fromValue(dialog_type);
        this.dialogTypeSpinner.setSelection(this.dialogTypeAdapter.getPosition(type));

        //confirm type
        final ConfirmType confirmType = ConfirmType.fromInt(
                client.getIntPreference(DebugPreference.class, "confirm_type_key"));
        // Only SIMPLE checks the simple button. Every other ConfirmType checks normal.
        this.confirmTypeGroup.check(
                confirmType == ConfirmType.SIMPLE ? R.id.radio_confirm_type_simple : R.id.radio_confirm_type_normal);

        //temperature_unit
        final TemperatureUnit temperatureUnit = TemperatureUnit.fromInt(
                this.userPreference.getIntValue("temperature_unit_key"));
        // Only FAHRENHEIT checks the Fahrenheit button, and any other unit shows Celsius. The
        // value comes from the user preference, not from DebugPreference.
        this.temperatureUnitGroup.check(
                temperatureUnit == TemperatureUnit.FAHRENHEIT ? R.id.radio_temperature_unit_fahrenheit
                        : R.id.radio_temperature_unit_celsius);

        //read type
        final ReadType readType = ReadType.valueOf(
                client.getIntPreference(DebugPreference.class, "read_type_key"));
        // Only READ_ON checks the on button. Any other ReadType shows off.
        this.readTypeGroup.check(readType == ReadType.READ_ON ? R.id.radio_read_type_on : R.id.radio_read_type_off);

        final int debugLogLevel = client.getIntPreference(DebugPreference.class, "output_log_level_key");
        // -1 stays when the level is neither 0 nor 2, and RadioGroup.check(-1) clears the
        // selection. For example, a stored level of 1 leaves no log button checked.
        int checkId = -1;
        switch (debugLogLevel) {
            case 0:
                checkId = R.id.radioBtnLogNone;
                break;
            case 2:
                checkId = R.id.radioBtnLogTrace;
                break;
            default:
                break;
        }
        this.logLevelGroup.check(checkId);

        //speechRecognizerType
        final int speechRecognizerType = client.getIntPreference(DebugPreference.class, "select_speech_recognizer_type_key");
        checkId = -1;
        // Stored types 0, 1 and 2 map to the three radio buttons. Any other value leaves checkId
        // at -1 and clears the group.
        switch (speechRecognizerType) {
            case 0:
                checkId = R.id.defaultRadio;
                break;
            case 1:
                checkId = R.id.googleRadio;
                break;
            case 2:
                checkId = R.id.nuanceRadio;
                break;
            default:
                break;
        }
        this.speechRecognizerGroup.check(checkId);

        //devServerCheckBox
        final boolean devServerChecked = client.getBooleanPreference(DebugPreference.class,
                "speech_recognizer_use_development_server_key");
        this.devServerCheckBox.setChecked(devServerChecked);

        // timelineVisible
        final boolean timelineVisibleChecked = this.debugPreference.getBooleanValue("timeline_visible_key");
        this.timelineVisibleCheckBox.setChecked(timelineVisibleChecked);

        // Recording settings come from a separate store loaded with this activity as context, not
        // from DebugPreference.
        this.speechRecognizerSetting = PreferencesSpeechRecognizerExSettingForAppToService.load(this);

        //voiceRecordingCheckBox
        final boolean voiceRecChecked = this.speechRecognizerSetting.getSpeechRecording();
        this.voiceRecordingCheckBox.setChecked(voiceRecChecked);

        // voiceRecordingPathEdit
        final String recordPath = this.speechRecognizerSetting.getSpeechRecordingFilePath();
        this.voiceRecordingPathEdit.setText(recordPath);

        // SoundPlayerWaitingDelay
        final int sspDelay = client.getIntPreference(DebugPreference.class,
                "soundPlayerWaitingDelay");
        // The delay and interval are shown as plain numbers; onPause parses them back, clamps them
        // and stores them.
        this.soundWaitingDelayEdit.setText(String.valueOf(sspDelay));

        // SoundPlayerWaitingInterval
        final int sspInterval = client.getIntPreference(DebugPreference.class,
                "soundPlayerWaitingInterval");
        this.soundWaitingIntervalEdit.setText(String.valueOf(sspInterval));

        // timerAvailable
        final boolean timerAvailableChecked = this.debugPreference.getBooleanValue("is_timer_available");
        this.timerAvailableCheckBox.setChecked(timerAvailableChecked);

        // phoneAvailable
        final boolean phoneAvailableChecked = this.debugPreference.getBooleanValue("is_phone_available");
        this.phoneAvailableCheckBox.setChecked(phoneAvailableChecked);

        // TTS Data Install
        this.ttsDataInstallMode = client.getIntPreference(DebugPreference.class,
                "tts_data_install");
        // 1 selects development and 2 selects test; 0 and every other value show product.
        if (1 == this.ttsDataInstallMode) {
            this.ttsDataInstallGroup.check(R.id.radio_tts_data_install_development);
        } else if (2 == this.ttsDataInstallMode) {
            this.ttsDataInstallGroup.check(R.id.radio_tts_data_install_test);
        } else {
            this.ttsDataInstallGroup.check(R.id.radio_tts_data_install_product);
        }
    }

    /**
     * Created as an instance field, so it exists before onResume attaches it to the uploader check
     * box.
     */
    private CompoundButton.OnCheckedChangeListener uploaderListener = new DebugToggleListener(this);

    /**
     * Writes the enable flag into another package's private shared preferences by opening a
     * context for that package.
     */
    public final void setUploaderServiceEnable2(final boolean isEnable) {
        try {
            // Throws NameNotFoundException when that package is not installed; the catch then logs
            // a warning and nothing is written.
            final Context contextPackage = this.createPackageContext("com.draratro.csx.sagent.uploader", 0);
            final String SAGENT_UPLOADER_KEY = "SAGENT_UPLOADER_KEY";
            final SharedPreferences prefs = contextPackage.getSharedPreferences(SAGENT_UPLOADER_KEY, Context.MODE_PRIVATE);
            final SharedPreferences.Editor prefsEditor = prefs.edit();
            final String SAGENT_UPLOAD_ENABLE_KEY = "SAGENT_UPLOAD_ENABLE_KEY";
            prefsEditor.putBoolean(SAGENT_UPLOAD_ENABLE_KEY, isEnable);
            // commit writes synchronously on the calling thread, so the flag is persisted before
            // this method returns.
            prefsEditor.commit();
        } catch (final PackageManager.NameNotFoundException e) {
            logger.warn("setUploaderServiceEnable() NameNotFoundException");
        }
    }
}
