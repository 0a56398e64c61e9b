package com.draratro.csx.sagent.astro.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** First run: launcher, Welcome, Policy, the Try pages and Ready, then the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingTestBase.RecordingTextToSpeech.class)
public class OobeFlowTest extends SettingTestBase {

    private SAgentClientApplication app;

    @Before
    public void setUp() {
        app = (SAgentClientApplication) RuntimeEnvironment.getApplication();
        SettingTestBase.connect(app);
    }

    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The launcher forwards to the local service, which reopens settings with the option. */
    private Intent launchWelcome() {
        SAgentClientSettingActivity launcher = Robolectric.buildActivity(SAgentClientSettingActivity.class).create().get();
        assertTrue(launcher.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.draratro.agt.voice_control.intent.action.start_activity", service.getAction());
        SmartConnectUtil.startClientActivity(app, "A3");
        Robolectric.buildActivity(SAgentClientSettingActivity.class, next(SAgentClientSettingActivity.class)).create();
        Intent welcome = next(SAgentClientOobeWelcomActivity.class);
        assertEquals(1, welcome.getIntExtra("extra_select_type_key", -1));

        SAgentClientOobeWelcomActivity w = Robolectric.buildActivity(SAgentClientOobeWelcomActivity.class, welcome).setup().get();
        ((Spinner) w.findViewById(R.id.lang_spinner)).setSelection(1);
        w.findViewById(R.id.btn_next_oobe_welcome).performClick();
        assertEquals("en_US", SAgentClientSettingActivity.getLanguageType(app));
        return next(SAgentClientOobePolicyActivity.class);
    }

    @Test
    public void firstRunGoesThroughTheOobeToTheMainScreen() throws Exception {
        SAgentClientOobePolicyActivity policy = Robolectric.buildActivity(SAgentClientOobePolicyActivity.class, launchWelcome()).setup().get();
        assertEquals(View.GONE, policy.findViewById(R.id.policy_close_button_layout).getVisibility());
        policy.findViewById(R.id.btn_accept_oobe_policy).performClick();
        // the client re-initializes in the chosen language, then the TTS engine starts
        app.getViewModel().onStart();
        SettingTestBase.startAppEngine(app);
        Intent tryIntent = SettingTestBase.awaitStartedActivity(app, SAgentClientOobeTryActivity.class);
        assertTrue(SAgentClientSettingActivity.isStartEuraConfirmed(app));
        assertFalse(SAgentClientSettingActivity.isEulaReConfirmRequired(app));

        SAgentClientOobeTryActivity try1 = Robolectric.buildActivity(SAgentClientOobeTryActivity.class, tryIntent).setup().get();
        assertEquals("1/4", ((TextView) try1.findViewById(R.id.oobe_try_page_text)).getText().toString());
        try1.findViewById(R.id.btn_next_oobe_try).performClick();
        SAgentClientOobeTry2ndActivity try2 = Robolectric.buildActivity(SAgentClientOobeTry2ndActivity.class,
                next(SAgentClientOobeTry2ndActivity.class)).setup().get();
        try2.findViewById(R.id.btn_next_oobe_try).performClick();
        Intent third = next(SAgentClientOobeTry3rdActivity.class);
        SAgentClientOobeTry3rdActivity try3 = Robolectric.buildActivity(SAgentClientOobeTry3rdActivity.class, third).setup().get();
        assertEquals("Say \"Hey Spot\"", ((TextView) try3.findViewById(R.id.try_desc_2)).getText().toString());
        try3.findViewById(R.id.btn_next_oobe_try).performClick();

        Intent main = next(SAgentClientActivity.class);
        assertEquals(1, main.getIntExtra("extra_key_start_type", 0));
        SAgentClientActivity mainActivity = Robolectric.buildActivity(SAgentClientActivity.class, main).setup().get();
        mainActivity.findViewById(R.id.oobe_tuto_next_button).performClick();
        SAgentClientOobeReadyActivity ready = Robolectric.buildActivity(SAgentClientOobeReadyActivity.class,
                next(SAgentClientOobeReadyActivity.class)).setup().get();
        ready.findViewById(R.id.btn_next_oobe_ready).performClick();
        assertTrue(ready.isFinishing());
        assertTrue(SAgentClientSettingActivity.isStartAllConfirmed(app));

        // a try page coming back closes and, for the OOBE start, returns to settings
        SAgentClientOobeTry3rdActivity back = Robolectric.buildActivity(SAgentClientOobeTry3rdActivity.class, third).setup().get();
        assertTrue(back.isFinishing());
        next(SAgentClientSettingActivity.class);
        SmartConnectUtil.startClientActivity(app, "A3");
        SAgentClientSettingActivity settings = Robolectric.buildActivity(SAgentClientSettingActivity.class,
                next(SAgentClientSettingActivity.class)).setup().get();
        assertEquals("English (US)", settings.findPreference("prefkey_language_type").getSummary().toString());
    }

    @Test
    public void cancelOnThePolicyEndsWithoutConsent() {
        SAgentClientOobePolicyActivity policy = Robolectric.buildActivity(SAgentClientOobePolicyActivity.class, launchWelcome()).setup().get();
        policy.findViewById(R.id.btn_cancel_oobe_policy).performClick();
        assertTrue(policy.isFinishing());
        assertFalse(SAgentClientSettingActivity.isStartEuraConfirmed(app));
        assertFalse(SAgentClientSettingActivity.isStartAllConfirmed(app));
    }
}
