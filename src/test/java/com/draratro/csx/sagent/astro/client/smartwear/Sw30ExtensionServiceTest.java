package com.draratro.csx.sagent.astro.client.smartwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.miravik.extension.ControlInstance;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The watch host binds Sw30ExtensionService and drives Sw30Control with messages. */
@RunWith(RobolectricTestRunner.class)
public class Sw30ExtensionServiceTest {

    /** The app binds its voice-agent service while it is created; it is created and bound for real. */
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void bindNoRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The accessory registry is static: the next tests start with none. */
    @After
    public void tearDown() {
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
    }

    private Application app;
    private Messenger service;
    private final List<Integer> fromControl = new ArrayList<Integer>();
    /** The screens the control showed, as the PNGs it sent. */
    private final List<byte[]> shown = new ArrayList<byte[]>();
    private final Messenger host = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            fromControl.add(message.what);
            if (message.what == ControlInstance.MSG_SHOW_IMAGE) {
                shown.add(message.getData().getByteArray("image"));
            }
        }
    });

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SmartConnectUtil.cleanAccessory();
        Sw30ExtensionService extension = Robolectric.buildService(Sw30ExtensionService.class).create().get();
        service = new Messenger(extension.onBind(new Intent("com.miravik.extension.BIND")));
    }

    /** Sends a host message and waits until the service's thread and the main thread have run it. */
    private void send(int what, Bundle data) throws Exception {
        data.putString("control_instance_id", "sw30");
        data.putString("control_name", Sw30Control.class.getName());
        Message message = Message.obtain(null, what, data);
        message.replyTo = host;
        service.send(message);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("ExtensionServiceBgThread".equals(looper.getThread().getName())) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last start of SAgentClientLocalService; earlier ones are dropped. */
    private Intent lastToLocalService() {
        Intent last = null;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (new ComponentName(app, SAgentClientLocalService.class).equals(intent.getComponent())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void watchConnectsStartsTapsAndReportsResults() throws Exception {
        SAgentClientLocalService local = Robolectric.buildService(SAgentClientLocalService.class).create().get();
        Bundle connection = new Bundle();
        connection.putInt("accessory_connection_status", 1);
        send(2, connection);
        local.onStartCommand(lastToLocalService(), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SAgentClientApplication.isAccessoryA3());

        send(ControlInstance.MSG_START, new Bundle());
        Intent sco = lastToLocalService();
        assertTrue(sco.getBooleanExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO", false));

        send(ControlInstance.MSG_TAP, new Bundle());
        Intent start = lastToLocalService();
        assertTrue(start.hasExtra("com.draratro.agt.voice_control.intent.extra.START"));
        assertEquals("A3", start.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"));
        assertTrue(fromControl.contains(ControlInstance.MSG_REQUEST_BATTERY));

        Bundle battery = new Bundle();
        battery.putBoolean("is_charging", true);
        battery.putInt("level", 70);
        send(ControlInstance.MSG_BATTERY_STATUS, battery);
        Intent level = lastToLocalService();
        assertEquals("com.draratro.agt.voice_control.intent.action.BATTERY", level.getAction());
        assertEquals(70, level.getIntExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_LEVEL", -1));
        assertTrue(level.getBooleanExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_ISCHARGING", false));

        Bundle alarm = new Bundle();
        alarm.putInt("result", 1);
        send(ControlInstance.MSG_SET_ALARM_RESULT, alarm);
        local.onStartCommand(lastToLocalService(), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((SAgentClientApplication) app).getViewModel().getClientManager().alarmResult);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWatchTurnShowsItsScreens() throws Exception {
        SAgentClientLocalService local = Robolectric.buildService(SAgentClientLocalService.class).create().get();
        Bundle connection = new Bundle();
        connection.putInt("accessory_connection_status", 1);
        send(2, connection);
        local.onStartCommand(lastToLocalService(), 0, 1);
        send(ControlInstance.MSG_START, new Bundle());
        send(ControlInstance.MSG_TAP, new Bundle());
        SmartConnectUtil.setMainAccessory("A3");

        SmartConnectUtil.sendContent(app, "RECOGNIZING", 3);
        SmartConnectUtil.sendContent(app, "What is the weather in Yokohama", 1);
        SmartConnectUtil.sendContent(app, "PROCESSING", 3);
        SmartConnectUtil.sendWeather(app, WeatherForecastType.WEATHER_DAY_SUNNY, 0, "20", "10", "Kanagawa",
                "Yokohama");
        shadowOf(Looper.getMainLooper()).idle();
        // listening, the utterance and the weather
        assertEquals(3, shown.size());
        for (byte[] png : shown) {
            assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        // the listening picture shows; the utterance wraps onto a second line; the city runs past the 24px weather icon
        assertFalse(litBounds(shown.get(0)).isEmpty());
        assertTrue(litBounds(shown.get(1)).height() > 20);
        assertTrue(litBounds(shown.get(2)).width() > 40);
    }

    /** The bounds of the lit pixels of a screen the control sent. */
    private static Rect litBounds(byte[] png) {
        Bitmap screen = BitmapFactory.decodeByteArray(png, 0, png.length);
        Rect bounds = new Rect();
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                if ((screen.getPixel(x, y) & 0xff) > 0x80) {
                    bounds.union(x, y);
                }
            }
        }
        return bounds;
    }

    @Test
    public void aTapForNoStartedControlIsDropped() throws Exception {
        lastToLocalService();
        send(ControlInstance.MSG_TAP, new Bundle());
        assertNull(lastToLocalService());
        assertTrue(fromControl.isEmpty());
    }
}
