package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.client.core.state.ClientState;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The intent actions of SAgentClientLocalService and what they do to the view model.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceIntentsTest {

    private static final String EXTRA = "com.draratro.agt.voice_control.intent.extra.";
    private static final String ACTION = "com.draratro.agt.voice_control.intent.action.";

    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private SAgentClientApplication app;
    private SAgentClientViewModel vm;
    private ServiceController<SAgentClientLocalService> service;

    @Before
    public void setUp() {
        app = (SAgentClientApplication) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        vm = app.getViewModel();
        service = Robolectric.buildService(SAgentClientLocalService.class).create();
    }

    private void send(Intent intent) {
        service.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The client manager reports that the service started and the recognizer is stopped. */
    private void clientReady() {
        vm.onStart();
        vm.onStateChanged(ClientState.STOPPED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dispatchStartsTheDialogOnlyWhenItsTimestampIsFresh() {
        clientReady();
        Intent stale = new Intent("com.sonymobile.voiceagent.intent.action.DISPATCH")
                .putExtra("com.sonymobile.voiceagent.intent.extra.STATE", "hello")
                .putExtra("com.sonymobile.voiceagent.intent.extra.TIMESTAMP", System.currentTimeMillis() - 5000);
        send(stale);
        assertTrue(vm.stateMachine.isDone());

        send(new Intent(stale).putExtra("com.sonymobile.voiceagent.intent.extra.TIMESTAMP",
                System.currentTimeMillis()));
        assertFalse(vm.stateMachine.isDone());
    }

    @Test
    public void presentationOfAnUnknownClassIsRefused() {
        clientReady();
        try {
            send(new Intent("com.sonymobile.voiceagent.intent.action.PRESENTATION").putExtra(
                    "com.sonymobile.voiceagent.intent.extra.PRESENTATIONS",
                    new String[] {"no.such.Presentation", "{}"}));
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof ClassNotFoundException);
        }
    }

    @Test
    public void callPrivilegedStartsAndStopsListening() {
        clientReady();
        send(new Intent(Intent.ACTION_CALL_PRIVILEGED));
        assertFalse(vm.stateMachine.isDone());

        vm.onStateChanged(ClientState.RECOGNIZING);
        send(new Intent(Intent.ACTION_CALL_PRIVILEGED));
        assertTrue(vm.stateMachine.isDone());
    }

    @Test
    public void batteryAlarmAndTelephonyReachTheAccessoryManager() {
        clientReady();
        send(new Intent(ACTION + "BATTERY").putExtra(EXTRA + "ACCESSORY_NAME", "Unknown")
                .putExtra(EXTRA + "BATTERY_LEVEL", 42).putExtra(EXTRA + "BATTERY_ISCHARGING", true));
        assertEquals(42, vm.getClientManager().getHostLevel());

        send(new Intent(ACTION + "ALARM").putExtra(EXTRA + "ALARM_RESULT", 3));
        assertEquals(3, vm.getClientManager().alarmResult);

        assertFalse(vm.getClientManager().needsInit());
        send(new Intent(ACTION + "TELEPHONY").putExtra(EXTRA + "TELEPHONY_FUNCTION", 0));
        assertTrue(vm.getClientManager().needsInit());
        send(new Intent(ACTION + "TELEPHONY").putExtra(EXTRA + "TELEPHONY_FUNCTION", 1));
        assertFalse("back on before the rebuild", vm.getClientManager().needsInit());
    }

    @Test
    public void startActivityOpensTheSettingsFlow() {
        send(new Intent(ACTION + "start_activity").putExtra("PACKAGE_NAME", "com.example.host"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity",
                started.getComponent().getClassName());
        assertEquals("option_spot_start",
                started.getStringExtra("com.draratro.agt.voicecontrol.EXTRA.option"));
    }
}
