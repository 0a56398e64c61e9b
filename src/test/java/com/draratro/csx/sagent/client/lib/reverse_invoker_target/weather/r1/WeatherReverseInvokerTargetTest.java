package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.draratro.csx.sagent.client.lib.history.HistoryManager;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.FakeReverseInvokerHelper;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherHistoryItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportState;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherServiceType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherTemperatureType;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerInput;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerOutput;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The weather reverse invoker against a loopback AccuWeather: a location search, then the 5-day
 * forecast of the found key, answered in the JSON shape the service parses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherReverseInvokerTargetTest {

    private static final ComponentConfigItem WEATHER = new ComponentConfigItem(ComponentConfigItemType.RECIPE,
            RecipeComponentConfigItemId.WEATHER, 1, 1, 1);

    private HttpServer mServer;
    private String mLocations;
    private String mDateOffset = new SimpleDateFormat("Z").format(new Date());
    private Context mContext;
    private HistoryManager mHistory;
    private WeatherReverseInvokerTarget mTarget;

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.startsWith("/locations/v1/search") ? mLocations
                    : path.equals("/forecasts/v1/daily/5day/226396") ? forecasts() : null;
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        mLocations = "[{\"Key\":\"226396\",\"LocalizedName\":\"Tokyo\",\"Rank\":10,\"Type\":\"City\","
                + "\"TimeZone\":{\"Name\":\"" + TimeZone.getDefault().getID() + "\",\"GmtOffset\":9.0},"
                + "\"Country\":{\"ID\":\"JP\",\"LocalizedName\":\"Japan\"},"
                + "\"AdministrativeArea\":{\"LocalizedName\":\"Tokyo\"},"
                + "\"GeoPosition\":{\"Latitude\":35.68,\"Longitude\":139.77}}]";

        FakeReverseInvokerHelper helper = new FakeReverseInvokerHelper();
        helper.config.put("ACCUWEATHER_API_KEY", "key");
        helper.config.setAccuWeatherHost("127.0.0.1:" + mServer.getAddress().getPort());
        helper.config.setAccuWeatherProtocol("http");
        mHistory = new HistoryManager();
        mHistory.store.init(mContext);
        mTarget = new WeatherReverseInvokerTarget();
        mTarget.init(helper, mHistory, WEATHER);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    /** Five days from today at noon, 20.4 to 11.6 Celsius, with the zone offset the test sets. */
    private String forecasts() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd'T'12:00:00", Locale.ENGLISH);
        StringBuilder json = new StringBuilder("{\"DailyForecasts\":[");
        Calendar date = Calendar.getInstance();
        for (int i = 0; i < 5; i++) {
            json.append(i == 0 ? "" : ",").append("{\"Date\":\"").append(day.format(date.getTime())).append(mDateOffset)
                    .append("\",\"Day\":{\"Icon\":1,\"IconPhrase\":\"Sunny\"},\"Temperature\":{")
                    .append("\"Maximum\":{\"Value\":20.4,\"UnitType\":17},\"Minimum\":{\"Value\":11.6,\"UnitType\":17}},")
                    .append("\"Link\":\"http://127.0.0.1/\"}");
            date.add(Calendar.DAY_OF_YEAR, 1);
        }
        return json.append("]}").toString();
    }

    private WeatherReverseInvokerOutput report(String place) {
        return report(place, WeatherTemperatureType.CELSIUS);
    }

    private WeatherReverseInvokerOutput report(String place, WeatherTemperatureType type) {
        return (WeatherReverseInvokerOutput) mTarget.invoke(mContext, new WeatherReverseInvokerInput(
                WeatherReverseInvokerCommand.GET_WEATHER_REPORT, place, null, Calendar.getInstance(),
                type, WeatherServiceType.ACCUWEATHER), Locale.US);
    }

    @Test
    public void reportForAPlaceIsParsedAndTheLocationRemembered() {
        WeatherReverseInvokerOutput out = report("Tokyo");

        assertEquals(WeatherReportState.SUCCESS, out.getResult());
        assertEquals(5, out.getReports().size());
        WeatherReportInfo today = out.getReports().get(0);
        assertEquals(Integer.valueOf(20), today.getMaxTemperature());
        assertEquals(Integer.valueOf(12), today.getMinTemperature());
        assertEquals("226396", out.getLocationInfo().getKey());
        assertEquals("Tokyo", out.getLocationInfo().getCityName());

        report("Tokyo");
        WeatherHistoryItem history = (WeatherHistoryItem) mHistory.loadHistory(WEATHER, -1, null, 1)
                .getHistoryItemList().get(0);
        assertEquals(2, history.getWeatherLocationHistoryItems().get(0).getCount());
    }

    @Test
    public void reportWithNoTemperatureTypeIsInCelsius() {
        WeatherReverseInvokerOutput out = report("Tokyo", null);

        assertEquals(WeatherReportState.SUCCESS, out.getResult());
        assertEquals(5, out.getReports().size());
        assertEquals(Integer.valueOf(20), out.getReports().get(0).getMaxTemperature());
        assertEquals(Integer.valueOf(12), out.getReports().get(0).getMinTemperature());
    }

    @Test
    public void unknownPlaceAndUnreadableForecastFail() {
        // "+09:00" is not the numeric zone form the parser takes, so every day is dropped.
        mDateOffset = "+09:00";
        assertEquals(WeatherReportState.FAILED_NO_DATA, report("Tokyo").getResult());

        // A search answer that is not JSON, or an empty one, leaves the place unknown.
        mLocations = "<html>busy</html>";
        assertEquals(WeatherReportState.FAILED_UNKNOWN_LOCATION, report("Tokyo").getResult());
        mLocations = "[]";
        WeatherReverseInvokerOutput unknown = report("Nowhere");
        assertEquals(WeatherReportState.FAILED_UNKNOWN_LOCATION, unknown.getResult());
        assertNull(unknown.getLocationInfo());
    }

    @Test
    public void currentLocationIsTheRecentLastKnownFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.5);
        fix.setLongitude(139.5);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        WeatherReverseInvokerInput input = new WeatherReverseInvokerInput(
                WeatherReverseInvokerCommand.GET_CURRENT_LOCATION, null, null, null, null, null);

        assertEquals("35.5,139.5", ((WeatherReverseInvokerOutput) mTarget.invoke(mContext, input, Locale.US))
                .getCurrentLocation());

        // A fix older than three hours is not used.
        fix.setTime(System.currentTimeMillis() - 4 * 60 * 60 * 1000L);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        assertNull(((WeatherReverseInvokerOutput) mTarget.invoke(mContext, input, Locale.US)).getCurrentLocation());
    }
}
