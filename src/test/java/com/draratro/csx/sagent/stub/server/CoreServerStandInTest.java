package com.draratro.csx.sagent.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.CalendarContract;

import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.lib.history.HistoryManager;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.FakeReverseInvokerHelper;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.alarmevent.r1.AlarmEventReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.batterycheck.r1.BatteryCheckReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.schedule.r1.FakeCalendarProvider;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.schedule.r1.ScheduleReverseInvokerTarget;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.WeatherReverseInvokerTarget;
import com.draratro.csx.sagent.client.service.lib.net.ServerUrlBuilder;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.PresentationState;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.RecipeCallback;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.LocalClientLoggingService;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.RecipeDispatcher;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.RecipeManagerArgFactory;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.RecipeManagerInvoker;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.RemoteServiceFactory;
import com.draratro.csx.sagent.client.service.lib.thread_executor.ExceptionLogInstaller;
import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.core.common.recipe_manager.ControlRecord;
import com.draratro.csx.sagent.core.common.recipe_manager.EventSentence;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackArg;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackType;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeRequest;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;
import com.draratro.csx.sagent.recipe.alarmevent.presentation.p1.AlarmEventPresentationImplement;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckFunction;
import com.draratro.csx.sagent.recipe.batterycheck.presentation.p1.BatteryCheckPresentationImplement;
import com.draratro.csx.sagent.recipe.clock.presentation.p1.ClockPresentationImplement;
import com.draratro.csx.sagent.recipe.common.api.ActionCode;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ConfirmPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.common.presentation.implement.StatePresentation;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunction;
import com.draratro.csx.sagent.recipe.common.uidoc.ConfirmUiDocImplement;
import com.draratro.csx.sagent.recipe.core.DialogState;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.ScheduleFunctionState;
import com.draratro.csx.sagent.recipe.schedule.presentation.p1.SchedulePresentationImplement;
import com.draratro.csx.sagent.recipe.service.RecipeService;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfo;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest.RequestType;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentationImplement;
import com.draratro.csx.sagent.util.SAgentConfigLoader;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's RecipeManagerInvoker talking to the stand-in server over loopback: each turn is sent as
 * JSON_1 by the app's HTTP dispatcher, reverse invokes run the app's own targets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreServerStandInTest {

    private static final ClientAppInfo APP = new ClientAppInfo(1, "1.0", "com.draratro.agt.voicecontrol", "serial",
            Locale.US, Locale.US, Locale.US, "phone", null, true, true, new HashMap<String, String>(),
            TemperatureUnit.CELSIUS, null);

    private final CoreServerStandIn mServer = new CoreServerStandIn();
    private final List<PresentationState> mPresentations = new CopyOnWriteArrayList<PresentationState>();
    private final List<SAgentException> mErrors = new CopyOnWriteArrayList<SAgentException>();
    private final CountDownLatch mInfoReceived = new CountDownLatch(1);
    private volatile RecipeServiceInfo mInfo;
    private final FakeReverseInvokerHelper mHelper = new FakeReverseInvokerHelper();
    private final HistoryManager mHistory = new HistoryManager();
    private Application mApp;
    private String mUrl;
    private RemoteServiceFactory mFactory;
    private RecipeManagerInvoker mInvoker;

    @Before
    public void setUp() throws Exception {
        int port = mServer.start(0);
        mUrl = "http://127.0.0.1:" + port + "/sagent-core-server/message";
        mApp = RuntimeEnvironment.getApplication();
        PreferenceManager2.acquire(mApp, "test");
        DebugPreference debug = PreferenceManager2.getInstance().getPreference(DebugPreference.class);
        debug.setStringValue("core_server_url_key", "127.0.0.1/sagent-core-server/message");
        debug.setStringValue("core_server_port_key", String.valueOf(port));
        mHelper.config.put("ACCUWEATHER_API_KEY", "local");
        mHelper.config.setAccuWeatherHost("127.0.0.1:" + port);
        mHelper.config.setAccuWeatherProtocol("http");
        mHistory.store.init(mApp);

        NetworkHelper network = new NetworkHelper(new ContextHolder(mApp));
        ServerUrlBuilder urls = new ServerUrlBuilder(debug, SAgentConfigLoader.load(mApp));
        ExceptionLogInstaller exUtil = new ExceptionLogInstaller(mApp, "ex_log", false);
        mFactory = new RemoteServiceFactory(0, network, urls);
        mInvoker = new RecipeManagerInvoker(new RecipeCallback() {
            @Override
            public void onPresentationReady(PresentationState state) {
                mPresentations.add(state);
            }

            @Override
            public void onRecipeInfoReceived(RecipeServiceInfoRequest request, RecipeServiceInfo info,
                    SAgentException e, ServiceStatus status) {
                mInfo = info;
                mInfoReceived.countDown();
            }

            @Override
            public void onServiceStatusChanged(SAgentException e, ServiceStatus status) {
                mErrors.add(e);
            }
        }, this::reverseInvoke, (item, history, date) -> { });
        mInvoker.init(0, new LocalClientLoggingService(0, "user", false, "test", exUtil, network, urls), exUtil,
                network, urls);
    }

    @After
    public void tearDown() {
        mServer.stop();
        RecipeDispatcher.clearStacks();
        PreferenceManager2.release();
    }

    /** The client side of a reverse invoke: the app's target for the recipe the server named. */
    private Object reverseInvoke(ComponentConfigItem item, Object input, Locale locale) throws InterruptedException {
        String recipe = item.getId().getCode();
        ReverseInvokerTarget target = "batterycheck".equals(recipe) ? new BatteryCheckReverseInvokerTarget()
                : "weather".equals(recipe) ? new WeatherReverseInvokerTarget()
                : "alarmevent".equals(recipe) ? new AlarmEventReverseInvokerTarget() : new ScheduleReverseInvokerTarget();
        target.init(mHelper, mHistory, item);
        return target.invoke(mApp, input, locale);
    }

    private PresentationState say(String sentence) throws InterruptedException {
        return send(new RecipeRequest(APP, null, RecipeManagerArgFactory.createSentenceInput(
                Collections.singletonList(sentence), Collections.singletonList(90), true, "uid-1", "GOOGLE")));
    }

    /** One dispatch; returns the one answer the client got (a reverse-invoke leg delivers none). */
    private PresentationState send(RecipeRequest request) throws InterruptedException {
        mPresentations.clear();
        mInvoker.dispatchRequest(request, 0);
        assertEquals(1, mPresentations.size());
        return mPresentations.get(0);
    }

    private static Presentation first(PresentationState state) {
        return state.presentationList.getPresentations().get(0);
    }

    private static String spoken(PresentationState state) {
        List<String> sentences = new ArrayList<String>();
        for (BasePresentation presentation : state.presentationList.getBasePresentations()) {
            for (SpeechPresentationMessage message : presentation.getMessages()) {
                sentences.add(message.getSentence());
            }
        }
        return String.join(" | ", sentences);
    }

    @Test
    public void turnsAnsweredAtOnce() throws Exception {
        PresentationState fallback = say("hello there");
        assertEquals(DialogState.DONE, fallback.dialogState);
        assertEquals("You said: hello there", spoken(fallback));
        assertEquals(DefaultFunction.DEFAULT, fallback.mRecipeFunction.getObject());

        ClockPresentationImplement timer = (ClockPresentationImplement) first(say("set a timer for 3 minutes"));
        assertEquals("TIMER_SET", timer.getActionType());
        assertEquals("180", timer.getDurationSecond());

        PresentationState nop = send(new RecipeRequest(APP, null, new ControlRecord(ActionCode.NOP, new Date(), "serial")));
        assertEquals(StatePresentation.State.DONE, ((StatePresentation) first(nop)).getState());
    }

    @Test
    public void batteryAnswerCarriesTheLevelTheClientRead() throws Exception {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 42);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        mApp.sendStickyBroadcast(battery);

        PresentationState answer = say("how is my battery");

        BatteryCheckPresentationImplement presentation = (BatteryCheckPresentationImplement) first(answer);
        assertEquals(42, presentation.getSmartPhoneBatteryLevel());
        assertEquals(-1, presentation.getAccessoryBatteryLevel());
        assertEquals("Phone battery 42 %.", spoken(answer));
        assertEquals(BatteryCheckFunction.BATTERY_CHECK, answer.mRecipeFunction.getObject());
        assertEquals(DialogState.DONE, answer.dialogState);
    }

    @Test
    public void weatherAndAlarmBriefingReadTheStandInForecast() throws Exception {
        PresentationState answer = say("weather in Tokyo");

        WeatherPresentationImplement weather = (WeatherPresentationImplement) first(answer);
        assertEquals(5, weather.getWeatherReportList().size());
        assertEquals("Tokyo", weather.getWeatherLocationInfo().getCityName());
        int high = weather.getWeatherReportList().get(0).getMaxTemperature();
        assertTrue(spoken(answer), spoken(answer).startsWith("Tokyo: ") && spoken(answer).contains("high " + high));

        // A query with no letters is no place.
        assertEquals("I could not find that place.", spoken(say("weather in 1234")));

        // The stop-alarm event: the briefing reads the forecast of the location key found above.
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        HashMap<String, String> stopAlarm = new HashMap<String, String>();
        stopAlarm.put("EVENT_TYPE", Events.STOP_ALARM_TYPE);
        stopAlarm.put(Events.WEATHER_LOCATION_KEY, weather.getWeatherLocationInfo().getKey());
        PresentationState briefing = send(new RecipeRequest(APP, null, new EventSentence(new Event(stopAlarm), "uid-4")));
        AlarmEventPresentationImplement alarm = (AlarmEventPresentationImplement) first(briefing);
        assertEquals(Integer.valueOf(high), alarm.getWeatherReportItem().getForecastItems().get(0).getMaxTemp());
        assertTrue(spoken(briefing), spoken(briefing).endsWith("You have no plans today."));
    }

    @Test
    public void confirmTurnContinuedByUiDocumentSavesTheEvent() throws Exception {
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        ContentValues owner = new ContentValues();
        owner.put("name", "Me");
        owner.put("calendar_access_level", 700);
        mApp.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, owner);

        PresentationState question = say("add schedule Dentist");
        assertEquals(DialogState.WAIT_USER, question.dialogState);
        assertEquals(Arrays.asList("Yes", "No"),
                Arrays.asList(((ConfirmPresentation) first(question)).getUiDoc().getConfirmationItems()));

        ConfirmUiDocImplement yes = new ConfirmUiDocImplement(new String[] {"Yes", "No"});
        yes.setSelectedItemIndex(0);
        PresentationState saved = send(new RecipeRequest(APP, null, RecipeManagerArgFactory.createUiDocument(
                ConfirmUiDocImplement.class.getName(), new Gson().toJson(yes), "uid-2")));
        assertEquals("Saved \"Dentist\".", spoken(saved));
        assertEquals(ScheduleFunctionState.SAVED, saved.mRecipeFunctionState.getObject());

        SchedulePresentationImplement schedule = (SchedulePresentationImplement) first(say("my schedule"));
        assertEquals("Dentist", schedule.getScheduleUiDoc().getScheduleItems().get(0).getTitle());
    }

    @Test
    public void serviceInfoFeedbackAndLogsReachTheServer() throws Exception {
        mInvoker.fetchServiceInfoAsync(new RecipeServiceInfoRequest(APP, null, RequestType.REQUEST_CLIENT_VERSION,
                RequestType.REQUEST_NOTICE, RequestType.REQUEST_CURRENT_TIME));
        assertTrue(mInfoReceived.await(10, TimeUnit.SECONDS));
        SAgentClientUpdateInfo update = mInfo.getClientUpdate().getUpdateList().get(0);
        assertEquals(SAgentClientUpdateInfo.ClientCompatibility.LATEST_VERSION, update.getCompatibility());
        assertEquals("com.draratro.agt.voicecontrol", update.getPackageName());
        assertTrue(mInfo.getServiceNotice().isSucceeded());
        assertTrue(Math.abs(mInfo.getCurrentTime().getCurrentTimeMillis() - System.currentTimeMillis()) < 60000);
        assertNull(mInfo.getLanguageSupport());

        mInvoker.sendFeedback(new RecipeManagerFeedbackArg(RecipeManagerFeedbackType.NegativeUserUtterance, "user", "uid-1",
                "hello", "wrong answer"), 0);
        // the feedback, then the timing log the invoker sends after it (on the logging thread)
        for (int i = 0; i < 100 && mServer.getReceived().size() < 2; i++) {
            Thread.sleep(100);
        }
        assertTrue(mServer.getReceived().get(0) instanceof RecipeManagerFeedbackArg);
        assertEquals("CLIENT_FEEDBACK_TIME", ((SAgentClientLoggingLog) mServer.getReceived().get(1)).getEvent());
    }

    @Test
    public void failuresReachTheClientAsErrors() throws Exception {
        // A UI document the server cannot rebuild: the turn comes back with an error code.
        mInvoker.dispatchRequest(new RecipeRequest(APP, null,
                RecipeManagerArgFactory.createUiDocument("no.such.UiDoc", "{}", "uid-3")), 0);
        assertEquals(SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION, mErrors.get(0).getErrorCode());
        assertEquals(0, mPresentations.size());

        // A method no service of the server has (the proxy sends toString too).
        try {
            mFactory.getService(RecipeService.class).toString();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("no service for"));
        }

        // A body that is not a method invocation.
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("<html>not a message</html>".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(400, connection.getResponseCode());
    }
}
