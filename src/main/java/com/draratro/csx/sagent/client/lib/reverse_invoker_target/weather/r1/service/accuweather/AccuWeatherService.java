/*
 * Answers daily weather and location-list requests by querying the AccuWeather web API over HTTP.
 * The request's place text goes to the location-search endpoint, and the JSON candidates are
 * filtered to those with every field later steps read. One candidate is then chosen by distance
 * from the caller's coordinates, by closeness to earlier requested positions, by an
 * Italian-country rule, or else as the first. Its key drives a five-day forecast query, whose
 * entries are kept from the request's start day onward and converted to reports with rounded
 * temperatures in the requested unit. Every network read goes through readUrl, which runs the
 * blocking HTTP call on a one-off executor thread and yields null on failure.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.reflect.TypeToken;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.DailyWeatherRequest;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.DailyWeatherResponse;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.ResultStatus;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.WeatherReportService;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather.AccuWeatherDailyForecastsInfo.DailyForecastsInfo;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather.AccuWeatherDailyForecastsInfo.MaximumInfo;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather.AccuWeatherDailyForecastsInfo.MinimumInfo;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeIoException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherIconType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationHistoryItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherTemperatureType;
import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

/**
 * Keeps no per-request state: the only fields are the logger and the two collaborators from the
 * constructor, so nothing from one request is carried into the next.
 */
public class AccuWeatherService implements WeatherReportService {

    /**
     * Selectors passed to getNearlyLocationEffectiveRangeSetting to pick which of the three range
     * values of an EffectiveRangeSetting is returned.
     */
    private static final int SETTING_TYPE_EFFECTIVE_RANGE_FROM_CURRENT_LOCATION = 0;
    private static final int SETTING_TYPE_EFFECTIVE_RANGE_FROM_LOCATION_IN_HISTORY_LATITUDE = 1;
    private static final int SETTING_TYPE_EFFECTIVE_RANGE_FROM_LOCATION_IN_HISTORY_LONGITUDE = 2;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in int before widening to long.
     */
    private static final long MILLIS_OF_DAY = 24 * 60 * 60 * 1000;

    // daily weather query
    private static final int ACCUWEATHER_FORECAST_DAILY_MAX_NUM = 5;
    private static final int ACCUWEATHER_FORECAST_DAILY_MIN_NUM = 0;

    private final Logger mLogger = LoggerFactory.getLogger(AccuWeatherService.class);
    /**
     * URL templates whose {$...} placeholders are filled by the AccuWeatherUrlBuilder setters; the
     * two forecast templates differ only in the metric flag.
     */
    private static final String ACCUWEATHER_LOCATION_TEXT_URL = "{$protocol}://{$hostName}/locations/v1/search?q={$location}&apikey={$apiKey}&language={$language}&alias=always";
    private static final String ACCUWEATHER_FORECAST_DAILY_URL_CELSIUS = "{$protocol}://{$hostName}/forecasts/v1/daily/5day/{$locationKey}?apikey={$apiKey}&language={$language}&metric=true";
    private static final String ACCUWEATHER_FORECAST_DAILY_URL_FAHRENHEIT = "{$protocol}://{$hostName}/forecasts/v1/daily/5day/{$locationKey}?apikey={$apiKey}&language={$language}&metric=false";

    /**
     * mNetworkHelper gates every HTTP read on connectivity; mConfig supplies the host, the
     * protocol and the API key for each URL.
     */
    private final NetworkHelper mNetworkHelper;
    private final SAgentConfig mConfig;

    public AccuWeatherService(NetworkHelper helper, SAgentConfig config) {
        mNetworkHelper = helper;
        mConfig = config;
    }

    /**
     * The do/while(true) runs once and serves as a breakable block, so every path leaves with a
     * status. No usable location gives UNKNOWN_LOCATION, and so does a failed forecast read. A
     * forecast with no usable entry on or after the start day gives FAILED, and only SUCCESS sets
     * reports.
     */
    @Override
    public DailyWeatherResponse getWeatherReportDaily(DailyWeatherRequest request, Locale locale) {

        final DailyWeatherResponse ret = new DailyWeatherResponse();

        do {
            final List<AccuWeatherLocationInfo> locationInfos = getAccuWeatherLocationInfo(
                    request.mLocation, locale);
            if (locationInfos == null || locationInfos.size() == 0) {
                ret.status = ResultStatus.UNKNOWN_LOCATION;
                break;
            }

            // locationInfos is non-empty here, so the chosen candidate is never null and has
            // passed isAvailableLocationInfo; this is what makes the nested getters below safe to
            // chain.
            final AccuWeatherLocationInfo locationInfo = getBestAccuWeatherLocationInfo(
                    locationInfos, request.mLatitude, request.mLongitude,
                    request.locationHistory, locale);
            // The response lists only the chosen candidate, unlike getWeatherLocationList, which
            // lists all of them.
            final WeatherLocationInfo tmp = convertWeatherLocationInfo(locationInfo);
            if (tmp != null) {
                ret.locations = new ArrayList<WeatherLocationInfo>(
                        Arrays.asList(tmp));
            } else {
                ret.locations = null;
            }
            // Forecast dates are placed on days in the location's own zone rather than the
            // device's; TimeZone.getTimeZone falls back to GMT for an unrecognised name.
            final TimeZone timeZone = TimeZone.getTimeZone(locationInfo
                    .getTimeZone().getName());

            mLogger.info("detected LocationKey={} locationName={} locationNameOfArea={} latitude={} longitude={}",
                    new Object[] {
                            locationInfo.getKey(),
                            locationInfo.getAdministrativeArea()
                                    .getLocalizedName(),
                            locationInfo.getLocalizedName(),
                            locationInfo.getGeoPosition().getLatitude(),
                            locationInfo.getGeoPosition().getLongitude() });

            // Uses the chosen candidate's key, so the forecast belongs to the place picked above;
            // the temperature type only selects the URL variant.
            final AccuWeatherDailyForecastsInfo forecastsInfo = getAccuWeatherDailyForecastsInfo(
                    locationInfo.getKey(), locale, request.mTemperatureType);
            if (forecastsInfo == null) {
                ret.status = ResultStatus.UNKNOWN_LOCATION;
                break;
            }

            final List<WeatherReportInfo> reportInfo = getWeatherReportInfo(
                    request.mStartCalendar, forecastsInfo.getDailyForecasts(),
                    timeZone, request.mTemperatureType);
            // An empty list means no entry passed the availability check, parsed as a date and
            // fell on or after the start day.
            if (reportInfo.size() == 0) {
                ret.status = ResultStatus.FAILED;
                break;
            }

            ret.status = ResultStatus.SUCCESS;
            ret.reports = reportInfo;
            break;
        } while (true);

        return ret;
    }

    /**
     * Integer division truncates toward zero, so whole 24-hour spans from this instant are
     * counted. A time 30 hours ahead gives 1. One 10 hours in the past gives 0 and is still
     * accepted, while one 30 hours past gives -1 and is rejected. Accepted offsets are 0 to 4.
     */
    @Override
    public boolean isSupportDailyCalendar(Calendar daily) {
        final Calendar now = Calendar.getInstance();
        final long timeDiff = daily.getTimeInMillis() - now.getTimeInMillis();

        final int dayInterval = (int) (timeDiff / MILLIS_OF_DAY);
        return (0 <= dayInterval && dayInterval < ACCUWEATHER_FORECAST_DAILY_MAX_NUM);
    }

    /**
     * Returns null when the read fails, the body does not deserialize, or the parsed object has no
     * daily forecasts list, so callers can rely on getDailyForecasts() being non-null.
     */
    private AccuWeatherDailyForecastsInfo getAccuWeatherDailyForecastsInfo(
            final String locationKey, final Locale locale,
            final WeatherTemperatureType tempType) {

        final AccuWeatherDailyForecastsInfo forecastsInfo;

        final AccuWeatherUrlBuilder urlBuilder = new AccuWeatherUrlBuilder();

        // A null temperature type falls to the Celsius URL, matching the Celsius default of
        // getAccuWeatherUnitType.
        if (WeatherTemperatureType.FAHRENHEIT == tempType) {
            urlBuilder
                    .setUrlBase(ACCUWEATHER_FORECAST_DAILY_URL_FAHRENHEIT);
        } else {
            urlBuilder.setUrlBase(ACCUWEATHER_FORECAST_DAILY_URL_CELSIUS);
        }
        urlBuilder.setLocationKey(locationKey);
        urlBuilder.setLanguage(locale.getLanguage());
        urlBuilder.setHostName(mConfig.getHost());
        urlBuilder.setApiKey(mConfig.get("ACCUWEATHER_API_KEY"));
        urlBuilder.setProtocol(mConfig.getProtocol());

        final String url = urlBuilder.getUrlStr();

        LogFileWriter.trace(TraceEvent.C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_before_readUrl);
        final String result = readUrl(url);
        LogFileWriter.trace(TraceEvent.C_AccuWeatherService_getAccuWeatherDailyForecastsInfo_after_readUrl);
        if (result == null) {
            return null;
        }

        forecastsInfo = convertDailyForecasts(result);
        if (forecastsInfo == null) {
            return null;
        }
        if (forecastsInfo.getDailyForecasts() == null) {
            return null;
        }

        return forecastsInfo;
    }

    /**
     * Returns null when the search read or parse fails or yields no entries. Otherwise it returns
     * only the entries that pass isAvailableLocationInfo, which can be an empty list, so callers
     * check both null and empty.
     */
    private List<AccuWeatherLocationInfo> getAccuWeatherLocationInfo(
            final String mLocation, final Locale locale) {
        final List<AccuWeatherLocationInfo> converted;

        final AccuWeatherUrlBuilder urlBuilder = new AccuWeatherUrlBuilder();

        urlBuilder.setUrlBase(ACCUWEATHER_LOCATION_TEXT_URL);
        urlBuilder.setLocation(mLocation);
        urlBuilder.setLanguage(locale.getLanguage());
        urlBuilder.setHostName(mConfig.getHost());
        urlBuilder.setApiKey(mConfig.get("ACCUWEATHER_API_KEY"));
        urlBuilder.setProtocol(mConfig.getProtocol());

        final String url = urlBuilder.getUrlStr();

        LogFileWriter.trace(TraceEvent.C_AccuWeatherService_getAccuWeatherLocationInfo_before_readUrl);
        final String result = readUrl(url);
        LogFileWriter.trace(TraceEvent.C_AccuWeatherService_getAccuWeatherLocationInfo_after_readUrl);
        if (result == null) {
            return null;
        }

        converted = convertLocationInfo(result);
        if (converted == null) {
            return null;
        } else if (converted.size() == 0) {
            return null;
        }

        // Filtering here lets later steps chain calls into the time zone, country, area and geo
        // position without their own null checks.
        final List<AccuWeatherLocationInfo> checkedConverted = new ArrayList<AccuWeatherLocationInfo>();
        for (AccuWeatherLocationInfo each : converted) {
            if (isAvailableLocationInfo(each)) {
                checkedConverted.add(each);
            }
        }
        return checkedConverted;
    }

    /**
     * Candidates are tried in a fixed order. First comes the nearest one within the
     * current-location range, then the first one near a history position, then an Italian
     * candidate of rank under 75, then the first in API order. A single candidate is returned at
     * once without any range lookup, and null or empty input gives null.
     */
    private AccuWeatherLocationInfo getBestAccuWeatherLocationInfo(
            List<AccuWeatherLocationInfo> infos, Double currentLatitude,
            Double currentLongitude,
            List<WeatherLocationHistoryItem> locationHistory, Locale locale) {
        if (infos == null || infos.size() == 0) {
            return null;
        }
        if (infos.size() == 1) {
            return infos.get(0);
        }

        AccuWeatherLocationInfo accuLocationInfo;

        // When the locale is Italian and any candidate lies in Italy, all three ranges switch to
        // the limited values of EffectiveRangeSetting; for SETTING_IT the current-location range
        // becomes 1.0 instead of 150.0.
        final boolean isNormalRangeForItaly = getNearlyLocationRangeLimitSetting(
                infos, locale);
        final double currentLocationEffectiveRange = getNearlyLocationEffectiveRangeSetting(
                locale, SETTING_TYPE_EFFECTIVE_RANGE_FROM_CURRENT_LOCATION,
                isNormalRangeForItaly);
        final double hisLatEffectiveRange = getNearlyLocationEffectiveRangeSetting(
                locale,
                SETTING_TYPE_EFFECTIVE_RANGE_FROM_LOCATION_IN_HISTORY_LATITUDE,
                isNormalRangeForItaly);
        final double hisLngEffectiveRange = getNearlyLocationEffectiveRangeSetting(
                locale,
                SETTING_TYPE_EFFECTIVE_RANGE_FROM_LOCATION_IN_HISTORY_LONGITUDE,
                isNormalRangeForItaly);

        accuLocationInfo = getNearlyLocation(infos, currentLatitude,
                currentLongitude, currentLocationEffectiveRange);
        if (accuLocationInfo != null) {
            return accuLocationInfo;
        }

        accuLocationInfo = getNearlyLocationFromList(infos, locationHistory,
                hisLatEffectiveRange, hisLngEffectiveRange);
        if (accuLocationInfo != null) {
            return accuLocationInfo;
        }

        accuLocationInfo = getCountryLocationFromList(infos, locale);
        if (accuLocationInfo != null) {
            return accuLocationInfo;
        }

        return infos.get(0);
    }

    /**
     * Only an Italian-language locale whose country is blank or IT sets a target; any other locale
     * returns null without scanning. The first candidate in list order with country ID IT and rank
     * below 75 wins, so rank 75 or more is skipped.
     */
    private AccuWeatherLocationInfo getCountryLocationFromList(
            final List<AccuWeatherLocationInfo> infos, final Locale locale) {
        String targetCountry = null;

        if (Locale.ITALY.getLanguage().equals(locale.getLanguage())) {
            if (TextUtils2.isBlank(locale.getCountry())
                    || Locale.ITALY.getCountry().equals(locale.getCountry())) {
                targetCountry = Locale.ITALY.getCountry();
            }
        }

        if (targetCountry != null) {
            for (AccuWeatherLocationInfo info : infos) {
                if (targetCountry.equals(info.getCountry().getID())) {
                    if (info.getRank() < 75) {
                        return info;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Great-circle distance by the spherical law of cosines. Degrees become radians, the arccos
     * gives the central angle, and scaling by the radius 6378.137 gives kilometres. Two equator
     * points one degree apart give 0.0174533 × 6378.137 ≈ 111.3. Rounding can push the arccos
     * argument just above 1; Math.acos then returns NaN, which fails every comparison in
     * getNearlyLocation, so that candidate is skipped.
     */
    private double getDistance(double fLat, double fLng, double sLat,
            double sLng) {
        double distance = 0;

        double fRadLat = fLat * Math.PI / 180.0;
        double sRadLat = sLat * Math.PI / 180.0;
        double fRadLng = fLng * Math.PI / 180.0;
        double sRadLng = sLng * Math.PI / 180.0;

        distance = Math.acos(Math.sin(fRadLat) * Math.sin(sRadLat)
                + Math.cos(fRadLat) * Math.cos(sRadLat)
                * Math.cos(sRadLng - fRadLng))
                * 6378.137;

        return distance;
    }

    /**
     * Returns null when either coordinate is null. nearlyDistance starts at the range and shrinks
     * with each closer hit, so the result is the closest candidate strictly inside the range. With
     * a 150.0 range, candidates at 40 and 12 yield the one at 12, and one at exactly 150 is never
     * chosen.
     */
    private AccuWeatherLocationInfo getNearlyLocation(
            List<AccuWeatherLocationInfo> infos, Double latitude,
            Double longitude, double nearlyRangeTmp) {
        double nearlyDistance = nearlyRangeTmp;

        if (latitude == null || longitude == null) {
            return null;
        }

        AccuWeatherLocationInfo nearlyLocation = null;
        double distance;
        for (AccuWeatherLocationInfo info : infos) {
            distance = getDistance(latitude, longitude, info.getGeoPosition()
                    .getLatitude(), info.getGeoPosition().getLongitude());
            if (distance < nearlyRangeTmp && distance < nearlyDistance) {
                nearlyDistance = distance;
                nearlyLocation = info;
            }
        }

        return nearlyLocation;
    }

    /**
     * The locale picks the EffectiveRangeSetting row, with null or unmatched locales getting
     * SETTING_EN; an unknown settingType returns 0.
     */
    private double getNearlyLocationEffectiveRangeSetting(final Locale target,
            final int settingType, final boolean isNormalRangeForItaly) {
        double effectiveRange = 0;

        final EffectiveRangeSetting settings = EffectiveRangeSetting
                .getEnum(target);
        if (settingType == SETTING_TYPE_EFFECTIVE_RANGE_FROM_CURRENT_LOCATION) {
            effectiveRange = settings
                    .getEffectiveRangeSettingForCurrentLocation(isNormalRangeForItaly);
        } else if (settingType == SETTING_TYPE_EFFECTIVE_RANGE_FROM_LOCATION_IN_HISTORY_LATITUDE) {
            effectiveRange = settings
                    .getEffectiveRangeSettingForHistoryLatitude(isNormalRangeForItaly);
        } else if (settingType == SETTING_TYPE_EFFECTIVE_RANGE_FROM_LOCATION_IN_HISTORY_LONGITUDE) {
            effectiveRange = settings
                    .getEffectiveRangeSettingForHistoryLongitude(isNormalRangeForItaly);
        }

        return effectiveRange;
    }

    /**
     * True only when the locale is Italian with a blank or IT country and at least one candidate's
     * country ID is IT; the flag selects the limited values of EffectiveRangeSetting.
     */
    private boolean getNearlyLocationRangeLimitSetting(
            final List<AccuWeatherLocationInfo> infos, final Locale target) {
        String chk = null;

        if (Locale.ITALY.getLanguage().equals(target.getLanguage())
                && (TextUtils2.isBlank(target.getCountry()) || Locale.ITALY
                        .getCountry().equals(target.getCountry()))) {
            chk = Locale.ITALY.getCountry();
        }

        if (chk != null) {
            for (AccuWeatherLocationInfo info : infos) {
                if (chk.equals(info.getCountry().getID())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Latitude and longitude are compared separately against their own ranges, a box rather than a
     * distance. History items are scanned in order and, for each, candidates in list order; the
     * first pair inside both ranges wins, so an earlier history item outranks a closer match for a
     * later one. A history latitude of 35.0 and a candidate at 35.5 differ by 0.5, inside
     * SETTING_JA's 0.901127181. Null history gives null.
     */
    private AccuWeatherLocationInfo getNearlyLocationFromList(
            List<AccuWeatherLocationInfo> infos,
            List<WeatherLocationHistoryItem> locationHistory, double latRange,
            double lngRange) {

        if (locationHistory == null) {
            return null;
        }

        AccuWeatherLocationInfo nearlyLocation = null;
        for (WeatherLocationHistoryItem historyRequest : locationHistory) {
            double hRequestLat = historyRequest.getLatitude();
            double hRequestLng = historyRequest.getLongitude();

            for (AccuWeatherLocationInfo info : infos) {
                if (Math.abs(hRequestLat
                        - info.getGeoPosition().getLatitude().doubleValue()) <= latRange
                        && Math.abs(hRequestLng
                                - info.getGeoPosition().getLongitude()
                                        .doubleValue()) <= lngRange) {
                    nearlyLocation = info;
                    break;
                }
            }

            if (nearlyLocation != null) {
                break;
            }
        }

        return nearlyLocation;
    }

    /**
     * The value is converted only when the API's unit differs from the target: 25 Celsius to
     * Fahrenheit is 9/5 × 25 + 32 = 77.0. Rounding adds 0.41 away from zero and then truncates, so
     * only a fraction of about 0.59 or more moves outward. So 20.6 becomes 21, 20.5 becomes 20,
     * and -3.6 becomes -4.
     */
    private Integer getTemperature(Integer unitType, Float value,
            AccuWeatherUnitType toUnitType) {
        double converted = 0;
        if (toUnitType.equals(AccuWeatherUnitType.getEnum(unitType))) {
            converted = value.doubleValue();
        } else {
            if (toUnitType.equals(AccuWeatherUnitType.FAHRENHEIT)) {
                // to FAHRENHEIT from CELSIUS
                converted = 9.0 / 5.0 * value.doubleValue() + 32.0;
            } else {
                // to CELSIUS from FAHRENHEIT
                converted = 5.0 / 9.0 * (value.doubleValue() - 32.0);
            }
        }

        if (converted < 0) {
            converted -= 0.41;
            return (int) converted;
        } else {
            converted += 0.41;
            return (int) converted;
        }

    }

    /**
     * Both icon mappings look up the forecast's day icon number through
     * AccuWeatherIconType.getEnum.
     */
    private WeatherForecastType getWeatherForecastType(Integer icon) {
        AccuWeatherIconType iconType = AccuWeatherIconType.getEnum(icon);
        return iconType.getWeatherForecastType();
    }

    private WeatherIconType getWeatherIconType(Integer icon) {
        AccuWeatherIconType iconType = AccuWeatherIconType.getEnum(icon);
        return iconType.getWeatherIconType();
    }

    /**
     * A null type is treated as Celsius, as is any non-Fahrenheit value through the default
     * branch.
     */
    private AccuWeatherUnitType getAccuWeatherUnitType(
            WeatherTemperatureType temperatureType) {
        final AccuWeatherUnitType type;
        switch (temperatureType == null ? WeatherTemperatureType.CELSIUS : temperatureType) {
        case FAHRENHEIT:
            type = AccuWeatherUnitType.FAHRENHEIT;
            break;
        case CELSIUS:
        default:
            type = AccuWeatherUnitType.CELSIUS;
            break;
        }
        return type;
    }

    /**
     * Entries that fail isAvailableDailyForecastsInfo are dropped without logging, and entries
     * whose date does not parse with the pattern are logged and dropped. The rest are kept, in API
     * order, only when they fall on or after the start day.
     */
    private List<WeatherReportInfo> getWeatherReportInfo(
            Calendar startCalendar, List<DailyForecastsInfo> dailyForecasts,
            TimeZone timeZone, WeatherTemperatureType temperatureType) {

        final List<WeatherReportInfo> results = new ArrayList<WeatherReportInfo>();
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        mLogger.info("weatherReport at :{}", sdf.format(startCalendar.getTime()));

        for (final DailyForecastsInfo eachInfo : dailyForecasts) {
            if (this.isAvailableDailyForecastsInfo(eachInfo)) {
                // Cloning leaves the request's calendar untouched. Setting the location's zone
                // before setTime makes YEAR and DAY_OF_YEAR read in that zone, so an instant late
                // in the day in UTC can count as the next day locally.
                final Calendar chkCalendar = (Calendar) startCalendar.clone();
                chkCalendar.setTimeZone(timeZone);

                try {
                    final Date parsed = sdf.parse(eachInfo.getDate());
                    chkCalendar.setTime(parsed);
                } catch (ParseException e) {
                    mLogger.info("【UnAvailable】{} can't parse",
                            eachInfo.getDate());
                    this.dailyForecastsInfoLogger("UnAvailable", eachInfo);
                    continue;
                }

                // The start calendar is read in its own zone, while the forecast calendar is read
                // in the location's zone.
                if (this.isNewerCalendar(startCalendar, chkCalendar)) {
                    this.dailyForecastsInfoLogger("Available", eachInfo);
                    results.add(convertWeatherReportInfo(chkCalendar, eachInfo,
                            temperatureType));
                } else {
                    this.dailyForecastsInfoLogger("Older", eachInfo);
                }

            }
        }

        return results;
    }

    /**
     * Called only after isAvailableDailyForecastsInfo has passed, so the day and temperature
     * objects read here are non-null.
     */
    private void dailyForecastsInfoLogger(final String prefix,
            final DailyForecastsInfo eachInfo) {
        mLogger.info("{}【{}】 iconKey:{}({}) maxT:{}/minT:{} 詳細リンク:{}",
                new Object[] { prefix, eachInfo.getDate(), eachInfo.getDay().getIcon(),
                        eachInfo.getDay().getIconPhrase(),
                        eachInfo.getTemperature().getMaximum().getValue(),
                        eachInfo.getTemperature().getMinimum().getValue(),
                        eachInfo.getLink() });
    }

    /**
     * A missing nested object, such as the day or temperature block, throws NullPointerException
     * partway through the chain; it is caught and treated as unusable, the same as a null leaf
     * value.
     */
    private boolean isAvailableDailyForecastsInfo(
            final DailyForecastsInfo eachInfo) {
        try {
            if (eachInfo.getDate() != null && eachInfo.getDay().getIcon() != null
                    && eachInfo.getTemperature().getMaximum().getUnitType() != null
                    && eachInfo.getTemperature().getMaximum().getValue() != null
                    && eachInfo.getTemperature().getMinimum().getUnitType() != null
                    && eachInfo.getTemperature().getMinimum().getValue() != null) {
                return true;
            } else {
                return false;
            }
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Requires the key, names, time zone, country, area and coordinates that later steps
     * dereference. A missing nested object is caught as NullPointerException and reported as
     * unusable.
     */
    private boolean isAvailableLocationInfo(AccuWeatherLocationInfo info) {
        try {
            if(info == null) {
                return false;
            }
            
            if (info.getKey() != null && info.getLocalizedName() != null
                    && info.getTimeZone().getName() != null
                    && info.getCountry().getID() != null
                    && info.getCountry().getLocalizedName() != null
                    && info.getAdministrativeArea().getLocalizedName() != null
                    && info.getGeoPosition().getLatitude() != null
                    && info.getGeoPosition().getLongitude() != null) {
                return true;
            } else {
                return false;
            }
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * True when the target's year is later, or when the year is the same and its day of year is
     * not earlier. So the same day counts, and day 1 of the next year follows day 365 of this one.
     * Comparing fields instead of milliseconds ignores the time of day.
     */
    private boolean isNewerCalendar(final Calendar now, final Calendar target) {
        if (now.get(Calendar.YEAR) < target.get(Calendar.YEAR)) {
            return true;
        }
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) <= target.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Key, country, state and coordinates are copied unchanged. The localized name goes to the
     * city or POI slot by location type, and every other type goes through the default branch to
     * the other-name slot.
     */
    private WeatherLocationInfo convertWeatherLocationInfo(
            final AccuWeatherLocationInfo src) {
        final WeatherLocationInfo dest = new WeatherLocationInfo();

        dest.setKey(src.getKey());
        dest.setCountryName(src.getCountry().getLocalizedName());
        dest.setStateName(src.getAdministrativeArea().getLocalizedName());
        switch (AccuWeatherLocationType.getEnum(src.getType())) {
        default:
            dest.setOtherName(src.getLocalizedName());
            break;
        case CITY:
            dest.setCityName(src.getLocalizedName());
            break;
        case POI:
            dest.setPoiName(src.getLocalizedName());
            break;
        }
        dest.setLatitude(src.getGeoPosition().getLatitude());
        dest.setLongitude(src.getGeoPosition().getLongitude());

        return dest;
    }

    /**
     * Both temperatures are converted to the unit implied by the request's type, with null meaning
     * Celsius, while the report stores the request's type as given, which may be null.
     */
    private WeatherReportInfo convertWeatherReportInfo(Calendar chkCalendar,
            DailyForecastsInfo eachInfo, WeatherTemperatureType temperatureType) {

        final AccuWeatherUnitType accuWeatherUnitType = getAccuWeatherUnitType(temperatureType);

        final WeatherReportInfo result = new WeatherReportInfo();
        result.setCalendar(chkCalendar);

        final MaximumInfo max = eachInfo.getTemperature().getMaximum();
        final MinimumInfo min = eachInfo.getTemperature().getMinimum();

        result.setMaxTemperature(getTemperature(max.getUnitType(),
                max.getValue(), accuWeatherUnitType));
        result.setMinTemperature(getTemperature(min.getUnitType(),
                min.getValue(), accuWeatherUnitType));
        result.setTemperatureType(temperatureType);

        result.setWeatherForecastType(getWeatherForecastType(eachInfo.getDay()
                .getIcon()));
        result.setWeatherIconType(getWeatherIconType(eachInfo.getDay()
                .getIcon()));
        return result;
    }

    /**
     * Returns null, after logging, when deserialization throws SerializeIoException.
     */
    private AccuWeatherDailyForecastsInfo convertDailyForecasts(String src) {
        AccuWeatherDailyForecastsInfo dest = null;

        try {
            dest = Serializers.newCharacterBasedSerializer(
                    SerializationFormat.SIMPLEJSON_1).deserialize(src,
                    AccuWeatherDailyForecastsInfo.class);
        } catch (SerializeIoException e) {
            mLogger.error(e.getMessage());
            return null;
        }

        return dest;
    }

    private List<AccuWeatherLocationInfo> convertLocationInfo(final String src) {
        List<AccuWeatherLocationInfo> dest = null;

        try {
            // The anonymous TypeToken subclass captures List<AccuWeatherLocationInfo> with its
            // element type, which a plain class literal cannot express after erasure.
            Type accuWeatherLocationListType = new TypeToken<List<AccuWeatherLocationInfo>>() {
            }.getType();

            dest = Serializers.newCharacterBasedSerializer(
                    SerializationFormat.SIMPLEJSON_1).deserializeType(src,
                    accuWeatherLocationListType);
        } catch (SerializeIoException e) {
            mLogger.error(e.getMessage());
            return null;
        }

        return dest;
    }

    /**
     * Returns null without sending anything when the network helper reports no connection, and
     * returns null after logging on an IOException. The body is read in 1024-char chunks after
     * gzip decoding when the response's Content-Encoding says gzip.
     */
    final String readUrlCore(String url, HttpUriRequest get) {
        HttpResponse rsp = null;
        String result = null;

        InputStream is = null;
        BufferedReader rd = null;

        try {
            if (mNetworkHelper.isConnected()) {
                HttpClient c = new DefaultHttpClient();

                // Only a gzip Content-Encoding is decompressed below; any other response is read
                // as-is.
                get.addHeader("Accept-Encoding", "gzip, deflate");

                rsp = executeHttpUriRequest(c, get);

                is = rsp.getEntity().getContent();

                Header contentEncoding = rsp
                        .getFirstHeader(HTTP.CONTENT_ENCODING);
                if (contentEncoding != null
                        && "gzip".equalsIgnoreCase(contentEncoding.getValue())) {
                    rd = new BufferedReader(new InputStreamReader(
                            new GZIPInputStream(is)));
                } else {
                    rd = new BufferedReader(new InputStreamReader(is));
                }

                StringBuffer sb = new StringBuffer();
                char[] buff = new char[1024];
                int readBytes;
                while ((readBytes = rd.read(buff)) != -1) {
                    sb.append(buff, 0, readBytes);
                }
                result = sb.toString();
            }
        } catch (IOException e) {
            mLogger.error(e.getMessage());
        } finally {
            // The reader is closed before the raw stream; safeClose accepts null, so a failure
            // before either was opened still reaches the return.
            safeClose(rd);
            safeClose(is);
        }
        return result;
    }

    /**
     * Close failures are logged and swallowed so they cannot replace the result or an earlier
     * exception.
     */
    private void safeClose(final Closeable closeable) {
        try {
            if (closeable != null){
                closeable.close();
            }
        } catch (IOException e) {
            mLogger.error(e.getMessage());
        }
    }

    /**
     * Protected and separate, so a subclass can substitute how the request is executed.
     */
    protected HttpResponse executeHttpUriRequest(HttpClient c,
            HttpUriRequest get) throws IOException {
        return c.execute(get);
    }

    /**
     * Runs readUrlCore on a fresh single-thread executor and waits for it with no timeout. If the
     * waiting thread is interrupted, the HTTP request is aborted and the InterruptedException is
     * rethrown unchecked. Any exception inside the task arrives as ExecutionException and gives
     * null. shutdownNow in finally releases the worker thread on every path.
     */
    protected String readUrl(final String url) {
        final HttpUriRequest get = new HttpGet(url);

        ExecutorService executor = Executors.newSingleThreadExecutor();

        try {
            Future<String> future = executor.submit(new Callable<String>() {
                @Override
                public String call() {
                    return readUrlCore(url, get);
                }
            });
            return future.get();
        } catch (InterruptedException e) {
            get.abort();
            throw AccuWeatherService.<RuntimeException>sneakyThrow(e);
        } catch (ExecutionException e) {
            // nop
        } finally {
            executor.shutdownNow();
        }

        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original checked exception
        // propagates; the declared return type only lets callers write throw.
        throw (T) thrown;
    }

	/**
	 * Returns every usable candidate from the location search in API order, without the ranking of
	 * getBestAccuWeatherLocationInfo; no usable candidate gives UNKNOWN_LOCATION. The
	 * do/while(true) again acts as a one-pass breakable block.
	 */
	@Override
	public DailyWeatherResponse getWeatherLocationList(
			DailyWeatherRequest request, Locale locale) {
		
		final DailyWeatherResponse ret = new DailyWeatherResponse();

        do {
        	final List<AccuWeatherLocationInfo> locationInfoList = getAccuWeatherLocationInfo(request.mLocation, locale);
            if ((locationInfoList == null) || (locationInfoList.size() == 0)) {
                ret.status = ResultStatus.UNKNOWN_LOCATION;
                break;
            }
            List<WeatherLocationInfo> locationInfos = new ArrayList<WeatherLocationInfo>();
            for (AccuWeatherLocationInfo locationInfo : locationInfoList) {
                locationInfos.add(convertWeatherLocationInfo(locationInfo));
            }
            ret.status = ResultStatus.SUCCESS;
            ret.locations = locationInfos;
            break;
        } while (true);

        return ret;    
        	}
}
