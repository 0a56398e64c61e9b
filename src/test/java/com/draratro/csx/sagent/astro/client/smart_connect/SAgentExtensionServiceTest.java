package com.draratro.csx.sagent.astro.client.smart_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil.ErrorType;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.a.a_2;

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

import java.util.ArrayList;
import java.util.List;

/** The glasses host and the app talk to the glasses control through SAgentExtensionReceiver. */
@RunWith(RobolectricTestRunner.class)
public class SAgentExtensionServiceTest {
    private static final String HOST = SmartConnectUtil.SAGENT_SMART_CONNECT_ACCESSORY_NAME_AIZU;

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
    private SAgentExtensionService service;
    private int startId;
    /** What the control asked of SAgentClientLocalService. */
    private final List<Intent> toLocalService = new ArrayList<Intent>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SmartConnectUtil.cleanAccessory();
        SmartConnectUtil.setMainAccessory(null);
        service = Robolectric.buildService(SAgentExtensionService.class).create().get();
    }

    /** Runs the broadcasts: the receiver starts the extension service, which is given each intent. */
    private void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (new ComponentName(app, SAgentExtensionService.class).equals(started.getComponent())) {
                service.onStartCommand(started, 0, ++startId);
            } else if (new ComponentName(app, SAgentClientLocalService.class).equals(started.getComponent())) {
                toLocalService.add(started);
            }
        }
    }

    private void fromHost(Intent intent) {
        app.sendBroadcast(intent.putExtra(ExtensionService.EXTRA_HOST, HOST));
        deliver();
    }

    private void connect(int width, int height) {
        fromHost(new Intent(ExtensionService.ACTION_REGISTER).putExtra("display_width", width)
                .putExtra("display_height", height));
        fromHost(new Intent("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION")
                .putExtra("connnection_status", 1));
        fromHost(new Intent(ExtensionService.ACTION_CONTROL_START));
    }

    /** The images the control sent to the host so far. */
    private List<Bitmap> drawn() {
        List<Bitmap> images = new ArrayList<Bitmap>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (a_2.ACTION_DISPLAY.equals(intent.getAction()) && HOST.equals(intent.getPackage())) {
                byte[] png = intent.getByteArrayExtra("data");
                images.add(BitmapFactory.decodeByteArray(png, 0, png.length));
            }
        }
        return images;
    }

    private void assertDrawn(Runnable send) {
        int before = drawn().size();
        send.run();
        deliver();
        List<Bitmap> images = drawn();
        assertEquals(before + 1, images.size());
        Bitmap last = images.get(images.size() - 1);
        assertEquals(419, last.getWidth());
        assertEquals(138, last.getHeight());
    }

    @Test
    public void glassesHostConnectsAndTheAppsRequestsAreDrawn() {
        connect(419, 138);
        assertTrue(SAgentClientApplication.isAccessoryAizu());
        assertFalse(drawn().isEmpty());
        SmartConnectUtil.setMainAccessory(HOST);

        assertDrawn(() -> {
            SmartConnectUtil.sendContent(app, "What's up", 2);
            SmartConnectUtil.sendContent(app, "1", 5);
        });
        assertDrawn(() -> SmartConnectUtil.sendWeather(app, WeatherForecastType.WEATHER_DAY_SUNNY, 0, "20", "10",
                "Sunny", "Tokyo"));
        assertDrawn(() -> SmartConnectUtil.sendBattery(app, 80, 50));
        ScheduleItem item = new ScheduleItem();
        item.setTitle("Meeting");
        item.setStartDateInMillis(0L);
        item.setEndDateInMillis(3600000L);
        List<ScheduleItem> schedule = new ArrayList<ScheduleItem>();
        schedule.add(item);
        assertDrawn(() -> SmartConnectUtil.sendSchedule(app, 1, schedule));
        assertDrawn(() -> SmartConnectUtil.sendAlarm(app, 7, 30, "AM"));
        assertDrawn(() -> SmartConnectUtil.sendTimer(app, 90L));
        assertDrawn(() -> SmartConnectUtil.sendError(app, ErrorType.GENERAL));

        toLocalService.clear();
        fromHost(new Intent(ExtensionService.ACTION_CONTROL_KEY).putExtra("key_action", 0).putExtra("key_code", 9));
        Intent start = toLocalService.get(toLocalService.size() - 1);
        assertTrue(start.hasExtra("com.draratro.agt.voice_control.intent.extra.START"));
        assertEquals(HOST, start.getStringExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME"));
    }

    /** The rightmost column that holds a lit pixel. */
    private static int rightmostLit(Bitmap image) {
        for (int x = image.getWidth() - 1; x >= 0; x--) {
            for (int y = 0; y < image.getHeight(); y++) {
                if ((image.getPixel(x, y) & 0xff) > 0x80) {
                    return x;
                }
            }
        }
        return -1;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGlassesVoiceTurnShowsItsWholeText() {
        connect(419, 138);
        SmartConnectUtil.setMainAccessory(HOST);
        fromHost(new Intent(ExtensionService.ACTION_CONTROL_KEY).putExtra("key_action", 0).putExtra("key_code", 9));
        SmartConnectUtil.sendContent(app, "RECOGNIZING", 3);
        // an audio level redraws the listening icon
        SmartConnectUtil.sendContent(app, "12", 4);
        SmartConnectUtil.sendContent(app, "What is the weather in Yokohama", 1);
        deliver();
        List<Bitmap> images = drawn();
        // the loading frame's utterance runs well past the 16px icon above it
        assertTrue(rightmostLit(images.get(images.size() - 1)) > 150);

        SmartConnectUtil.sendContent(app, "It is sunny in Yokohama", 2);
        SmartConnectUtil.sendWeather(app, WeatherForecastType.WEATHER_DAY_SUNNY, 0, "20", "10", "Kanagawa",
                "Yokohama");
        deliver();
        images = drawn();
        // the city runs well past the 24px weather icon above it
        assertTrue(rightmostLit(images.get(images.size() - 1)) > 100);
    }

    @Test
    public void otherDisplaysAndDisconnectedHostsGetNothing() {
        connect(320, 240);
        assertTrue(drawn().isEmpty());

        connect(419, 138);
        SmartConnectUtil.setMainAccessory(HOST);
        fromHost(new Intent("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION")
                .putExtra("connnection_status", 0));
        assertFalse(SAgentClientApplication.isAccessoryAizu());
        int before = drawn().size();
        SmartConnectUtil.sendBattery(app, 80, 50);
        deliver();
        assertEquals(before, drawn().size());
    }
}
