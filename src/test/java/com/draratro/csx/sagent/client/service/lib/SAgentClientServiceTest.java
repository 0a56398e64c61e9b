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
import com.draratro.csx.sagent.fw.messaging.SAgentMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodInvocationMessage;
import com.draratro.csx.sagent.fw.messaging.service.MethodReturnMessage;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.core.DialogState;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogOutputObject;
import com.draratro.csx.sagent.recipe.feedback.FeedbackInfo;
import com.draratro.csx.sagent.recipe.processor.RecipeProcessorContext;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfo;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceNoticeItem;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.component_config.ComponentConfigId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

/** The voice-agent service bound through the client manager, talking to a loopback recipe server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SAgentClientServiceTest {
    private static final String SESSION = "session";

    private final CharacterBasedSerializer mSerializer = Serializers.newCharacterBasedSerializer(SerializationFormat.JSON_1);
    /** What the recipe server was asked, in order. */
    private final List<String> mServerLog = Collections.synchronizedList(new ArrayList<String>());
    /** What the client listener was told, in order. */
    private final List<String> mEvents = Collections.synchronizedList(new ArrayList<String>());
    private Application mApp;
    private HttpServer mServer;
    private ServiceController<SAgentClientService> mService;
    private SAgentClientManager mManager;
    /** The service's binder, for the calls checked without the client manager. */
    private IClientManagerService mBinder;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::answer);
        mServer.start();
        PreferenceManager2.acquire(mApp, SESSION);
        DebugPreference debug = PreferenceManager2.getInstance().getPreference(DebugPreference.class);
        debug.setStringValue("core_server_url_key", "127.0.0.1/sagent-core-server/message");
        debug.setStringValue("core_server_port_key", String.valueOf(mServer.getAddress().getPort()));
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
        mServer.stop(0);
    }

    /** Records every listener call with its arguments. */
    private ClientListener listener() {
        return (ClientListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ClientListener.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        StringBuilder event = new StringBuilder(method.getName());
                        if (args != null && args.length > 0 && args[0] instanceof List) {
                            for (Object presentation : (List<?>) args[0]) {
                                event.append(' ').append(((Presentation) presentation).getMessages().get(0).getSentence());
                            }
                        } else if (args != null && args.length > 0) {
                            event.append(' ').append(args[0]);
                        }
                        mEvents.add(event.toString());
                        return null;
                    }
                });
    }

    /** The loopback recipe server: repeats the sentence it was given and ends the dialog. */
    private void answer(HttpExchange exchange) throws IOException {
        MethodInvocationMessage invocation =
                (MethodInvocationMessage) mSerializer.deserialize(read(exchange.getRequestBody()), SAgentMessage.class);
        Object result = null;
        String method = invocation.getMethod().getName();
        if ("execute".equals(method)) {
            RecipeProcessorContext context = (RecipeProcessorContext) invocation.getArguments()[0];
            String sentence = context.getDialogContainer().getInput().getSentence();
            Event event = context.getDialogContainer().getInput().hasEvent() ? context.getDialogContainer().getInput().getEvent() : null;
            mServerLog.add(event == null ? "execute " + sentence : "event " + event.getEventType());
            mServerLog.add("unit " + context.getDialogContainer().getClientAppInfo().getTemperatureUnit());
            DialogOutputObject output = context.getDialogContainer().getOutput();
            output.addSimpleMessage("You said " + sentence + ".");
            // An alarm needs a time, so that dialog waits for the user after two sentences.
            if (sentence != null && sentence.contains("alarm")) {
                output.addSimpleMessage("For what time?");
                output.setState(DialogState.WAIT_USER);
            } else {
                output.setState(DialogState.DONE);
            }
            context.setComponentConfigItem(new ComponentConfigItem(ComponentConfigItemType.RECIPE,
                    RecipeComponentConfigItemId.CLOCK, 1, 1, 1, null));
            result = context;
        } else if ("getRecipeServiceInfo".equals(method)) {
            mServerLog.add(method);
            RecipeServiceInfo info = new RecipeServiceInfo();
            info.setServiceNotice(new ServiceNotice(ServiceNotice.ResultType.SUCCEEDED, new ArrayList<ServiceNoticeItem>()));
            result = info;
        } else if ("logging".equals(method)) {
            Object log = invocation.getArguments()[0];
            if (log instanceof SAgentClientLoggingLog) {
                mServerLog.add("logging " + ((SAgentClientLoggingLog) log).getEvent());
            }
        } else {
            mServerLog.add(method);
        }
        byte[] body = mSerializer.serialize(new MethodReturnMessage(invocation, result), SAgentMessage.class)
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static TextToSpeech awaitPlatformEngine() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowTextToSpeech.getLastTextToSpeechInstance() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    /** Runs the main looper, as the app's main thread does, until the condition holds. */
    private void await(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + what + " in " + mEvents + " / " + mServerLog);
    }

    private void awaitEvent(final String prefix) throws Exception {
        await(prefix, () -> {
            synchronized (mEvents) {
                for (String event : mEvents) {
                    if (event.startsWith(prefix)) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Test
    public void typedSentenceIsAnsweredAndSpoken() throws Exception {
        mManager.setUserId("what time is it");
        awaitEvent("onStateChanged SPEAKING");

        assertTrue(mServerLog.toString(), mServerLog.contains("execute what time is it"));
        assertTrue(mEvents.toString(), mEvents.contains("onPresentations You said what time is it."));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("You said what time is it.", shadowOf(tts).getLastSpokenText());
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
        assertEquals("I’m listening.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("set an alarm")));
        shadowOf(recognizer).triggerOnResults(results);
        awaitEvent("onStateChanged SPEAKING");
        assertTrue(mServerLog.toString(), mServerLog.contains("execute set an alarm"));
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        assertEquals(Arrays.asList("You said set an alarm.", "For what time?"), spoken.subList(spoken.size() - 2, spoken.size()));

        // The dialog waits for the user: once both sentences are spoken, it listens again.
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
        long deadline = System.currentTimeMillis() + 15000;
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
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(2, shadowOf(tts).getSpokenTextList().size() - shadowOf(tts).getSpokenTextList().indexOf("You said hello."));
        // Stop speech while it is still speaking.
        mBinder.enableFeature(SESSION, true);
        awaitState(ClientState.STOPPED);
        await("repeat log", () -> mServerLog.contains("logging CLIENT_UI_REPEAT"));
        assertEquals(2, Collections.frequency(mEvents, "onPresentations You said hello."));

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
        mManager.setUserId("weather");
        awaitEvent("onStateChanged SPEAKING");

        assertTrue(mServerLog.toString(), mServerLog.contains("unit FAHRENHEIT"));
        Bundle params = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void eventFeedbackServiceInfoAndHeadset() throws Exception {
        // A dialog event, as it arrives over the binder.
        Map<String, String> values = new HashMap<String, String>();
        values.put("EVENT_TYPE", "ALARM");
        Parcel parcel = Parcel.obtain();
        new JsonParcelable(new Event(values)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        mBinder.sendDialogEvent(SESSION, EventParcelable.CREATOR.createFromParcel(parcel), null);
        awaitEvent("onPresentations");
        assertTrue(mServerLog.toString(), mServerLog.contains("event ALARM"));

        // Negative feedback on an answer goes to the feedback service.
        mBinder.setJsonValue(SESSION, new JsonParcelable(new FeedbackInfo(FeedbackInfo.FeedbackType.USER,
                "weather", "id-1", "wrong place")));
        await("feedback", () -> mServerLog.contains("putFeedback"));

        // The service notice request is answered through the client manager's listener.
        mBinder.getSettings(SESSION);
        awaitEvent("onServiceNotice");
        assertTrue(mServerLog.contains("getRecipeServiceInfo"));

        // No headset is connected.
        assertEquals(HeadsetConnectionState.DISCONNECTED, mManager.getSessionState().getConnectionState());
    }

    @Test
    public void serverDownIsReportedAsError() throws Exception {
        mServer.stop(0);
        mManager.setUserId("hello");
        awaitEvent("onError3");

        assertTrue(mEvents.toString(), mEvents.contains("onError3 COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION"));
    }
}
