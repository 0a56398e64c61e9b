package com.draratro.csx.sagent.recipe.common.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastItem;
import com.draratro.csx.sagent.recipe.common.api.weather.LocationItem;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherIconType;
import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The alarm event's weather report, from a loopback AccuWeather stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherReportBuilderTest {

    private static final String LOCATION = "{\"Key\":\"226396\",\"Type\":\"City\",\"LocalizedName\":\"Tokyo\","
            + "\"Region\":{\"ID\":\"ASI\",\"LocalizedName\":\"Asia\"},\"Country\":{\"ID\":\"JP\",\"LocalizedName\":\"Japan\"},"
            + "\"TimeZone\":{\"Code\":\"JST\",\"Name\":\"Asia/Tokyo\",\"GmtOffset\":9.0},"
            + "\"GeoPosition\":{\"Latitude\":35.677,\"Longitude\":139.771}}";
    /** Dates carry a +0900 offset: the JVM's date parser, unlike Android's, does not take +09:00. */
    private static final String FORECAST = "{\"Headline\":{\"Text\":\"Sunny\"},\"DailyForecasts\":["
            + "{\"Date\":\"2014-07-20T07:00:00+0900\",\"Temperature\":{\"Minimum\":{\"Value\":-3.5,\"Unit\":\"C\",\"UnitType\":17},"
            + "\"Maximum\":{\"Value\":25.6,\"Unit\":\"C\",\"UnitType\":17}},\"Day\":{\"Icon\":1,\"IconPhrase\":\"Sunny\"}},"
            + "{\"Date\":\"2014-07-21T07:00:00+0900\",\"Temperature\":{\"Minimum\":{\"Value\":20.0,\"Unit\":\"C\",\"UnitType\":17},"
            + "\"Maximum\":{\"Value\":28.0,\"Unit\":\"C\",\"UnitType\":17}},\"Day\":{\"Icon\":18,\"IconPhrase\":\"Rain\"}}]}";

    private HttpServer mServer;
    private final List<String> mRequests = new ArrayList<String>();
    private WeatherReportBuilder mBuilder;

    @Before
    public void setUp() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::answer);
        mServer.start();
        SAgentConfig config = new SAgentConfig();
        config.put("ACCUWEATHER_API_KEY", "testkey");
        config.put("ACCUWEATHER_HOST", "127.0.0.1:" + mServer.getAddress().getPort());
        config.put("ACCUWEATHER_PROTOCOL", "http");
        mBuilder = new WeatherReportBuilder(new NetworkHelper(new ContextHolder(RuntimeEnvironment.getApplication())),
                config, Locale.ENGLISH);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString();
        mRequests.add(uri);
        String body = null;
        if (uri.startsWith("/locations/v1/226396?")) {
            body = LOCATION;
        } else if (uri.startsWith("/forecasts/v1/daily/5day/226396?")) {
            body = FORECAST;
        }
        byte[] bytes = (body == null ? "{\"Code\":\"ServiceError\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void locationAndForecastMakeAReport() {
        WeatherReportItem report = mBuilder.getWeatherReport("226396", "CELSIUS");

        LocationItem location = report.getLocationItem();
        assertEquals("226396", location.getKey());
        assertEquals("Tokyo", location.getPlaceName());
        assertEquals("Japan", location.getCountryName());
        assertEquals("Asia/Tokyo", location.getTimeZoneName());
        assertEquals(139.771, location.getLongitude(), 1e-9);
        List<ForecastItem> days = report.getForecastItems();
        assertEquals(2, days.size());
        // Rounded away from zero past .59: 25.6 gives 26, -3.5 gives -3.
        assertEquals(Integer.valueOf(26), days.get(0).getMaxTemp());
        assertEquals(Integer.valueOf(-3), days.get(0).getMinTemp());
        assertEquals(WeatherForecastType.WEATHER_DAY_SUNNY, days.get(0).getForecastType());
        assertEquals(WeatherIconType.WEATHER_RAINY, days.get(1).getForecastIconType());
        assertEquals(21, days.get(1).getCalendar().get(java.util.Calendar.DAY_OF_MONTH));
        assertTrue(mRequests.get(1), mRequests.get(1).contains("apikey=testkey") && mRequests.get(1).contains("metric=true"));
    }

    @Test
    public void unknownLocationGivesNoReport() {
        assertNull(mBuilder.getWeatherReport("999", "FAHRENHEIT"));
        assertTrue(mRequests.get(mRequests.size() - 1), mRequests.get(mRequests.size() - 1).contains("metric=false"));
    }
}
