/*
 * Answers weather requests from reverse-invoker input. GET_CURRENT_LOCATION returns the device's
 * freshest recent location as a "lat,lon" string, and every other command fetches a daily weather
 * report. For a report, the stored location history is loaded and sorted newest first, and a
 * request is built from the input, the current location and the frequently used history entries.
 * The report is then fetched from the chosen service. On success the reported location is merged
 * into the history, which is saved again as a new history item capped at ten entries.
 * getLastKnownLocation and getWeatherReport are protected, so subclasses can replace the device
 * and network calls.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.DailyWeatherRequest;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.DailyWeatherResponse;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.ResultStatus;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.WeatherReportService;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather.AccuWeatherService;
import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.common.api.HistoryItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherHistoryItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationHistoryItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportState;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherServiceType;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerCommand;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerInput;
import com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1.WeatherReverseInvokerOutput;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherReverseInvokerTarget extends ReverseInvokerTarget {

    /**
     * Caps both the number of stored locations and the point at which a location's count stops
     * rising.
     */
    private static final int HISTORY_ITEM_MAX = 10;
    /**
     * A last-known fix older than this (10,800,000 ms) is ignored.
     */
    private static final long LOCATION_AVAILABLE_TIME =
            3 /* hour */ * 60 /* min */ * 60 /* sec */ * 1000 /* ms */;
    /**
     * History entries go into a request only once their count has reached this value.
     */
    private static final int LOCATION_AVAILABLE_COUNT = 3;

    @Override
    public Object invoke(final Context context, final Object input,
            final Locale locale) {
        Object output = null;
        if (input instanceof WeatherReverseInvokerInput) {
            output = invokeWeatherRequest(context, (WeatherReverseInvokerInput) input, locale);
        } else {
            assert false;
        }
        return output;
    }

    private WeatherReverseInvokerOutput invokeWeatherRequest(final Context context, final WeatherReverseInvokerInput input,
            final Locale locale) {
        final WeatherReverseInvokerCommand commandType = input.getCommandType();
        WeatherReverseInvokerOutput output = null;
        switch (commandType) {
            case GET_CURRENT_LOCATION: {
                Location location = getCurrentLocation(context);
                String currentLocation = null;
                if (location != null) {
                    // Prefixing an empty string turns the doubles into text, e.g. 35.5 and 139.7
                    // give "35.5,139.7"; with no usable fix the output carries null.
                    currentLocation = "" + location.getLatitude() + "," + location.getLongitude();
                }
                output = new WeatherReverseInvokerOutput(currentLocation);
                break;
            }
            case GET_WEATHER_REPORT:
                // fall through
            default: {
                // Null when no history has been saved; createServiceRequest and
                // addWeatherLocationToHistroy both accept null.
                List<WeatherLocationHistoryItem> weatherList = getWeatherLocationFromHistroy(context);

                // リクエスト作成
                DailyWeatherRequest request = createServiceRequest(input, getCurrentLocation(context), weatherList);

                // 情報取得
                final WeatherServiceType serviceType = input.getWeatherServiceType();
                DailyWeatherResponse weather = getWeatherReport(context, serviceType, request, locale);

                // レスポンス作成
                WeatherLocationInfo location = null;
                // Only the first location the service reports is used.
                if (weather.locations != null && weather.locations.size() > 0) {
                    location = weather.locations.get(0);
                }
                output = new WeatherReverseInvokerOutput(
                        this.getWeatherReportState(weather.status),
                        weather.reports,
                        location);

                // 天気情報の保存
                if (output.getResult() == WeatherReportState.SUCCESS) {
                    // History changes only on success, so failed lookups never add to a location's
                    // count.
                    addWeatherLocationToHistroy(weatherList, output.getLocationInfo());
                }
                break;
            }
        }

        return output;
    }

    protected Location getLastKnownLocation(final LocationManager locationManager, String provider) {
        return locationManager.getLastKnownLocation(provider);
    }

    protected DailyWeatherResponse getWeatherReport(final Context context, final WeatherServiceType serviceType,
            final DailyWeatherRequest request, final Locale locale) {
        final WeatherReportService service;
        switch (serviceType) {
            // default shares the ACCUWEATHER branch, so every service type, including unlisted
            // ones, uses AccuWeatherService.
            default:
            case ACCUWEATHER: {
                final NetworkHelper networkHelper = new NetworkHelper(new ContextHolder(context));
                service = new AccuWeatherService(networkHelper, getHelper().getDeviceInfo());
                break;
            }
        }
        DailyWeatherResponse weather;
        // If the service does not support the requested start calendar, a FAILED response is built
        // here instead of calling getWeatherReportDaily.
        if (service.isSupportDailyCalendar(request.mStartCalendar)) {
            weather = service.getWeatherReportDaily(request, locale);
        } else {
            weather = new DailyWeatherResponse();
            weather.status = ResultStatus.FAILED;
        }
        return weather;
    }

    private Location getCurrentLocation(final Context context) {
        final long now = new Date().getTime();
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);     // アクセス精度(座標に影響)→COARSE:低,FINE:高
        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);   // 電池消費量   →NO_REQUIREMENT:制限なし,LOW:低,MEDIUM:中,HIGH大
        criteria.setBearingRequired(false);                 // 方位の利用   →true(利用する),false(利用しない)
        criteria.setSpeedRequired(false);                   // 速度の利用   →true(利用する),false(利用しない)
        criteria.setAltitudeRequired(false);                // 高度の利用   →true(利用する),false(利用しない)
        // Excludes providers that may incur a monetary cost.
        criteria.setCostAllowed(false);

        String provider = null;
        Location tmpLocation = null;
        Location location = null;
        // true limits the list to enabled providers.
        List<String> providers = locationManager.getProviders(criteria, true);
        for (String p : providers) {
            provider = p;
            tmpLocation = getLastKnownLocation(locationManager, provider);
            if (tmpLocation == null) {
                continue;
            }
            // A fix is kept only if it is at most three hours old: one taken 2 h ago (7,200,000
            // ms) passes, one taken 4 h ago fails. Among the fixes that pass, the latest one wins.
            // The result is therefore the freshest recent fix across providers, or null.
            if (LOCATION_AVAILABLE_TIME >= now - tmpLocation.getTime()) {
                if (location == null) {
                    location = tmpLocation;
                    continue;
                }
                if (location.getTime() < tmpLocation.getTime()) {
                    location = tmpLocation;
                    continue;
                }
            }
        }
        return location;
    }

    private List<WeatherLocationHistoryItem> getWeatherLocationFromHistroy(final Context context) {
        List<WeatherLocationHistoryItem> weatherLocationHistoryList = null;
        WeatherHistoryItem weatherHistory = loadWeatherLocationItems();
        if (weatherHistory != null) {
            weatherLocationHistoryList = weatherHistory.getWeatherLocationHistoryItems();
            // Sorts the list held by the loaded history item in place.
            Collections.sort(weatherLocationHistoryList, new WeatherHistoryNewestFirst(this));
        }
        return weatherLocationHistoryList;
    }

    private WeatherReportState getWeatherReportState(ResultStatus status) {
        // FAILED and any unlisted status keep this FAILED_NO_DATA default.
        WeatherReportState state = WeatherReportState.FAILED_NO_DATA;
        switch (status) {
            case SUCCESS:
                state = WeatherReportState.SUCCESS;
                break;
            case UNKNOWN_LOCATION:
                state = WeatherReportState.FAILED_UNKNOWN_LOCATION;
                break;
            case FAILED:
            default:
                break;
        }
        return state;
    }

    private DailyWeatherRequest createServiceRequest(final WeatherReverseInvokerInput input,
            final Location location, final List<WeatherLocationHistoryItem> weatherList) {
        // リクエスト作成
        final DailyWeatherRequest request = new DailyWeatherRequest();

        // GPSの地名が空なら入力された地名を使う
        String ioL = input.getLocationGps();
        // A blank GPS place name falls back to the place name given in the input.
        request.mLocation = (TextUtils2.isBlank(ioL)) ? input.getLocation() : ioL;
        request.mStartCalendar = input.getStartCalendar();
        request.mTemperatureType = input.getTemperatureType();

        // Without a location, the latitude and longitude fields keep their defaults.
        if (location != null) {
            request.mLatitude = location.getLatitude();
            request.mLongitude = location.getLongitude();
        }

        if (weatherList != null) {
            // 3回以上調べている場合のみHistoryによる更新を行う
            List<WeatherLocationHistoryItem> weatherLocationItems = new ArrayList<WeatherLocationHistoryItem>();
            for (WeatherLocationHistoryItem weatherLocationItem : weatherList) {
                if (weatherLocationItem.getCount() >= LOCATION_AVAILABLE_COUNT) {
                    weatherLocationItems.add(weatherLocationItem);
                }
            }
            // If no entry qualifies, locationHistory is left as it was rather than set to an empty
            // list.
            if (weatherLocationItems.size() != 0) {
                request.locationHistory = weatherLocationItems;
            }

        }

        return request;
    }

    private void addWeatherLocationToHistroy(List<WeatherLocationHistoryItem> historyList, WeatherLocationInfo newLocation) {
        Long location_date = new Date().getTime();
        boolean addFlg = false;
        // A separate list lets entries be appended and removed without changing the size of
        // historyList.
        List<WeatherLocationHistoryItem> weatherHistoryList = new ArrayList<WeatherLocationHistoryItem>();
        if (historyList != null) {
            weatherHistoryList.addAll(historyList);
        }
        // 既存データの場合、日付変更
        String key = newLocation.getKey();

        for (WeatherLocationHistoryItem weatherItem : weatherHistoryList) {
            // Entries are matched by key. A match gets the current time and its count raised by
            // one up to 10: a count of 9 becomes 10, while 10 stays 10.
            if (key.equals(weatherItem.getKey())) {
                weatherItem.setDate(location_date);
                if (weatherItem.getCount() < HISTORY_ITEM_MAX) {
                    weatherItem.setCount(weatherItem.getCount() + 1);
                }
                addFlg = true;
                break;
            }
        }

        // 新規データの場合、履歴追加
        if (!addFlg) {
            // A new location starts at count 1, so it must succeed three times before
            // createServiceRequest sends it.
            WeatherLocationHistoryItem sagtlocation = new WeatherLocationHistoryItem(location_date, 1, newLocation.getKey(),
                    newLocation.getLatitude(), newLocation.getLongitude());
            weatherHistoryList.add(sagtlocation);
        }

        // 最大保持数を超えた場合、一番古いデータを削除
        if (!addFlg && weatherHistoryList.size() > HISTORY_ITEM_MAX) {
            Collections.sort(weatherHistoryList, new WeatherLocationNewestFirst(this));
            weatherHistoryList.remove(weatherHistoryList.size() - 1);
        }

        // The whole list is stored as one new history record of the type loadWeatherLocationItems
        // looks for.
        addHistoryItem(new WeatherHistoryItem(weatherHistoryList));
    }

    private WeatherHistoryItem loadWeatherLocationItems() {
        WeatherHistoryItem apiBox = null;
        // Asks for history ordered by date descending with arguments null and 1. It takes the
        // first WeatherHistoryItem among the results, or null if there is none.
        final List<HistoryItem> itemList = loadHistoryOrderByDateDesc(null, 1).getHistoryItemList();
        for (HistoryItem item : itemList) {
            if (item instanceof WeatherHistoryItem) {
                apiBox = (WeatherHistoryItem) item;
                break;
            }
        }
        return apiBox;
    }
}
