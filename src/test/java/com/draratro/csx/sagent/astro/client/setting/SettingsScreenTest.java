package com.draratro.csx.sagent.astro.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.UserPreference;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.client.d.session.ClientSession;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.service.lib.tts_data_install.ToshibaG2v3ProductDataInstallExecutor;
import com.draratro.csx.sagent.stub.server.CoreServerStandIn;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The settings screen once the first run is done. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingTestBase.RecordingTextToSpeech.class)
public class SettingsScreenTest extends SettingTestBase {

    private SAgentClientApplication app;
    private final CoreServerStandIn server = new CoreServerStandIn();

    @Before
    public void setUp() throws Exception {
        app = (SAgentClientApplication) RuntimeEnvironment.getApplication();
        // The voice-data install task, one for all sessions, is made before the service starts, with
        // its config at the stand-in server (the service sets the config's port 8080 when it starts).
        ReflectionHelpers.<Map<?, ?>>getStaticField(ClientSession.class, "taskCache").clear();
        PreferenceManager2.acquire(app, app.getPackageName()).<DebugPreference>getPreference(DebugPreference.class)
                .setStringValue(DebugPreference.TTS_DATA_URL_KEY, "http://127.0.0.1:" + server.start(0) + "/tts-data");
        new ClientSession(app, app, app.getPackageName(), ToshibaG2v3ProductDataInstallExecutor.class);
        PreferenceManager2.release();
        SettingTestBase.connect(app);
        SAgentClientSettingActivity.setStartEulaConfirmed(app, true);
        SAgentClientSettingActivity.setStartEulaReConfirmed(app, true);
        SAgentClientSettingActivity.setStartAllConfirmed(app, true);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("standin.tts.version");
        ReflectionHelpers.<Map<?, ?>>getStaticField(ClientSession.class, "taskCache").clear();
    }

    private SAgentClientSettingActivity open() {
        SmartConnectUtil.startClientActivity(app, "A3");
        return Robolectric.buildActivity(SAgentClientSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** What a choice in the preference's dialog does. */
    private static void choose(Preference preference, Object value) {
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        if (listener == null || listener.onPreferenceChange(preference, value)) {
            if (preference instanceof ListPreference) {
                ((ListPreference) preference).setValue((String) value);
            } else {
                ((android.preference.TwoStatePreference) preference).setChecked((Boolean) value);
            }
        }
    }

    @Test
    public void changesAreStoredSentAndShown() {
        SAgentClientSettingActivity settings = open();
        assertTrue("the debug items are removed", settings.findPreference("category_debug_key") == null);

        choose(settings.findPreference("prefkey_speech_speed"), "150");
        assertEquals("Very fast", settings.findPreference("prefkey_speech_speed").getSummary().toString());

        choose(settings.findPreference("prefkey_starting_voice"), "voice_off");
        assertFalse(SAgentClientSettingActivity.isStartingVoiceOn(app));
        assertEquals("Off", settings.findPreference("prefkey_starting_voice").getSummary().toString());

        app.getViewModel().setReady(true);
        choose(settings.findPreference("prefkey_temp_type"), "fahrenheit");
        UserPreference store = (UserPreference) PreferenceManager2.getInstance().getPreference(UserPreference.class);
        assertEquals(TemperatureUnit.FAHRENHEIT.getValue(), store.getIntValue("temperature_unit_key"));
        assertEquals("Fahrenheit", settings.findPreference("prefkey_temp_type").getSummary().toString());

        choose(settings.findPreference("prefley_privacy_setting"), true);
        assertTrue(SAgentClientSettingActivity.isPrivacySetting(app));

        choose(settings.findPreference("telephone_function_key"), false);
        Intent telephony = shadowOf(app).getNextStartedService();
        assertEquals("com.draratro.agt.voice_control.intent.action.TELEPHONY", telephony.getAction());
        assertEquals(0, telephony.getIntExtra("com.draratro.agt.voice_control.intent.extra.TELEPHONY_FUNCTION", -1));
        assertFalse(SAgentClientSettingActivity.isTelephoneFunction(app));

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("prefkey_find_phone_ringtone", "content://media/internal/audio/media/7").commit();
        assertEquals("content://media/internal/audio/media/7", SAgentClientSettingActivity.getFindPhoneRingtone(app));
    }

    @Test
    public void speechSampleIsSpokenInTheSetLanguage() throws Exception {
        SAgentClientSettingActivity.setLanguageType(app, "de_DE");
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.GERMANY);
        // the screen loads the engine of the set language
        SAgentClientSettingActivity settings = open();
        SettingTestBase.startAppEngine(app);
        app.getViewModel().setReady(true);
        app.getViewModel().onStateChanged(ClientState.STOPPED);
        for (int i = 0; i < 3000 && app.getViewModel().getTtsPlayer().getEngineType() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        settings.findPreference("prefkey_speech_sample").performClick(settings.getPreferenceScreen());
        TextToSpeech tts = ReflectionHelpers.getField(ReflectionHelpers.getField(app.getViewModel().getTtsPlayer(), "engine"), "tts");
        for (int i = 0; i < 3000 && !"Dies ist ein Beispiel der Sprachausgabe.".equals(shadowOf(tts).getLastSpokenText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Dies ist ein Beispiel der Sprachausgabe.", shadowOf(tts).getLastSpokenText());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Playing the sample…", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageChangeReinitializesTheClient() throws Exception {
        SAgentClientLangSetActivity langSet = Robolectric.buildActivity(SAgentClientLangSetActivity.class).setup().get();
        assertEquals("Language", langSet.getTitle().toString());
        ListView list = langSet.findViewById(R.id.language_select);
        assertEquals(1, list.getCheckedItemPosition());
        list.setItemChecked(2, true);
        langSet.findViewById(R.id.btn_ok_lang_set).performClick();
        assertFalse(list.isEnabled());
        assertEquals("en_US", SAgentClientSettingActivity.getLanguageType(app));

        app.getViewModel().onStart();
        SettingTestBase.startAppEngine(app);
        for (int i = 0; i < 3000 && !langSet.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(langSet.isFinishing());
        assertEquals("de_DE", SAgentClientSettingActivity.getLanguageType(app));
        assertEquals("de_DE", app.getViewModel().getClientManager().mLanguage);
    }

    @Test
    public void aRaisedVoiceDataVersionIsDownloadedFromTheLanguageScreen() throws Exception {
        // the phone's free storage
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        File installed = new File(app.getFilesDir(), "tts-data-ja/data-install-config");
        // Japanese asks for its voice data: installed at version 1, then updated to version 2.
        for (String version : new String[] {"1", "2"}) {
            System.setProperty("standin.tts.version", version);
            String archive = "<archive id=\"toshiba-g2v3-ja\" version=\"" + version + "\"";
            SAgentClientLangSetActivity langSet = Robolectric.buildActivity(SAgentClientLangSetActivity.class).setup().get();
            ((ListView) langSet.findViewById(R.id.language_select)).setItemChecked(0, true);
            langSet.findViewById(R.id.btn_ok_lang_set).performClick();
            AlertDialog prompt = null;
            for (int i = 0; i < 3000 && ((prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog()) == null
                    || !"Speech data for this language must be downloaded. Download now?".equals(
                            String.valueOf(shadowOf(prompt).getMessage()))); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowAlertDialog.reset();
            for (int i = 0; i < 3000 && !(installed.isFile() && Files.readString(installed.toPath()).contains(archive)); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(Files.readString(installed.toPath()).contains(archive));
        }
    }

    @Test
    public void cancelWhileTheSpeechDataIsCheckedInstallsNothing() throws Exception {
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        SAgentClientLangSetActivity langSet = Robolectric.buildActivity(SAgentClientLangSetActivity.class).setup().get();
        ListView list = langSet.findViewById(R.id.language_select);
        list.setItemChecked(0, true);
        langSet.findViewById(R.id.btn_ok_lang_set).performClick();
        app.getViewModel().onStart();
        for (int i = 0; i < 3000 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Yes to the download, then CANCEL on "Checking the speech data…" before its result comes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof TtsDownloadDialog); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ((TtsDownloadDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        for (int i = 0; i < 3000 && !list.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertFalse(new File(app.getFilesDir(), "tts-data-ja/voice-placeholder.txt").exists());
        assertTrue(list.isEnabled());
        assertEquals("en_US", SAgentClientSettingActivity.getLanguageType(app));
    }

    @Test
    public void theInstallingSpinnerClosesWhenTheUpdateReportsSuccess() throws Exception {
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        SAgentClientSettingActivity settings = open();
        TtsDataInstaller installer = new TtsDataInstaller();
        installer.showUpdateConfirm(settings, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof TtsDownloadDialog); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        TtsDownloadDialog download = (TtsDownloadDialog) ShadowDialog.getLatestDialog();
        // The service checks and fetches the data; once it starts applying it the spinner shows.
        for (int i = 0; i < 3000 && installer.installProgressDialog == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        ProgressDialog spinner = installer.installProgressDialog;
        assertTrue(spinner.isShowing());
        // setVisible, an outcome the dialog reports as onSucceeded, arrives while the spinner shows.
        download.setVisible(true);
        assertFalse(spinner.isShowing());
        assertNull(installer.installProgressDialog);
    }
}
