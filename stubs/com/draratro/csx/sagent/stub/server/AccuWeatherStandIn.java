/* Stand-in for the AccuWeather API (location search, location by key, 5-day forecast) on the stand-in server. */
package com.draratro.csx.sagent.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the AccuWeather API paths the app calls: the location search
 * ({@code /locations/v1/search?q=}), a location by key ({@code /locations/v1/<key>}) and the
 * 5-day daily forecast ({@code /forecasts/v1/daily/5day/<key>?metric=}). Any query with a letter is
 * a city, a "lat,lon" query (the app's current position) a place of that name at that position;
 * its key is the hex of its lower-case UTF-8 name, so every answer is computed back from the key.
 * A city's position, and temperatures and weather, follow from the name's hash and the day; times are
 * in this machine's zone, dates in the numeric offset form ("+0900") the app's parser takes.
 */
final class AccuWeatherStandIn {

    private static final int[] ICONS = {1, 4, 7, 12, 18};

    private static final Pattern POSITION = Pattern.compile("(-?\\d+(?:\\.\\d+)?),(-?\\d+(?:\\.\\d+)?)");

    private static final String[] PHRASES = {"Sunny", "Intermittent clouds", "Cloudy", "Showers", "Rain"};

    /**
     * @return the JSON answer for the path and query, or null when there is none (HTTP 404)
     */
    String answer(final String path, final Map<String, String> query) {
        if (path.equals("/locations/v1/search")) {
            final String q = query.get("q");
            final JsonArray found = new JsonArray();
            if (q != null && (q.matches(".*\\p{L}.*") || POSITION.matcher(q.trim()).matches())) {
                found.add(location(q.trim()));
            }
            return found.toString();
        }
        if (path.startsWith("/locations/v1/")) {
            final String name = name(path.substring("/locations/v1/".length()));
            return name == null ? null : location(name).toString();
        }
        if (path.startsWith("/forecasts/v1/daily/5day/")) {
            final String name = name(path.substring("/forecasts/v1/daily/5day/".length()));
            return name == null ? null : forecast(name, !"false".equals(query.get("metric"))).toString();
        }
        return null;
    }

    private static JsonObject location(final String name) {
        final int hash = name.toLowerCase(Locale.ROOT).hashCode();
        final String display = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        final TimeZone zone = TimeZone.getDefault();
        final JsonObject timeZone = new JsonObject();
        timeZone.addProperty("Code", zone.getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH));
        timeZone.addProperty("Name", zone.getID());
        timeZone.addProperty("GmtOffset", zone.getOffset(System.currentTimeMillis()) / 3600000f);
        final Matcher at = POSITION.matcher(name);
        final boolean isPosition = at.matches();
        final JsonObject position = new JsonObject();
        position.addProperty("Latitude", isPosition ? Double.parseDouble(at.group(1))
                : Math.floorMod(hash, 18000) / 100.0 - 90);
        position.addProperty("Longitude", isPosition ? Double.parseDouble(at.group(2))
                : Math.floorMod(hash / 18000, 36000) / 100.0 - 180);
        final JsonObject location = new JsonObject();
        location.addProperty("Key", key(name));
        location.addProperty("Type", "City");
        location.addProperty("Rank", 10);
        location.addProperty("LocalizedName", display);
        location.add("Region", named("ZZ", "Stand-in"));
        location.add("Country", named("ZZ", "Stand-in"));
        location.add("AdministrativeArea", named("ZZ", display));
        location.add("TimeZone", timeZone);
        location.add("GeoPosition", position);
        return location;
    }

    private static JsonObject forecast(final String name, final boolean metric) {
        final int hash = name.toLowerCase(Locale.ROOT).hashCode();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        final Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 7);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        final JsonArray days = new JsonArray();
        for (int i = 0; i < 5; i++) {
            final int weather = (Math.floorMod(hash, ICONS.length) + i) % ICONS.length;
            final float high = 10 + Math.floorMod(hash, 20) + i % 3 + 0.4f;
            final JsonObject condition = new JsonObject();
            condition.addProperty("Icon", ICONS[weather]);
            condition.addProperty("IconPhrase", PHRASES[weather]);
            final JsonObject temperature = new JsonObject();
            temperature.add("Maximum", temperature(high, metric));
            temperature.add("Minimum", temperature(high - 8.8f + i % 2, metric));
            final JsonObject forecast = new JsonObject();
            forecast.addProperty("Date", format.format(day.getTime()));
            forecast.add("Temperature", temperature);
            forecast.add("Day", condition);
            forecast.add("Night", condition);
            forecast.addProperty("Link", "/forecasts/v1/daily/5day/" + key(name) + "?day=" + (i + 1));
            days.add(forecast);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        final JsonObject headline = new JsonObject();
        headline.addProperty("Text", days.get(0).getAsJsonObject().getAsJsonObject("Day").get("IconPhrase").getAsString());
        final JsonObject response = new JsonObject();
        response.add("Headline", headline);
        response.add("DailyForecasts", days);
        return response;
    }

    private static JsonObject temperature(final float celsius, final boolean metric) {
        final JsonObject value = new JsonObject();
        value.addProperty("Value", metric ? celsius : Math.round((celsius * 9 / 5 + 32) * 10) / 10f);
        value.addProperty("Unit", metric ? "C" : "F");
        value.addProperty("UnitType", metric ? 17 : 18);
        return value;
    }

    private static JsonObject named(final String id, final String name) {
        final JsonObject named = new JsonObject();
        named.addProperty("ID", id);
        named.addProperty("LocalizedName", name);
        return named;
    }

    private static String key(final String name) {
        final StringBuilder key = new StringBuilder();
        for (byte b : name.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)) {
            key.append(String.format("%02x", b));
        }
        return key.toString();
    }

    /** The name a key was made from, or null when it is not one of this stand-in's keys. */
    private static String name(final String key) {
        if (key.isEmpty() || !key.matches("([0-9a-f]{2})+")) {
            return null;
        }
        final byte[] bytes = new byte[key.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(key.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
