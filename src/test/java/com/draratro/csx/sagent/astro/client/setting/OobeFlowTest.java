package com.draratro.csx.sagent.astro.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OobeFlowTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ClientServiceConnector.connect(app);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void explore() throws Exception {
        SAgentClientSettingActivity launcher = Robolectric.buildActivity(SAgentClientSettingActivity.class).create().get();
        assertTrue(launcher.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        System.out.println("SERVICE " + service);
        com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil.startClientActivity(app, service.getStringExtra("PACKAGE_NAME"));
        Intent settings = next();
        System.out.println("SETTINGS " + settings + " " + settings.getExtras());
        Robolectric.buildActivity(SAgentClientSettingActivity.class, settings).create();
        Intent welcome = next();
        System.out.println("WELCOME " + welcome + " " + welcome.getExtras());
        SAgentClientOobeWelcomActivity w = Robolectric.buildActivity(SAgentClientOobeWelcomActivity.class, welcome).setup().get();
        ((Spinner) w.findViewById(R.id.lang_spinner)).setSelection(1);
        w.findViewById(R.id.btn_next_oobe_welcome).performClick();
        System.out.println("LANG " + SAgentClientSettingActivity.getLanguageType(app));
        Intent policy = next();
        System.out.println("POLICY " + policy + " " + policy.getExtras());
        SAgentClientOobePolicyActivity p = Robolectric.buildActivity(SAgentClientOobePolicyActivity.class, policy).setup().get();
        p.findViewById(R.id.btn_accept_oobe_policy).performClick();
        android.speech.tts.TextToSpeech before = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        System.out.println("BEFORE " + before + " dlg=" + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        ((SAgentClientApplication) app).getViewModel().onStart();
        android.speech.tts.TextToSpeech tts = null;
        for (int i = 0; i < 100 && (tts == null || tts == before); i++) { Thread.sleep(20); tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance(); }
        System.out.println("TTS " + tts);
        shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        Intent tryIntent = null;
        for (int i = 0; i < 100 && tryIntent == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); tryIntent = next(); }
        System.out.println("DLG2 " + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("TRY " + tryIntent + " " + tryIntent.getExtras() + " eula=" + SAgentClientSettingActivity.isStartEuraConfirmed(app));
        SAgentClientOobeTryActivity t1 = Robolectric.buildActivity(SAgentClientOobeTryActivity.class, tryIntent).setup().get();
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        t1.findViewById(R.id.btn_next_oobe_try).performClick();
        Intent i2 = next();
        System.out.println("TRY2 " + i2 + " " + i2.getExtras());
        SAgentClientOobeTry2ndActivity t2 = Robolectric.buildActivity(SAgentClientOobeTry2ndActivity.class, i2).setup().get();
        t2.findViewById(R.id.btn_next_oobe_try).performClick();
        Intent i3 = next();
        System.out.println("TRY3 " + i3 + " " + i3.getExtras());
        SAgentClientOobeTry3rdActivity t3 = Robolectric.buildActivity(SAgentClientOobeTry3rdActivity.class, i3).setup().get();
        System.out.println("DESC2 " + ((android.widget.TextView) t3.findViewById(R.id.try_desc_2)).getText());
        t3.findViewById(R.id.btn_next_oobe_try).performClick();
        Intent im = next();
        System.out.println("MAIN " + im + " " + im.getExtras());
        com.draratro.csx.sagent.astro.client.ui.SAgentClientActivity main = Robolectric.buildActivity(com.draratro.csx.sagent.astro.client.ui.SAgentClientActivity.class, im).setup().get();
        main.findViewById(R.id.oobe_tuto_next_button).performClick();
        Intent ir = next();
        System.out.println("READY " + ir);
        SAgentClientOobeReadyActivity ready = Robolectric.buildActivity(SAgentClientOobeReadyActivity.class, ir).setup().get();
        ready.findViewById(R.id.btn_next_oobe_ready).performClick();
        System.out.println("ALL " + SAgentClientSettingActivity.isStartAllConfirmed(app) + " " + ready.isFinishing());
        Robolectric.buildActivity(SAgentClientOobeTry3rdActivity.class, i3).setup().get();
        Intent back = next();
        System.out.println("BACK " + back);
        SAgentClientSettingActivity st = Robolectric.buildActivity(SAgentClientSettingActivity.class, settings).setup().get();
        System.out.println("SETTINGS SCREEN " + st.findPreference("prefkey_language_type").getSummary() + " / " + st.findPreference("prefkey_speech_speed").getSummary() + " / " + st.findPreference("prefkey_starting_voice").getSummary()+ " / " + st.findPreference("prefkey_temp_type").getSummary()+ " / " + st.findPreference("prefkey_find_phone_ringtone").getSummary() + " debug=" + st.findPreference("category_debug_key"));
        System.out.println("STATE " + ((SAgentClientApplication) app).getViewModel().getClientManager().mLanguage);
    }
}
