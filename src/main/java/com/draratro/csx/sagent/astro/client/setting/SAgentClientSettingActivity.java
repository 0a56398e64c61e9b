/*
 * Serves as the app's settings screen and as a static store for the default SharedPreferences
 * values that the rest of the client reads. When launched with the spot-start option, it either
 * sends a user without the start-all flag into the onboarding screens, or it builds the preference
 * screen, wires one listener per preference and selects a TTS engine for the stored language. Any
 * other launch is handed to the local service. onResume refreshes summaries and registers the
 * shared-preference listener that onPause unregisters, so the two must stay paired. Per-language
 * TTS settings live in static fields: initTtsSettings loads them, and saveTtsSettings writes them
 * back when the speech-speed summary changes. Each static getter or setter reads or commits one
 * key and works without an activity instance.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.VersionChecks;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectDebugUtil;
import com.draratro.csx.sagent.astro.client.ui.DebugSettingActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.astro.client.ui.base.AstroPreferenceActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.UserPreference;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.client.manager.ClientState;
import com.draratro.csx.sagent.recipe.common.api.DialogSettingsBuilder;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.text_to_speech_ex.EngineKind;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_setting.google.GoogleTextToSpeechExSetting;
import com.draratro.csx.sagent.text_to_speech_ex_setting.google.GoogleTextToSpeechExSettingSet;
import com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba.ToshibaTextToSpeechExSetting;
import com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba.ToshibaTextToSpeechExSettingSet;
import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Instance fields are set up only on the spot-start path of onCreate. The static members hold TTS
 * settings and sample state shared by every instance and by callers that have no activity.
 */
public class SAgentClientSettingActivity extends AstroPreferenceActivity {

    // スピードサンプル用
    Handler mHandler;

    /**
     * Holds the same object as this. onCreate passes it to some listeners and passes this directly
     * to the others.
     */
    SAgentClientSettingActivity settingActivity;
    /**
     * Root of the inflated preference XML. It is set only on the spot-start path, where the
     * preferences are loaded, and is used by onResume, onPause and updateSummary.
     */
    PreferenceScreen preferenceScreen;

    static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SAgentClientSettingActivity.class.getSimpleName());
    /**
     * Typed preference store returned by PreferenceManager2 after acquire has run with the package
     * name. updateSummary reads the temperature unit from it.
     */
    UserPreference userPreference;

    /**
     * Cached in onCreate. The static helpers reach it through their activity argument.
     */
    Resources resources;

    /**
     * アプリから変更された場合の保存用TTS設定(日本語)
     */
    private static ToshibaTextToSpeechExSettingSet toshibaSettingSet;
    /**
     * Speak parameter of the ja_JP set's setting at index 0. updateSummary changes its speed in
     * place and then saves the whole set.
     */
    private static ToshibaTextToSpeechExSpeakParam toshibaSpeakParam;
    /**
     * アプリから変更された場合の保存用TTS設定(日本語以外)
     */
    private static GoogleTextToSpeechExSettingSet googleSettingSet;
    /**
     * Speak parameter of whichever setting the loaded set has selected. speakParamFor returns it
     * for every language except exactly ja_JP.
     */
    private static GoogleTextToSpeechExSpeakParam googleSpeakParam;

    /**
     * Static, so the play/stop state of the speech sample outlives any single activity instance.
     * resetSpeechState returns it to STOP.
     */
    static SpeechState speechState = SpeechState.STOP;
    /**
     * Matches the "100" default of the speech-speed preference, which updateSummary turns into a
     * factor of 1.0f.
     */
    static int defaultSpeed = 100;

    /** Debug: added to the ids of the test notices. */
    static int noticeIdOffset = 0;

    /**
     * Application context taken in onCreate. It is used for all preference reads, TTS loading and
     * activity starts in this class.
     */
    Context mContext;

    /**
     *
     * 言語毎のTTSの設定を取得する
     *
     * @param language 言語
     * @return 日本語の場合はToshiba、それ以外の場合はGoogleのTTS設定
     *
     */
    public static TextToSpeechExSpeakParam speakParamFor(final String language) {
        // Both static fields start as null and stay null until initTtsSettings loads the matching
        // language, so callers can receive null. Any value other than exactly ja_JP, including
        // null, selects the second field.
        return "ja_JP".equals(language) ? toshibaSpeakParam : googleSpeakParam;
    }

    /**
     * Activity 作成時に呼び出される。<br/>
     * 画面の作成を行う。
     * @param savedInstanceState 保存したインスタンスの状態
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingActivity = this;

        mContext = getApplicationContext();

        resources = getResources();

        // Intent の取得
        Intent intent = getIntent();

        // Only a launch whose option extra equals option_spot_start shows this screen. Every other
        // launch falls to the final else, which starts the local service and finishes.
        if(true == intent.hasExtra("com.draratro.agt.voicecontrol.EXTRA.option") && true == intent.getStringExtra("com.draratro.agt.voicecontrol.EXTRA.option").equals("option_spot_start")){
            // While the start-all flag is not stored as true, the preference screen is never
            // built: the user is sent to onboarding and this activity finishes.
            if(false == isStartAllConfirmed(mContext)) {
                // The EULA flag picks the onboarding entry point: the welcome screen if the user
                // never agreed, otherwise the try screen with start type 1.
                boolean isConfirmed = isStartEuraConfirmed(mContext);
                Intent parentIntent = new Intent();
                if(false == isConfirmed){
                    // はじめて起動時
                    parentIntent.setClass(mContext, SAgentClientOobeWelcomActivity.class);
                }else{
                    parentIntent.setClass(mContext, SAgentClientOobeTryActivity.class);
                    parentIntent.putExtra("extra_key_start_type", 1);
                }
                // Intent の取得
                Intent starterIntent = this.getIntent();
                int selectType = 0;
                // The caller package maps to a select type: "A3" is 1, "com.draratro.smarteyeglass" is
                // 2, and anything else or no package is 0.
                if(starterIntent != null) {
                    String serviceNameString = starterIntent.getStringExtra("PACKAGE_NAME");
                    if (serviceNameString != null && serviceNameString.equals("A3")){
                        selectType = 1;
                    }else if (serviceNameString != null && serviceNameString.equals("com.draratro.smarteyeglass")){
                        selectType = 2;
                    }else{
                        selectType = 0;
                    }
                }
                // Both onboarding targets receive the select type derived above. It stays 0 when
                // the starter intent is null.
                parentIntent.putExtra("extra_select_type_key", selectType);
                startActivity(parentIntent);
                // Finishing right after the start removes this screen from the back stack, so
                // returning from onboarding does not land on it.
                finish();
            }else{
                // The preferences must be inflated before any findPreference call below. Each
                // lookup assumes its key exists in this XML.
                addPreferencesFromResource(R.xml.sagent_main_setting);

                preferenceScreen = getPreferenceScreen();

                // PreferenceManager2を初期化
                String blobKey = mContext.getPackageName();
                // acquire must run before getInstance, which the next line relies on to supply the
                // UserPreference that updateSummary reads.
                PreferenceManager2.acquire(mContext, blobKey);
                userPreference = (UserPreference) PreferenceManager2.getInstance()
                        .getPreference(UserPreference.class);

                // The debug and test entries below get click listeners built around this activity,
                // so they can reach its fields and static helpers.
                Preference notiTestKey = findPreference("noti_test_key");
                notiTestKey.setOnPreferenceClickListener(new ApplicationActionClickListener(settingActivity));
                Preference notiTestResetKey = findPreference("noti_test_reset_key");
                notiTestResetKey.setOnPreferenceClickListener(new ClearCacheClickListener(settingActivity));
                Preference notiTestNoticeKey = findPreference("noti_test_notice_key");
                notiTestNoticeKey.setOnPreferenceClickListener(new TestNoticeClickListener(settingActivity));
                Preference notiTestNoticeIdPlusKey = findPreference("noti_test_notice_id_plus_key");
                notiTestNoticeIdPlusKey.setOnPreferenceClickListener(new NoticeIdIncrementClickListener(this));

                Preference oobeInitializeKey = findPreference("oobe_flag_reset");
                oobeInitializeKey.setOnPreferenceClickListener(new DisableFeaturesClickListener(this));

                // Created only on this path, so it stays null when the activity was routed to
                // onboarding or to the service.
                layoutSelector = new SmartConnectDebugUtil(mContext);

                Preference layoutTestNextKey = findPreference("layout_test_next_key");
                layoutTestNextKey.setOnPreferenceClickListener(new NextLayoutClickListener(settingActivity));
                Preference layoutTestPrevKey = findPreference("layout_test_prev_key");
                layoutTestPrevKey.setOnPreferenceClickListener(new PrevLayoutClickListener(settingActivity));
                Preference layoutTestListKey = findPreference("layout_test_list_key");
                layoutTestListKey.setOnPreferenceClickListener(new LayoutPickerClickListener(settingActivity));
                Preference layoutTestImageListKey = findPreference("layout_test_image_list_key");
                layoutTestImageListKey.setOnPreferenceClickListener(new ImagePickerClickListener(settingActivity));

                Preference requireUpdateTestSetKey = findPreference("require_update_test_set_key");
                requireUpdateTestSetKey.setOnPreferenceClickListener(new UpdateRequiredClickListener(this));
                Preference requireUpdateTestReleaseKey = findPreference("require_update_test_release_key");
                requireUpdateTestReleaseKey.setOnPreferenceClickListener(new LatestVersionClickListener(this));
                Preference requireReConfirmeTestSetKey = findPreference("require_re_confirme_test_set_key");
                requireReConfirmeTestSetKey.setOnPreferenceClickListener(new DisableFlagClickListener(this));
                Preference requireReConfirmeTestReleaseKey = findPreference("require_re_confirme_test_release_key");
                requireReConfirmeTestReleaseKey.setOnPreferenceClickListener(new EnableFlagClickListener(this));

                Preference errorCountResetKey = findPreference("error_count_reset_key");
                errorCountResetKey.setOnPreferenceClickListener(new ResetCounterClickListener(this));
                Preference errorCountIncrementKey = findPreference("error_count_increment_key");
                errorCountIncrementKey.setOnPreferenceClickListener(new IncrementCounterClickListener(this));

                Preference telephoneFunctionKey = findPreference("telephone_function_key");
                // A change listener, unlike the click listeners around it, decides whether the new
                // value is stored, through the boolean it returns.
                telephoneFunctionKey.setOnPreferenceChangeListener(new TelephonyChangeListener(this));

                // TTS上下調整・サンプルの再生
                mHandler = new Handler(new SpeechStateMessageHandler(this));
                // The handler created above is bound to the main looper, because onCreate runs
                // there. It receives speech-state messages while the sample plays.
                Preference playPresetButton = findPreference("prefkey_speech_sample");
                playPresetButton.setOnPreferenceClickListener(new PlaySampleClickListener(this));

                // TTS
                ListPreference voiceOnOffTypeList = (ListPreference) findPreference("prefkey_starting_voice");
                // The listener sees the new starting-voice value before it is stored. The summary
                // is refreshed through the shared-preference listener registered in onResume.
                voiceOnOffTypeList.setOnPreferenceChangeListener(new VoiceOnChangeListener(this));

                // 温度表示変更ボタン
                ListPreference temperatureUnitList = (ListPreference) findPreference("prefkey_temp_type");
                // The displayed summary comes from the temperature_unit_key in UserPreference, not
                // from this list's own stored value.
                temperatureUnitList.setOnPreferenceChangeListener(new TemperatureUnitChangeListener(this));

                // プライバシー設定
                SwitchPreference privacySetting = (SwitchPreference) findPreference("prefley_privacy_setting");
                // The switch stores its value under the same key that isPrivacySetting and
                // setPrivacySetting use, so those helpers see what the switch shows.
                privacySetting.setOnPreferenceChangeListener(new BooleanSettingChangeListener(this));

                Preference helpPreference = findPreference("prefkey_help");
                helpPreference.setOnPreferenceClickListener(new HelpClickListener(this));
                Preference websitePreferance = findPreference("prefkey_official_website");
                websitePreferance.setOnPreferenceClickListener(new WebsiteClickListener(this));

                // The main_setting click listener is attached only on Lollipop or later. On older
                // versions that preference keeps its default behavior.
                if(true == VersionChecks.isLollipopOrLater()){
                    Preference appPreice = findPreference("main_setting");
                    appPreice.setOnPreferenceClickListener(new MainSettingClickListener(this));
                }

                // Initializes the view model's TTS player for the stored language, which defaults
                // to en_US. updateSummary later branches on that player's engine kind.
                selectTtsEngine(getLanguageType(mContext));

                // 再同意が必要な場合は、ダイアログを表示する。
                if(isEulaReConfirmRequired(mContext)) {
                    // Shown on every creation while the re-confirmed flag is not stored as true,
                    // so it keeps reappearing until that flag is set.
                    ReconfirmDialog dialog = new ReconfirmDialog(this, new SettingCallbackImpl(this));
                    dialog.show();
                }
            }
        }else{
            // Forwards the caller's PACKAGE_NAME extra to the local service with the
            // start-activity action, then closes without showing any preferences.
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(getApplicationContext(), SAgentClientLocalService.class);
            serviceIntent.setAction("com.draratro.agt.voice_control.intent.action.start_activity");
            serviceIntent.putExtra("PACKAGE_NAME", getIntent().getStringExtra("PACKAGE_NAME"));
            startService(serviceIntent);
            finish();
        }
    }

    /**
     * OptionsMenuを作成する。
     * @param menu OptionMenu
     * @return 常にtrue
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // メニュー項目を登録
        menu.add(Menu.NONE, 0, Menu.NONE, resources.getString(R.string.main_setting_menu_about_spot));
        // Item ids 0, 1 and 2 are matched in onOptionsItemSelected. Id 2 is shown or hidden in
        // onPrepareOptionsMenu.
        menu.add(Menu.NONE, 1, Menu.NONE, resources.getString(R.string.main_setting_menu_about_accu));
        menu.add(Menu.NONE, 2, Menu.NONE, "SPOT Debug setting");

        return true;
    }

    /**
     * OptionsMenuの選択に応じて処理を行う。
     * @param item 選択項目
     * @return 処理の完了可否
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for any other id lets the framework continue its normal handling of the
        // item.
        boolean ret = true;
        Intent intent;

        switch (item.getItemId()) {
            case 0:
                intent = new Intent(mContext, SAgentClientAboutInfoActivity.class);
                startActivity(intent);
                break;
            case 1:
                // Hands the URI to whatever app handles ACTION_VIEW for it.
                Uri accuUri = Uri.parse("http://accuweather.com");
                intent = new Intent(Intent.ACTION_VIEW, accuUri);
                startActivity(intent);
                break;
            case 2:
                Intent debugSettingIntent = new Intent(mContext, DebugSettingActivity.class);
                startActivity(debugSettingIntent);
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }

    /**
     * Activityが一時停止された際に呼び出される。<br/>
     * リスナーの破棄等を行う。
     */
    @Override
    protected void onPause() {
        super.onPause();

        String message = "onPause() id:" + getTaskId();

        // リスナーの破棄
        preferenceScreen.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Field initializers run at construction, so this listener already exists before onCreate. The
     * same instance must be registered in onResume and unregistered in onPause for the pair to
     * match.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SettingPreferenceListener(this);

    /**
     * デバッグ設定メニューの表示を切り替える。
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Id 2 is the debug entry added in onCreateOptionsMenu.
        MenuItem debugMenuItem = menu.findItem(2);

        SAgentClientViewModel vm = ((SAgentClientApplication) getApplication()).getViewModel();
        // Visible only while the view model reports it is waiting for TTS. This is re-evaluated
        // each time the menu is about to be shown.
        debugMenuItem.setVisible(vm.isWaitingForTts());

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 再開時の処理。
     * サマリの更新やリスナー登録を行う。
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Each key has a branch in updateSummary. A key listed here without a branch would only
        // reach the error path there.
        final String[] prefKeys = {
                "prefkey_language_type",
                "prefkey_speech_speed",
                "prefkey_starting_voice",
                "prefkey_temp_type",
                "prefkey_find_phone_ringtone",
        };

        String message = "onResume() id:" + getTaskId();

        for(String key : prefKeys) {
            updateSummary(preferenceScreen.getSharedPreferences(), key);
        }

        ListPreference voiceOnOffTypeList = (ListPreference) findPreference("prefkey_starting_voice");
        // Entry 0 is the voice-on entry. Its resource string holds a format placeholder that is
        // filled with the localized name, as updateSummary does for the summary.
        CharSequence[] entries = voiceOnOffTypeList.getEntries();
        SAgentClientApplication app = (SAgentClientApplication) getApplication();
        SAgentClientViewModel vm = app.getViewModel();
        String simpleName = vm.getLocalizedString(R.string.idle_wait_for_speaking_a3aizu_2);
        entries[0] = String.format(getResources().getString(R.string.main_setting_starting_voice_enabled), simpleName);
        voiceOnOffTypeList.setEntries(entries);

        // Registered only while the screen is resumed. onPause unregisters this same listener.
        preferenceScreen.getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);

        // Resets the try screen's finish-request flag to false each time this screen resumes.
        SAgentClientOobeTryActivity.setFinishRequested(false);

        SAgentClientApplication application = (SAgentClientApplication) getApplication();
        SAgentClientViewModel viewModel = application.getViewModel();
        SAgentClientViewModel.isPresentationBusy();

        // 隠しメニュー非表示
        PreferenceScreen mainSetting = (PreferenceScreen)preferenceScreen.findPreference("main_setting");
        // Removes the debug category from main_setting on every resume, which hides it. Nothing
        // happens if either preference is no longer found.
        PreferenceGroup categoryDebug = (PreferenceGroup) findPreference("category_debug_key");
        if(mainSetting!=null && categoryDebug!=null){
            mainSetting.removePreference(categoryDebug);
        }

        Context context = mContext;
        boolean vibration = false;
        // Vibration is forced off: a stored true is overwritten with false, and a false or missing
        // value is left alone.
        vibration = isVibrationEnabled(context);
        if(true == vibration){
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(context).edit();
            editor.putBoolean("vibration_key",false);
            editor.commit();
        }

        context = mContext;
        vibration = false;
        // Auto-stop mode is forced on. Because the getter defaults to true, only an explicit
        // stored false gets rewritten.
        vibration = isAutoStopMode(context);
        if(true != vibration){
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(context).edit();
            editor.putBoolean("auto_stop_mode_key",true);
            editor.commit();
        }
    }

    /**
     * サマリの値を更新する。<br/>
     * Preferenceに登録された値を取得するなどして、サマリの値を更新する。
     * @param prefs 共有データ
     * @param key キー
     */
    void updateSummary(SharedPreferences prefs, String key) {

        // If summary is still empty at the end, the preference keeps its current summary text.
        String summary = "";
        Preference pref = preferenceScreen.findPreference(key);
        // Keys that are not on the screen are ignored.
        if (pref == null) return;

        // Key で分岐
        if (key.equals("prefkey_language_type")) {
            // The stored code is matched against the parallel values and names arrays. A code
            // missing from the list leaves the summary empty.
            String def = Locale.US.toString();
            String value = prefs.getString("prefkey_language_type", def);
            String[] codes = resources.getStringArray(R.array.languageValues);
            String[] names = resources.getStringArray(R.array.languageType);
            for (int i = 0; i < codes.length; i++) {
                if (codes[i].equals(value)) {
                    summary = names[i];
                    break;
                }
            }

        } else if (key.equals("prefkey_speech_speed")) {
            String def = "100";
            // The stored value is located in tts_rate_values. Its index i is then reused to pick
            // the engine-specific rate from a parallel array.
            String value = prefs.getString("prefkey_speech_speed", def);

            String[] codes = resources.getStringArray(R.array.tts_rate_values);
            String[] names = resources.getStringArray(R.array.tts_rate_entries);

            for (int i = 0; i < codes.length; i++) {
                if (codes[i].equals(value)) {
                    summary = names[i];

                    SAgentClientApplication application = (SAgentClientApplication) getApplication();

                    // TTS parameters change only once the client is initialized. Before that, only
                    // the summary text is updated.
                    if (application.getViewModel().isClientInitialized()) {
                        EngineKind engineKind = application.getViewModel().getTtsPlayer().getEngineType();

                        if (engineKind == EngineKind.TOSHIBA) {
                            // Loads the static settings on demand when the set has not been loaded
                            // yet.
                            if(toshibaSettingSet==null){
                                initTtsSettings(mContext, getLanguageType(mContext));
                            }
                            // Uses the same position in the ja rate array. For example, an item
                            // "150" gives 150 / 100.0f = 1.5f as the speed factor.
                            value = resources.getStringArray(R.array.tts_rate_ja_values)[i];
                            float speed = Integer.parseInt(value) / 100.0f;
                            toshibaSpeakParam.setSpeed(speed);
                            // Saved under the fixed ja_JP code, which matches the language the set
                            // was loaded with.
                            saveTtsSettings("ja_JP");
                            if (application.getViewModel().isClientInitialized()) {
                                // Pushes the new factor to the client manager registered under
                                // this package, so the running client uses it.
                                ClientManagerRegistry.get(mContext.getPackageName()).setSpeechSpeed(speed);
                            }
                        } else if (engineKind == EngineKind.GOOGLE) {
                            if(googleSettingSet==null){
                                initTtsSettings(mContext, getLanguageType(mContext));
                            }
                            // Reads the same array the index came from, so value is unchanged
                            // here. For example, "100" becomes 1.0f.
                            value = resources.getStringArray(R.array.tts_rate_values)[i];
                            float speed = Integer.parseInt(value) / 100.0f;
                            googleSpeakParam.setSpeed(speed);
                            saveTtsSettings(getLanguageType(mContext));
                            if (application.getViewModel().isClientInitialized()) {
                                ClientManagerRegistry.get(mContext.getPackageName()).setSpeechSpeed(speed);
                            }
                        } else {
                            // For any other engine kind, the engine is selected again for the
                            // stored language instead of changing the speed.
                            selectTtsEngine(getLanguageType(mContext));
                        }
                    }
                    break;
                }
            }

        } else if (key.equals("prefkey_starting_voice")) {
            String def = "voice_on";
            String value = prefs.getString("prefkey_starting_voice", def);
            String[] codes = resources.getStringArray(R.array.starting_voice_values);
            String[] names = resources.getStringArray(R.array.starting_voice_entries);
            for (int i = 0; i < codes.length; i++) {
                if (codes[i].equals(value)) {
                    summary = names[i];
                    // Index 0 is the voice-on entry, whose name contains a placeholder for the
                    // localized name. The other entries are used as they are.
                    if(i == 0){
                        SAgentClientApplication app = (SAgentClientApplication) getApplication();
                        SAgentClientViewModel vm = app.getViewModel();
                        String simpleName = vm.getLocalizedString(R.string.idle_wait_for_speaking_a3aizu_2);
                        summary = String.format(summary ,simpleName);
                    }
                    break;
                }
            }
        } else if (key.equals("prefkey_temp_type")) {
            // Any unit other than CELSIUS, including whatever fromInt returns for an unset value,
            // shows the Fahrenheit label.
            TemperatureUnit temp = TemperatureUnit.fromInt(userPreference.getIntValue("temperature_unit_key"));
            if(temp== TemperatureUnit.CELSIUS){
                summary = resources.getString(R.string.main_setting_temp_c);
            }else{
                summary = resources.getString(R.string.main_setting_temp_f);
            }
        } else if(key.equals("prefkey_find_phone_ringtone")){
            // A title is shown only when RingtoneManager resolves the stored URI to a ringtone.
            // Otherwise the summary is left as it was.
            String value = getFindPhoneRingtone(mContext);
            Uri uri = Uri.parse(value);
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, uri);
            if(ringtone != null) {
                summary = ringtone.getTitle(mContext);
            }
        } else {
            String message = "Preference Key error! key=" + key;
        }

        if(summary.isEmpty() == false) {
            pref.setSummary(summary);
        }
    }

    /**
     * Only the exact string ja_JP selects EngineKind.TOSHIBA. Every other non-empty code selects
     * EngineKind.GOOGLE.
     */
    private void selectTtsEngine(final String language) {
        // A null or empty code leaves the player untouched.
        if (language == null || language.isEmpty()) {
            return;
        }

        final Locale blobKey;
        final EngineKind kind;
        if ("ja_JP".equals(language)) {
            // The locale argument is null in both branches, so only the engine kind differs
            // between them.
            blobKey = null;
            kind = EngineKind.TOSHIBA;
        } else {
            blobKey = null;
            kind = EngineKind.GOOGLE;
        }

        final SAgentClientApplication app = (SAgentClientApplication) getApplication();
        final SAgentClientViewModel vm = app.getViewModel();
        // The listener receives this player's speech events on behalf of this activity.
        vm.getTtsPlayer().initialize(kind, blobKey, new SpeechEventListener(this));
    }

    /**
     * Each call loads only one language's set. The other pair of static fields keeps its previous
     * value, which may still be null.
     */
    private static void initTtsSettings(final Context context, final String language) {
        final String myKey = context.getPackageName();
        // The language must have at least two characters. For example, "en_US" yields new
        // Locale("en").
        final Locale locale = new Locale(language.substring( 0, 2 ) );
        if ("ja_JP".equals(language)) {
            // The ja set is loaded with Locale.JAPANESE and index 0 is selected explicitly, so its
            // speak param comes from the first setting.
            toshibaSettingSet = ToshibaTextToSpeechExSettingSet.load(context, myKey, Locale.JAPANESE);
            toshibaSettingSet.selectIndex(0);
            toshibaSpeakParam = (ToshibaTextToSpeechExSpeakParam)ToshibaTextToSpeechExSetting.class.cast(toshibaSettingSet.getSelectedSetting()).getSpeakParam();
        } else {
            // This set keeps whatever setting is selected after loading.
            googleSettingSet = GoogleTextToSpeechExSettingSet.load(context, myKey, locale);
            googleSpeakParam = (GoogleTextToSpeechExSpeakParam)GoogleTextToSpeechExSetting.class.cast(googleSettingSet.getSelectedSetting()).getSpeakParam();
        }
    }

    /**
     * Writes back whichever static set matches the language. That set must already be loaded,
     * which updateSummary ensures before calling.
     */
    private void saveTtsSettings(final String language) {
        final String myKey = mContext.getPackageName();
        // Trims the code to its language part. For example, "ja_JP" saves with locale "ja".
        final Locale locale = new Locale(language.substring( 0, 2 ) );
        if ("ja_JP".equals(language)) {
            toshibaSettingSet.save(mContext, myKey, locale);
        } else {
            googleSettingSet.save(mContext, myKey, locale);
        }
    }

    /**
     * 言語コードを埋め込んだURLを開くIntentを作成する。
     * @param activity 設定画面
     * @param urlFormat 言語コードを埋め込むURLのフォーマット
     * @param useLanguageSetting trueの場合は設定された言語、falseの場合は端末の言語を使う
     * @return URLを開くIntent
     */
    static Intent createLanguageUrlIntent(SAgentClientSettingActivity activity, String urlFormat, boolean useLanguageSetting) {
        String def = Locale.US.toString();
        String language;
        // On the device-locale path, the locale is kept only if some supported code shares its
        // first two letters. For example, a device set to "fr_CA" passes when any "fr" code is
        // listed; otherwise en_US is used.
        if (!useLanguageSetting) {
            language = Locale.getDefault().toString();
            boolean isSupported = false;
            String[] codes = activity.resources.getStringArray(R.array.languageValues);
            for (String code : codes) {
                if (code.startsWith(language.substring(0, 2))) {
                    isSupported = true;
                    break;
                }
            }
            // 対応していない言語の場合は既定の言語を使う
            if (!isSupported) {
                language = def;
            }
        } else {
            // When the language setting is used, the stored language type is taken as it is, with
            // en_US as the default.
            language = getLanguageType(activity.mContext);
        }
        // Only the two-letter language reaches the URL. For example, en_US inserts "en" into the
        // format.
        String url = String.format(urlFormat, language.substring(0, 2));
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * 設定された言語のサンプル音声を再生する。
     * @param activity 設定画面
     * @return 再生中の状態
     */
    static SpeechState playSpeechSample(SAgentClientSettingActivity activity) {
        // Example: with codes [en_US, ja_JP] and language ja_JP, index becomes 1 and samples[1] is
        // spoken. An unknown language gives index 2, and with two samples that is not below the
        // length, so samples[0] is used.
        String language = getLanguageType(activity.mContext);
        SAgentClientViewModel vm = ((SAgentClientApplication) activity.getApplication()).getViewModel();
        // Splitting with limit -1 keeps empty trailing items, so sample positions stay aligned
        // with languageValues.
        String[] samples = activity.getString(R.string.main_setting_speech_sample).split("\\|", -1);
        String[] codes = activity.resources.getStringArray(R.array.languageValues);
        int index = 0;
        // Linear search for the language's position. A language not in the list leaves index equal
        // to codes.length.
        while (index < codes.length && !codes[index].equals(language)) {
            index++;
        }
        // 言語に対応するサンプルが無い場合は先頭のサンプルを使う
        vm.speak(samples[samples.length <= index ? 0 : index], new SpeechStopCallback(activity));
        // PLAY is returned as soon as speaking is requested. The end of speech is reported through
        // SpeechStopCallback.
        return SpeechState.PLAY;
    }

    /**
     * Static, so listeners holding only the activity can ask the view model's client manager to
     * run checkInitClientManager.
     */
    static void refreshClientManager(SAgentClientSettingActivity activity) {
        ((SAgentClientApplication) activity.getApplication()).getViewModel().getClientManager().checkInitClientManager();
    }

    public static void setErrorCount(Context context, int errorCount) {
        // Each setter here uses commit, which writes synchronously, so the value is on disk when
        // the call returns.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("prefkey_error_count", errorCount);
        editor.commit();
    }

    /**
     * Stores epoch milliseconds. isCheckDue calls this when a check becomes due.
     */
    public static void setLastCheckTime(Context context, long lastCheckTime) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("prefkey_last_check_time", lastCheckTime);
        editor.commit();
    }

    /**
     * Ids are joined with a trailing comma, so [3, 7] becomes "3,7,". A null or empty list stores
     * "", which getLastNoticeIds reads back as an empty list.
     */
    public static void setLastNoticeIds(Context context, List<Long> noticeIds) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        StringBuilder sb = new StringBuilder();
        if (noticeIds != null && noticeIds.isEmpty() == false) {
            Iterator<Long> noticeIdIterator = noticeIds.iterator();
            while (noticeIdIterator.hasNext()) {
                // Unboxing here throws if the list contains a null element.
                long noticeId = noticeIdIterator.next();
                sb.append(noticeId);
                sb.append(",");
            }
        }
        editor.putString("prefkey_last_notice_id", sb.toString());
        editor.commit();
    }

    /**
     * Start画面のEULA同意状況を保存する。
     *
     * @param context
     *      コンテキスト
     * @param start
     *      Start EULAの場合はtrue、そうでない場合はfalse
     */
    public static void setStartEulaConfirmed(Context context, boolean start) {
        // isStartEuraConfirmed reads this same key. onCreate uses it to choose between the welcome
        // and try screens.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("prefkey_start_eura_confirmed", start);
        editor.commit();
    }

    /**
     * ソルトキーを保存する。
     *
     * @param context
     *      コンテキスト
     * @param key
     *      ソルトキー
     */
    public static void setSaltKey(Context context, byte[] key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // A null key removes the entry. Otherwise the bytes are stored as Base64 text, which
        // getSaltKey decodes.
        if(key != null) {
            editor.putString("prefkey_salt_key", Base64.encodeToString(key, Base64.DEFAULT));
            editor.commit();
        }else{
            editor.remove("prefkey_salt_key");
            editor.commit();
        }
    }

    /**
     * Start機能が利用可能かどうかを設定する
     *
     * @param isRunningStartAllConfirmed
     *      Start機能が利用可能かどうかの状態
     *          利用可能：true、利用不可：false
     */
    public static void setStartAllConfirmed(Context context, boolean isRunningStartAllConfirmed){
        // Read by isStartAllConfirmed. onCreate routes the user to onboarding while this is false.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("prefkey_start_all_confirmed", isRunningStartAllConfirmed);
        editor.commit();
    }

    public static void setIvKey(Context context, byte[] key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // A null key removes the entry. Otherwise the bytes are stored as Base64 text, which
        // getIvKey decodes.
        if(key != null) {
            editor.putString("prefkey_iv_key", Base64.encodeToString(key, Base64.DEFAULT));
            editor.commit();
        }else{
            editor.remove("prefkey_iv_key");
            editor.commit();
        }
    }

    /**
     * Once this is true, isEulaReConfirmRequired returns false and onCreate stops showing the
     * reconfirm dialog.
     */
    public static void setStartEulaReConfirmed(Context context, boolean start){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("prefkey_start_eula_re_confirmed", start);
        editor.commit();
    }

    /**
     * isDenied set to true means deny. Nothing is written or sent when it already equals the
     * stored value, so repeating a setting sends no duplicate client state.
     */
    public static void setPrivacySetting(Context context, boolean isDenied) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // 同じ設定を送信した場合は、更新しない
        if(isDenied != isPrivacySetting(context)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("prefley_privacy_setting", isDenied);
            editor.commit();

            // The context must be the application object, or this cast throws ClassCastException.
            SAgentClientApplication app = (SAgentClientApplication) context;

            // ClientManagerに更新を送信する
            if(app.getViewModel().getClientManager() != null) {
                // The same value is applied to both the COMMUNICATION and SCHEDULE components.
                String settingValue =
                        (isDenied ? "RECIPE_PRIVACY_DENY_ALL" : "RECIPE_PRIVACY_ALLOW_ALL");

                ClientState clientState = new ClientState();
                clientState.extras = new DialogSettingsBuilder()
                        .addSetting(RecipeComponentConfigItemId.COMMUNICATION, settingValue)
                        .addSetting(RecipeComponentConfigItemId.SCHEDULE, settingValue)
                        .mDialogSettings;
                // Sent through the registry entry for this package, not through the view model's
                // manager whose presence was just checked.
                ClientManagerRegistry.get(context.getPackageName()).sendClientState(clientState);
            }
        }
    }

    /**
     * TTSの言語を設定する。
     * @param context コンテキスト
     * @param languageType 言語の種類 （ja_JPなど）
     */
    public static void setLanguageType(Context context, String languageType) {
        // デフォルトの SharedPreferences を取得
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The static TTS settings are not reloaded here. initTtsForLanguage reloads them from the
        // value stored now.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("prefkey_language_type", languageType);
        editor.commit();
    }

    public static void initTtsForLanguage(Context context) {
        // Loads the static settings for the currently stored language, defaulting to en_US.
        initTtsSettings(context, getLanguageType(context));
    }

    public static void resetSpeechState() {
        // Only resets the static flag; this method does not stop any playback.
        speechState = SpeechState.STOP;
    }

    public static void setStartingVoice(Context mContext, boolean isTrue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        // Writes the same two strings that isStartingVoiceOn and the starting-voice summary
        // compare against.
        editor.putString("prefkey_starting_voice", isTrue ? "voice_on" : "voice_off");
        editor.commit();
    }

    /**
     * Update通知されたバージョンを表す文字列を保存する。
     *
     * @param context
     *      コンテキスト
     * @param clientCompatibility
     *      Update通知されたClientのバージョン互換性
     */
    public static void setLastVersionName(Context context, String clientCompatibility) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // A null compatibility is stored as an empty part, for example "1.2.0/", which
        // isRequireUpdate treats as not requiring an update.
        if(clientCompatibility == null) {
            clientCompatibility = "";
        }

        // Stored as version, file separator and compatibility, for example "1.2.0/REQUIRE_UPDATE"
        // where the separator is "/". That is the form isRequireUpdate splits on "/".
        String lastVersionName = getAppVersionName(context) + System.getProperty("file.separator") + clientCompatibility;
        // Commits only when the combined value differs from the stored one.
        if(!prefs.getString("prefkey_last_version_name", "/").equals(lastVersionName)){
            editor.putString("prefkey_last_version_name", lastVersionName);
            editor.commit();
        }
    }

    /**
     * When a check is due, this also stores now as the last check time, so an immediate second
     * call returns false.
     */
    public static boolean isCheckDue(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        long lastCheckTime = prefs.getLong("prefkey_last_check_time", 0);
        long now = System.currentTimeMillis();

        // 前回のチェックから1日以上経過している場合
        if(86400000L <= now - lastCheckTime) {
            setLastCheckTime(context, now);
            return true;
        }
        return false;
    }

    /**
     * Start画面のEULA同意済かどうかを取得する。
     *
     * @param context
     *      コンテキスト
     * @return Start EULA同意済の場合はtrue、未同意の場合はfalseを返す
     */
    public static boolean isStartEuraConfirmed(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so a fresh install starts on the welcome screen.
        return prefs.getBoolean("prefkey_start_eura_confirmed", false);
    }

    /**
     * Start機能が利用可能かどうかを取得する
     *
     * @param context
     *      コンテキスト
     * @return
     *      Start機能が利用可能かどうか
     *      利用可能：true、不可：false
     */
    public static boolean isStartAllConfirmed(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so a fresh install is routed to onboarding by onCreate.
        return prefs.getBoolean("prefkey_start_all_confirmed", false);
    }

    public static boolean isEulaReConfirmRequired(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 再同意済(true)でない場合は再同意が必要(true)となる。
        return (prefs.getBoolean("prefkey_start_eula_re_confirmed", false) == false);
    }

    public static String getLanguageType(Context context){
        // デフォルトの SharedPreferences を取得
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String def = Locale.US.toString();
        // Defaults to en_US when nothing is stored. The TTS, sample and URL helpers here all
        // derive their language from this value.
        return prefs.getString("prefkey_language_type", def);
    }

    /**
     * FindPhoneで使う呼び出し音を取得する。
     * @param context コンテキスト
     * @return FindPhoneで使う呼び出し音のURI
     */
    public static String getFindPhoneRingtone(Context context) {
        // デフォルトのSharedPreferences を取得
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // デフォルトを設定
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // The default URI is looked up on each call, so an unset preference follows the system's
        // current default ringtone.
        String def = defaultUri.toString();

        return prefs.getString("prefkey_find_phone_ringtone", def);
    }

    public static boolean isPrivacySetting(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // True means deny, matching setPrivacySetting's parameter.
        return prefs.getBoolean("prefley_privacy_setting", false);
    }

    /**
     * 音声認識開始時の音声合成の有効/無効を取得する。
     *
     * @param context
     *      コンテキスト
     * @return
     *      有効の場合はtrue、無効の場合はfalse
     */
    public static boolean isStartingVoiceOn(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The comparison ignores case, and a missing value counts as on.
        return prefs.getString("prefkey_starting_voice", "voice_on").equalsIgnoreCase("voice_on");
    }

    /**
     * 受信済のNoticeIDリストを返却する。
     *
     * @param context
     *      コンテキスト
     * @return 受信済のNoticeIDリスト
     */
    public static List<Long> getLastNoticeIds(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String storedValue = prefs.getString("prefkey_last_notice_id", "");

        List<Long> receivedList = new ArrayList<Long>();
        if (storedValue.isEmpty() == false) {
            // split drops trailing empty strings, so the trailing comma written by
            // setLastNoticeIds produces no empty element. A non-numeric piece throws
            // NumberFormatException.
            String[] noticeIds = storedValue.split(",");
            for (String noticeId : noticeIds) {
                receivedList.add(Long.parseLong(noticeId));
            }
        }
        return receivedList;
    }

    /**
     * アプリのパッケージ情報を取得してVersion名を取得する。
     *
     * @param context
     *      コンテキスト
     * @return Version名
     */
    private static String getAppVersionName(Context context) {
        // デフォルト版数設定
        String versionName = "xx.xx.xx";
        // Falls back to "xx.xx.xx" only when the package lookup throws. The same placeholder is
        // the version part of isRequireUpdate's default.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // 版数取得
            if (info != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.error("NameNotFoundException");
        }

        return versionName;
    }

    /**
     * True only when the stored entry was written for the installed version and its compatibility
     * part is REQUIRE_UPDATE. After an app upgrade the version part no longer matches, so the
     * result is false until setLastVersionName runs again.
     */
    public static boolean isRequireUpdate(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isRequire = false;
        String clientVersion = getAppVersionName(context);

        String defaultValue = "xx.xx.xx/UNKNOWN";
        String lastVersionName = prefs.getString("prefkey_last_version_name", defaultValue);

        // For example, "1.2.0/REQUIRE_UPDATE" splits into ["1.2.0", "REQUIRE_UPDATE"], while
        // "1.2.0/" splits into one element and fails the length check.
        String[] versionCompatibilityAry = lastVersionName.split("/");

        // バージョンチェック
        if(versionCompatibilityAry.length > 1 && versionCompatibilityAry[0].equals(clientVersion)) {
            // バージョン互換性チェック
            if(true == versionCompatibilityAry[1].equals(SAgentClientUpdateInfo.ClientCompatibility.REQUIRE_UPDATE.name())) {
                isRequire = true;
            }
        }

        String message = "RequireUpdate=" + lastVersionName + " is=" + isRequire;
        return isRequire;
    }

    public static boolean isTaplessSetting(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getBoolean("prefkey_tapless_setting", false);
    }

    public static int getErrorCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getInt("prefkey_error_count", 0);
    }

    public static boolean isVibrationEnabled(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to false, the same value onResume forces on every resume.
        return prefs.getBoolean("vibration_key", false);
    }

    public static boolean isAutoStopMode(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to true, which is why onResume rewrites only an explicit false.
        return prefs.getBoolean("auto_stop_mode_key", true);
    }

    public static boolean isTelephoneFunction(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to true when the telephone switch has never been stored.
        return preferences.getBoolean("telephone_function_key", true);
    }

    public static boolean isVolumeControl(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to true when no value is stored.
        return preferences.getBoolean("volume_control_key", true);
    }

    /**
     * Whether speech is shown on the watch display (on unless set off).
     */
    public static boolean isDisplayEnabled(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        return preferences.getBoolean("display_key", true);
    }

    /**
     * ソルトキーを取得する。
     *
     * @param context
     *      コンテキスト
     */
    public static byte[] getSaltKey(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reverses setSaltKey's Base64 encoding using the same DEFAULT flags.
        return Base64.decode(prefs.getString("prefkey_salt_key", ""), Base64.DEFAULT);
    }

    public static byte[] getIvKey(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reverses setIvKey's Base64 encoding using the same DEFAULT flags.
        return Base64.decode(prefs.getString("prefkey_iv_key", ""), Base64.DEFAULT);
    }

    /**
     * An ordinary instance field despite its place after the methods. It is assigned only on the
     * spot-start path of onCreate.
     */
    SmartConnectDebugUtil layoutSelector;
}
