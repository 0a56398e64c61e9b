package com.draratro.csx.sagent.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import com.draratro.csx.sagent.client.aidl.DataInstallErrorParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallStateParcelable;
import com.draratro.csx.sagent.client.aidl.DeviceCapabilityParcelable;
import com.draratro.csx.sagent.client.aidl.DialogTypeParcelable;
import com.draratro.csx.sagent.client.aidl.FakeClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.display.ScreenDensity;
import com.draratro.csx.sagent.client.display.ScreenDensityHolder;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.util.common.DialogType;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.component_config.ComponentConfigId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The client manager bound to a test binder: session, commands, callbacks and failures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SAgentClientManagerTest {
    private static final String SESSION = "session";

    private final List<String> mEvents = new ArrayList<String>();
    private Application mApp;
    private FakeClientManagerService mService;
    private Intent mIntent;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mService = new FakeClientManagerService();
        mIntent = new Intent(IClientManagerService.class.getName()).setPackage(mApp.getPackageName());
        // The binder looks remote, so every call goes through the Proxy, a Parcel and the Stub.
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(mIntent,
                new ComponentName(mApp, "com.draratro.csx.sagent.client.service.lib.SAgentClientService"),
                mService.asRemote());
    }

    @After
    public void tearDown() {
        try {
            ClientManagerRegistry.dispose(SESSION);
        } catch (SAgentException e) {
            // detach reports a manager that never connected; the binding is released anyway.
        }
    }

    /** Records every listener call as "name[args]", and fails when it is off the main thread. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            mEvents.add(method.getName() + (args == null ? "[]" : Arrays.asList(args).toString()));
            return null;
        });
    }

    private ClientCallback connect() {
        ClientCallback manager = ClientManagerRegistry.create(mApp, SESSION, null, recorder(ClientListener.class));
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void opensAndClosesASession() {
        ClientCallback manager = connect();
        assertEquals(Collections.singletonList("registerCallback[" + SESSION + "]"), mService.mCalls);
        assertEquals(Collections.singletonList("onActionResult[" + manager + "]"), mEvents);
        assertSame(manager, ClientManagerRegistry.get(SESSION));

        ClientManagerRegistry.dispose(SESSION);
        assertEquals("stopService[" + SESSION + "]", mService.mCalls.get(1));
        assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());
        assertNull(ClientManagerRegistry.get(SESSION));
    }

    @Test
    public void aRefusedRegistrationReachesTheListener() {
        mService.mResult = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_SESSION_NAME_INVALID);
        connect();
        assertEquals(Collections.singletonList("onError3[SERVICE_SESSION_NAME_INVALID]"), mEvents);
    }

    @Test
    public void commandsReachTheMatchingServiceMethod() {
        ClientCallback m = connect();
        mService.mCalls.clear();
        m.setTimerAvailable(true);
        m.startSession();
        m.startListening();
        m.setSpeechSpeed(1.5f);
        m.clearState();
        m.enableMicrophone();
        m.disableMicrophone();
        m.playSound();
        m.stopSound();
        m.reconnect();
        m.startSpeaking();
        m.stopSpeaking();
        m.resetAudio();
        m.setAudioMode(3);
        m.setUserId("what time is it");
        m.setTemperatureUnit(TemperatureUnit.FAHRENHEIT);
        ClientState update = new ClientState();
        update.extras = Collections.singletonMap("SCHEDULE", "RECIPE_PRIVACY_ALLOW_ALL");
        m.sendClientState(update);
        m.cancelListening();
        m.stopListening();
        m.endSession();
        m.dismissDialog();
        assertEquals(Arrays.asList("enableFeature[session, true]", "disableFeature[session, false]",
                "resumeService[session]", "setFloatValue[session, 1.5]", "setTimeout[session, 5000]",
                "setFlags[session, true, true]", "stopSpeech[session]", "finishSession[session]", "getStatus[session]",
                "cancelRequest[session]", "clearCache[session]", "refreshService[session]", "resetService[session]",
                "setPriority[session, 3]", "showDialog[session, what time is it]",
                "setTemperatureUnit2[session, FAHRENHEIT]", "updateService[session, {SCHEDULE=RECIPE_PRIVACY_ALLOW_ALL}]",
                "getVersion[session]", "getSettings[session]", "getCapabilities[session]", "pauseService[session]"),
                mService.mCalls);

        // Calls with an out parameter return what the service filled in.
        assertTrue(m.isInitialized());
        assertEquals(HeadsetConnectionState.DISCONNECTED, m.getSessionState().getConnectionState());
    }

    @Test
    public void sessionConfigInitializesTheService() {
        ComponentConfigList config = new ComponentConfigList(ComponentConfigId.fromName("main"),
                new ArrayList<ComponentConfigItem>());
        ClientCallback m = ClientManagerRegistry.create(mApp, SESSION, config, recorder(ClientListener.class));
        shadowOf(Looper.getMainLooper()).idle();
        m.setSessionConfig(new SessionConfig(Locale.JAPAN, Locale.JAPAN, Locale.JAPAN, "A3", "00:11:22:33:44:55"));
        assertEquals(Arrays.asList("registerCallback[session]", "setComponentConfig[]",
                "initService[session, " + mApp.getPackageName() + ", ja_JP, A3, 00:11:22:33:44:55, main, 2]"),
                mService.mCalls);
    }

    @Test
    public void callbacksReachTheListenersOnTheMainThread() throws Exception {
        ClientCallback manager = connect();
        manager.setUserSettings(recorder(ClientStateListener.class));
        mEvents.clear();
        // The service's view of the client: a proxy over the manager's binder.
        IClientManagerServiceCallback cb = IClientManagerServiceCallback.Stub.asInterface(
                FakeClientManagerService.remote((Binder) manager));
        cb.onStateChanged(new SAgentClientStateParcelable(com.draratro.csx.sagent.client.core.state.ClientState.SPEAKING));
        cb.onRecognizerResult("sentence-1", "hello");
        cb.onRecognizerError("ERROR_NO_MATCH");
        cb.onRecognizerRmsChanged(7);
        cb.onError(new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_TIMEOUT));
        cb.onStartRecognitionSound();
        cb.onRecognizerReadyForSpeech();
        cb.onRecognizerBeginningOfSpeech();
        cb.onTtsUtteranceCompleted();
        cb.onInitializeCompleted();
        cb.onDialogTypeChanged(new DialogTypeParcelable(DialogType.TINY_DISP));
        cb.onDeviceCapabilityChanged(new DeviceCapabilityParcelable(new ScreenDensityHolder(ScreenDensity.TINY)));
        cb.onDataInstallProgress(true, 40);
        cb.onDataInstallStateChanged(true, new DataInstallStateParcelable(InstallState.INSTALLED_CAN_UPDATE));
        cb.onDataCheckError(false, new DataInstallErrorParcelable(UpdateErrorCode.BUSY));
        cb.onDataInstallError(false, new DataInstallErrorParcelable(UpdateErrorCode.FILE_SPACE_FULL));
        cb.onListeningChanged(true);
        assertTrue("callbacks are posted, not run on the binder thread", mEvents.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onStateChanged[SPEAKING]", "onText[hello]", "onMessage[ERROR_NO_MATCH]",
                "onProgress[7]", "onError3[SERVICE_TIMEOUT]", "onConnected[]", "onDisconnected[]",
                "onRecognitionStart[]", "onIdle[]", "onStart[]", "onDialogShown[TINY_DISP]"),
                mEvents.subList(0, 11));
        assertTrue(mEvents.get(11).startsWith("onDeviceCapabilityChanged["));
        assertEquals(Arrays.asList("setVolume[true, 40]", "onNoticeResult[true, INSTALLED_CAN_UPDATE]",
                "onCheckFailed[false, BUSY]", "onDownloadFailed[false, FILE_SPACE_FULL]", "setListening[true]"),
                mEvents.subList(12, mEvents.size()));
    }

    @Test
    public void failedCallsBecomeSAgentExceptions() {
        // Not connected yet: the bind is posted, so the manager has no service.
        ClientCallback manager = ClientManagerRegistry.create(mApp, SESSION, null, recorder(ClientListener.class));
        assertCode(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, manager::startSession);
        shadowOf(Looper.getMainLooper()).idle();

        mService.mResult = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_NOT_INITIALIZED);
        assertCode(SAgentErrorCode.SERVICE_NOT_INITIALIZED, () -> manager.setTimerAvailable(false));
        mService.mResult = null;
        assertCode(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, manager::startListening);
        mService.mDead = true;
        assertCode(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, manager::clearState);
        assertCode(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, manager::isInitialized);

        // A bind the system refuses fails at once.
        mService.mDead = false;
        ClientManagerRegistry.dispose(SESSION);
        shadowOf(mApp).declareActionUnbindable(mIntent.getAction());
        assertCode(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION,
                () -> ClientManagerRegistry.create(mApp, SESSION, null, recorder(ClientListener.class)));
    }

    private static void assertCode(SAgentErrorCode expected, Runnable call) {
        try {
            call.run();
            fail("no SAgentException");
        } catch (SAgentException e) {
            assertEquals(expected, e.getErrorCode());
        }
    }
}
