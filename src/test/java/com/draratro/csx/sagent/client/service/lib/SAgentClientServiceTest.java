package com.draratro.csx.sagent.client.service.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.draratro.csx.sagent.client.aidl.EventParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.manager.ClientListener;
import com.draratro.csx.sagent.client.manager.SAgentClientManager;
import com.draratro.csx.sagent.client.manager.SessionConfig;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.client.ui.ScreenState;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackArg;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.alarmevent.api.a1.Events;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.feedback.FeedbackInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherTemperatureType;
import com.draratro.csx.sagent.recipe.weather.presentation.p1.WeatherPresentationImplement;
import com.draratro.csx.sagent.stub.server.CoreServerStandIn;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.component_config.ComponentConfigId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** The voice-agent service bound through the client manager, talking to the core server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SAgentClientServiceTest {
    private static final String SESSION = "session";

    private final CoreServerStandIn mServer = new CoreServerStandIn();
    /** What the client listener was told, in order. */
    private final List<String> mEvents = Collections.synchronizedList(new ArrayList<String>());
    /** The presentations delivered to the client, in order. */
    private final List<Presentation> mPresentations = Collections.synchronizedList(new ArrayList<Presentation>());
    private Application mApp;
    private ServiceController<SAgentClientService> mService;
    private SAgentClientManager mManager;
    /** The service's binder, for the calls checked without the client manager. */
    private IClientManagerService mBinder;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        int port = mServer.start(0);
        PreferenceManager2.acquire(mApp, SESSION);
        DebugPreference debug = PreferenceManager2.getInstance().getPreference(DebugPreference.class);
        debug.setStringValue("core_server_url_key", "127.0.0.1/sagent-core-server/message");
        debug.setStringValue("core_server_port_key", String.valueOf(port));
        // The stand-in also answers the AccuWeather paths.
        debug.setStringValue("accuweather_host_key", "127.0.0.1:" + port);
        PreferenceManager2.release();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);

        Intent intent = new Intent(IClientManagerService.class.getName()).setPackage(mApp.getPackageName());
        mService = Robolectric.buildService(SAgentClientService.class, intent).create();
        mBinder = IClientManagerService.Stub.asInterface(mService.get().onBind(intent));
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(mApp, SAgentClientService.class), mService.get().onBind(intent));
        mManager = new SAgentClientManager(mApp);
        mManager.initialize(SESSION, new ComponentConfigList(ComponentConfigId.fromName("client"),
                new ArrayList<ComponentConfigItem>()), listener());
        shadowOf(Looper.getMainLooper()).idle();
        mManager.setSessionConfig(new SessionConfig(Locale.US, Locale.US, Locale.US, "PHONE", null));
        TextToSpeech tts = awaitPlatformEngine();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        awaitEvent("onStart");
    }

    @After
    public void tearDown() {
        mManager.detach();
        mService.destroy();
        mServer.stop();
    }

    /** Records every listener call with its first argument, or the sentences of the presentations. */
    private ClientListener listener() {
        return (ClientListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ClientListener.class},
                (proxy, method, args) -> {
                    StringBuilder event = new StringBuilder(method.getName());
                    if (args != null && args[0] instanceof List) {
                        for (Object presentation : (List<?>) args[0]) {
                            mPresentations.add((Presentation) presentation);
                            for (SpeechPresentationMessage message : ((Presentation) presentation).getMessages()) {
                                event.append(' ').append(message.getSentence());
                            }
                        }
                    } else if (args != null) {
                        event.append(' ').append(args[0]);
                    }
                    mEvents.add(event.toString());
                    return null;
                });
    }

    private static TextToSpeech awaitPlatformEngine() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (ShadowTextToSpeech.getLastTextToSpeechInstance() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    /** Runs the main looper, as the app's main thread does, until the condition holds. */
    private void await(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + what + " in " + mEvents + " / " + mServer.getReceived());
    }

    private void awaitEvent(final String prefix) throws Exception {
        await(prefix, () -> {
            synchronized (mEvents) {
                return mEvents.stream().anyMatch(event -> event.startsWith(prefix));
            }
        });
    }

    /** Whether the stand-in received a client log of that event. */
    private boolean logged(String event) {
        return mServer.getReceived().stream().anyMatch(received -> received instanceof SAgentClientLoggingLog
                && event.equals(((SAgentClientLoggingLog) received).getEvent()));
    }

    private static String lastSpoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void typedSentenceIsAnsweredAndSpoken() throws Exception {
        mManager.setUserId("what time is it");
        awaitEvent("onStateChanged SPEAKING");

        String answer = mPresentations.get(mPresentations.size() - 1).getMessages().get(0).getSentence();
        assertTrue(answer, answer.matches("It is \\d\\d:\\d\\d\\."));
        assertTrue(mEvents.toString(), mEvents.contains("onPresentations " + answer));
        assertEquals(answer, lastSpoken());
    }

    private void installRecognitionService() {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.google.android.googlequicksearchbox";
        info.serviceInfo.name = "GoogleRecognitionService";
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);
        ShadowSpeechRecognizer.reset();
    }

    @Test
    public void spokenSentenceIsRecognizedAnsweredAndSpoken() throws Exception {
        installRecognitionService();

        mManager.sendRequest(new ScreenState(null, new ClientSettings()));
        await("recognizer", () -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        // The "Start" prompt was spoken before listening.
        assertEquals("I’m listening.", lastSpoken());
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("add schedule Dentist")));
        shadowOf(recognizer).triggerOnResults(results);
        awaitEvent("onStateChanged SPEAKING");
        assertEquals("Add \"Dentist\" to your calendar today?", lastSpoken());

        // The yes/no question waits for the user: once it is spoken, the service listens again.
        await("listening again", () -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != recognizer);
        assertEquals(2, Collections.frequency(mEvents, "onStateChanged RECOGNIZING"));
    }

    private ClientState state() throws Exception {
        SAgentClientStateParcelable state = new SAgentClientStateParcelable();
        mBinder.setClientState(SESSION, state);
        return state.getStateValue();
    }

    /** Waits for the session state without running the main looper, so speech stays unfinished. */
    private void awaitState(ClientState expected) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (state() != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(expected, state());
    }

    @Test
    public void repeatStopSpeechAndCancel() throws Exception {
        mManager.setUserId("hello");
        awaitEvent("onStateChanged SPEAKING");
        await("end of speech", () -> state() == ClientState.STOPPED);

        // Repeat: the last answer is delivered and spoken again, and the server is told.
        mBinder.resumeService(SESSION);
        awaitState(ClientState.SPEAKING);
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        assertEquals(2, Collections.frequency(spoken, "You said: hello"));
        // Stop speech while it is still speaking.
        mBinder.enableFeature(SESSION, true);
        awaitState(ClientState.STOPPED);
        await("repeat log", () -> logged("CLIENT_UI_REPEAT"));
        assertEquals(2, Collections.frequency(mEvents, "onPresentations You said: hello"));

        // Cancel while listening: the client hears that it was interrupted.
        installRecognitionService();
        mManager.sendRequest(new ScreenState(null, new ClientSettings()));
        await("recognizer", () -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        mBinder.disableFeature(SESSION, true);
        awaitEvent("onError3");
        assertTrue(mEvents.toString(), mEvents.contains("onError3 SERVICE_INTERRUPTED_EXCEPTION"));
        assertEquals(ClientState.STOPPED, state());
    }

    @Test
    public void temperatureUnitAndSpeechRateApplyToTheNextTurn() throws Exception {
        mManager.setTemperatureUnit(TemperatureUnit.FAHRENHEIT);
        mManager.setSpeechSpeed(1.5f);
        mManager.setUserId("weather in Tokyo");
        awaitEvent("onStateChanged SPEAKING");

        // The server reads the unit from the turn's client info and answers the weather in it.
        WeatherPresentationImplement weather = (WeatherPresentationImplement) mPresentations.get(mPresentations.size() - 1);
        assertEquals(WeatherTemperatureType.FAHRENHEIT, weather.getWeatherTemperatureType());
        assertTrue(lastSpoken(), lastSpoken().startsWith("Tokyo: "));
        Bundle params = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void eventFeedbackServiceInfoAndHeadset() throws Exception {
        // The stop-alarm event, as it arrives over the binder: the server answers with the morning briefing.
        Map<String, String> values = new HashMap<String, String>();
        values.put("EVENT_TYPE", Events.STOP_ALARM_TYPE);
        Parcel parcel = Parcel.obtain();
        new JsonParcelable(new Event(values)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        mBinder.sendDialogEvent(SESSION, EventParcelable.CREATOR.createFromParcel(parcel), null);
        awaitEvent("onPresentations");
        assertTrue(mEvents.toString(), mEvents.contains("onPresentations Good morning. You have no plans today."));

        // Negative feedback on an answer goes to the feedback service.
        mBinder.setJsonValue(SESSION, new JsonParcelable(new FeedbackInfo(FeedbackInfo.FeedbackType.USER,
                "weather", "id-1", "wrong place")));
        await("feedback", () -> mServer.getReceived().stream().anyMatch(r -> r instanceof RecipeManagerFeedbackArg));

        // The service notice request is answered through the client manager's listener.
        mBinder.getSettings(SESSION);
        awaitEvent("onServiceNotice");

        // No headset is connected.
        assertEquals(HeadsetConnectionState.DISCONNECTED, mManager.getSessionState().getConnectionState());
    }

    @Test
    public void serverDownIsReportedAsError() throws Exception {
        mServer.stop();
        mManager.setUserId("hello");
        awaitEvent("onError3");

        assertTrue(mEvents.toString(), mEvents.contains("onError3 COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION"));
    }
}
