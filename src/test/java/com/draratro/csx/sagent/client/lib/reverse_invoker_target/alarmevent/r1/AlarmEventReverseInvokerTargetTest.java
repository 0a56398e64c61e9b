package com.draratro.csx.sagent.client.lib.reverse_invoker_target.alarmevent.r1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.CalendarContract;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.FakeReverseInvokerHelper;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.schedule.r1.FakeCalendarProvider;
import com.draratro.csx.sagent.recipe.alarmevent.reverse_invoker.r1.AlarmEventReverseInvokerInput;
import com.draratro.csx.sagent.recipe.alarmevent.reverse_invoker.r1.AlarmEventReverseInvokerOutput;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The alarm briefing: the weather of a location key from a loopback AccuWeather, and today's events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmEventReverseInvokerTargetTest {

    private static final long HOUR = 3600000L;

    private HttpServer mServer;
    private AlarmEventReverseInvokerTarget mTarget;
    private long mNow;

    @Before
    public void setUp() throws Exception {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(new Date());
            String body = path.equals("/locations/v1/226396")
                    ? "{\"Key\":\"226396\",\"LocalizedName\":\"Tokyo\",\"Type\":\"City\",\"Region\":{\"LocalizedName\":\"Asia\"},"
                            + "\"Country\":{\"LocalizedName\":\"Japan\"},\"TimeZone\":{\"Name\":\"Asia/Tokyo\"},"
                            + "\"GeoPosition\":{\"Latitude\":35.68,\"Longitude\":139.77}}"
                    : "{\"DailyForecasts\":[{\"Date\":\"" + date + "\",\"Day\":{\"Icon\":12},\"Temperature\":"
                            + "{\"Maximum\":{\"Value\":8.0,\"UnitType\":17},\"Minimum\":{\"Value\":2.0,\"UnitType\":17}}}]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        FakeReverseInvokerHelper helper = new FakeReverseInvokerHelper();
        helper.config.put("ACCUWEATHER_API_KEY", "key");
        helper.config.setAccuWeatherHost("127.0.0.1:" + mServer.getAddress().getPort());
        helper.config.setAccuWeatherProtocol("http");
        mTarget = new AlarmEventReverseInvokerTarget();
        mTarget.init(helper, null, null);

        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        mNow = System.currentTimeMillis();
        ContentValues event = new ContentValues();
        event.put("title", "Standup");
        event.put("dtstart", mNow + HOUR);
        event.put("dtend", mNow + 2 * HOUR);
        resolver.insert(CalendarContract.Events.CONTENT_URI, event);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    private AlarmEventReverseInvokerOutput invoke(boolean weather, boolean deny) {
        return (AlarmEventReverseInvokerOutput) mTarget.invoke(RuntimeEnvironment.getApplication(),
                new AlarmEventReverseInvokerInput(weather, "226396", TemperatureUnit.CELSIUS, true, deny, mNow,
                        mNow + 12 * HOUR, 5), Locale.US);
    }

    @Test
    public void briefingHoldsTheWeatherAndTodaysEvents() {
        AlarmEventReverseInvokerOutput out = invoke(true, false);

        assertEquals("226396", out.getWeatherItem().getLocationItem().getKey());
        assertEquals(Integer.valueOf(8), out.getWeatherItem().getForecastItems().get(0).getMaxTemp());
        assertEquals(1, out.getScheduleItems().size());
        assertEquals("Standup", out.getScheduleItems().get(0).getTitle());
    }

    @Test
    public void deniedScheduleAndDisabledWeatherStayUnset() {
        AlarmEventReverseInvokerOutput out = invoke(false, true);

        assertNull(out.getWeatherItem());
        assertNull(out.getScheduleItems());
    }
}
