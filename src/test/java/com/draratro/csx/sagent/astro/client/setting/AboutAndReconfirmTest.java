package com.draratro.csx.sagent.astro.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The About and Licence screens, and the re-consent dialog of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndReconfirmTest extends SettingTestBase {

    private SAgentClientApplication app;

    @Before
    public void setUp() {
        app = (SAgentClientApplication) RuntimeEnvironment.getApplication();
        SettingTestBase.connect(app);
        SAgentClientSettingActivity.setStartEulaConfirmed(app, true);
        SAgentClientSettingActivity.setStartAllConfirmed(app, true);
    }

    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private SAgentClientSettingActivity openSettings() {
        SmartConnectUtil.startClientActivity(app, "A3");
        return Robolectric.buildActivity(SAgentClientSettingActivity.class, next(SAgentClientSettingActivity.class)).setup().get();
    }

    @Test
    public void aboutShowsThePolicyInViewModeAndTheLicence() {
        SAgentClientSettingActivity.setStartEulaReConfirmed(app, true);
        SAgentClientSettingActivity settings = openSettings();
        shadowOf(settings).clickMenuItem(0);
        SAgentClientAboutInfoActivity about = Robolectric.buildActivity(SAgentClientAboutInfoActivity.class,
                next(SAgentClientAboutInfoActivity.class)).setup().get();
        PreferenceScreen screen = about.getPreferenceScreen();
        assertEquals("1.0.0", about.findPreference("prefkey_about_version").getSummary().toString());

        about.findPreference("prefkey_about_eura").performClick(screen);
        SAgentClientOobePolicyActivity policy = Robolectric.buildActivity(SAgentClientOobePolicyActivity.class,
                next(SAgentClientOobePolicyActivity.class)).setup().get();
        assertEquals(View.GONE, policy.findViewById(R.id.policy_oobe_button_layout).getVisibility());
        assertEquals(View.VISIBLE, policy.findViewById(R.id.policy_close_button_layout).getVisibility());

        about.findPreference("prefkey_about_license").performClick(screen);
        SAgentClientLicenseInfoActivity licence = Robolectric.buildActivity(SAgentClientLicenseInfoActivity.class,
                next(SAgentClientLicenseInfoActivity.class)).setup().get();
        String text = ((TextView) licence.findViewById(R.id.license_info_text)).getText().toString();
        assertTrue(text, text.startsWith("Open source licences\n"));
    }

    @Test
    public void reconsentIsAskedAgreedOrDeclined() {
        // declining closes the settings screen and keeps asking
        SAgentClientSettingActivity declined = openSettings();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        TextView text = dialog.findViewById(R.id.recomfirm_textview);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(declined.isFinishing());
        assertTrue(SAgentClientSettingActivity.isEulaReConfirmRequired(app));

        // a link opens the policy on its tab
        SAgentClientSettingActivity agreed = openSettings();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        text = dialog.findViewById(R.id.recomfirm_textview);
        Spanned spanned = (Spanned) text.getText();
        int privacy = text.getText().toString().indexOf("Privacy policy");
        spanned.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(text);
        Intent tab = next(SAgentClientOobePolicyActivity.class);
        assertEquals(R.string.main_oobe_privacy,
                tab.getIntExtra("com.draratro.csx.sagent.oobe.OOBE_TABHOST_SELECT_RESOURCE_ID", 0));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agreed.isFinishing());
        assertFalse(SAgentClientSettingActivity.isEulaReConfirmRequired(app));
    }
}
