package com.draratro.csx.sagent.astro.client.smartwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Sw30ConfigureActivityTest {

    /** The app binds its voice-agent service while it is created; it is created and bound for real. */
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void bindNoRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void watchConfigurationOpensTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Sw30ConfigureActivity activity = Robolectric.buildActivity(Sw30ConfigureActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        Intent request;
        do {
            request = shadowOf(app).getNextStartedService();
        } while (!"com.draratro.agt.voice_control.intent.action.start_activity".equals(request.getAction()));
        assertEquals(new ComponentName(app, SAgentClientLocalService.class), request.getComponent());
        Robolectric.buildService(SAgentClientLocalService.class, request).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SAgentClientSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("A3", settings.getStringExtra(SmartConnectUtil.PACKAGE_NAME));
        assertEquals(SmartConnectUtil.OPTION_SPOT_START, settings.getStringExtra(SmartConnectUtil.EXTRA_OPTION));
    }
}
