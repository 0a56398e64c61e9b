package com.draratro.csx.sagent.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.draratro.csx.sagent.client.aidl.DataInstallErrorParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.d.session.ClientSession;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.service.lib.tts_data_install.ToshibaG2v3ProductDataInstallExecutor;
import com.draratro.csx.sagent.client.service.lib.tts_data_install.TtsDataInstallCallbackProxy;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A product voice-data install through the service's install proxy, with tts_data_uri_key on the
 * stand-in server's /tts-data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtsDataStandInTest {

    private Context mContext;
    private CoreServerStandIn mServer;
    private int mPort;
    private HandlerThread mThread;
    private final BlockingQueue<String> mEvents = new LinkedBlockingQueue<String>();

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        mServer = new CoreServerStandIn();
        mPort = mServer.start(0);
        PreferenceManager2.acquire(mContext, "pkg").<DebugPreference>getPreference(DebugPreference.class)
                .setStringValue(DebugPreference.TTS_DATA_URL_KEY, "http://127.0.0.1:" + mPort + "/tts-data");
        mThread = new HandlerThread("session");
        mThread.start();
        // The install task of an executor class outlives a test; start without one built on other settings.
        ReflectionHelpers.<Map<?, ?>>getStaticField(ClientSession.class, "taskCache").clear();
    }

    @After
    public void tearDown() {
        mThread.quit();
        mServer.stop();
        PreferenceManager2.release();
    }

    /** Waits for the expected event, or the first error event. */
    private void expect(String expected) throws InterruptedException {
        String event;
        do {
            event = mEvents.poll(60, TimeUnit.SECONDS);
            assertNotNull("no " + expected, event);
        } while (!event.equals(expected) && !event.contains("Error"));
        assertEquals(expected, event);
    }

    @Test
    public void productInstallPutsTheServedPlaceholdersInTtsDataJa() throws Exception {
        IClientManagerServiceCallback callback = (IClientManagerServiceCallback) Proxy.newProxyInstance(
                IClientManagerServiceCallback.class.getClassLoader(), new Class<?>[] {IClientManagerServiceCallback.class},
                (proxy, method, args) -> {
                    Object error = args != null && args.length > 1 && args[1] instanceof DataInstallErrorParcelable
                            ? ((DataInstallErrorParcelable) args[1]).getError() : "";
                    mEvents.add(method.getName() + ":" + error);
                    return null;
                });
        TtsDataInstallCallbackProxy proxy = new TtsDataInstallCallbackProxy(mContext, mContext, "pkg", callback,
                new Handler(mThread.getLooper()), ToshibaG2v3ProductDataInstallExecutor.class);

        proxy.startInstall();
        expect("onMusicPlayingChanged:");
        proxy.startUpdate();
        expect("onNetworkAvailabilityChanged:");
        File data = new File(mContext.getFilesDir(), "tts-data-ja");
        assertTrue(new File(data, "voice-placeholder.txt").isFile());
        assertTrue(new File(data, "dic/dictionary-placeholder.txt").isFile());
        assertFalse(new File(data, "libtts_uselimit.bin").exists());
        assertEquals(InstallState.INSTALLED_NO_DOWNLOAD, proxy.getInstallState().status);
        proxy.close();

        // The development install's asset is the same config, on the default port.
        String served;
        try (InputStream in = new URL("http://127.0.0.1:" + mPort + "/tts-data").openStream()) {
            served = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (InputStream in = mContext.getAssets().open("sagent-client-data-install-config")) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    served.replace("127.0.0.1:" + mPort + "/", "127.0.0.1:8080/"));
        }
    }
}
