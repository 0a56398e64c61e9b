package com.draratro.csx.sagent.client.service.lib.tts_data_install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.draratro.csx.sagent.client.aidl.DataInstallErrorParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallStateParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.d.session.ClientSession;
import com.draratro.csx.sagent.client.d.session.TtsDataServer;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The service's TTS-data commands and the client callbacks they raise, with the install config
 * behind the tts_data_uri_key setting on the loopback TtsDataServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtsDataInstallCallbackProxyTest {

    private Context mContext;
    private TtsDataServer mServer;
    private HandlerThread mThread;
    private final BlockingQueue<String> mEvents = new LinkedBlockingQueue<String>();

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        mServer = new TtsDataServer("toshiba-g2v3-ja", "toshiba-g2v3-ja-test");
        PreferenceManager2.acquire(mContext, "pkg").<DebugPreference>getPreference(DebugPreference.class)
                .setStringValue(DebugPreference.TTS_DATA_URL_KEY, mServer.configUri);
        mThread = new HandlerThread("session");
        mThread.start();
        // One install task per executor class lives for the whole process (and test run); other
        // tests may have built these executors on their own settings, so start without them.
        ReflectionHelpers.<Map<?, ?>>getStaticField(ClientSession.class, "taskCache").clear();
    }

    @After
    public void tearDown() {
        mThread.quit();
        mServer.stop();
        PreferenceManager2.release();
    }

    /** A proxy for session name whose client callback records "method:flag[:value]". */
    private TtsDataInstallCallbackProxy open(String name, Class<?> executor) {
        IClientManagerServiceCallback callback = (IClientManagerServiceCallback) Proxy.newProxyInstance(
                IClientManagerServiceCallback.class.getClassLoader(), new Class<?>[] {IClientManagerServiceCallback.class},
                (proxy, method, args) -> {
                    StringBuilder event = new StringBuilder(name).append(' ').append(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) {
                        event.append(':').append(arg instanceof DataInstallStateParcelable
                                ? ((DataInstallStateParcelable) arg).getState()
                                : arg instanceof DataInstallErrorParcelable ? ((DataInstallErrorParcelable) arg).getError() : arg);
                    }
                    mEvents.add(event.toString());
                    return null;
                });
        return new TtsDataInstallCallbackProxy(mContext, mContext, name, callback, new Handler(mThread.getLooper()), executor);
    }

    /** Events up to and including the given one. */
    private List<String> until(String last) throws InterruptedException {
        List<String> seen = new ArrayList<String>();
        while (seen.isEmpty() || !seen.get(seen.size() - 1).equals(last)) {
            String event = mEvents.poll(60, TimeUnit.SECONDS);
            assertNotNull("no " + last + " after " + seen, event);
            seen.add(event);
        }
        return seen;
    }

    @Test
    public void checkDownloadUpdateAndUninstallThroughTheCallbacks() throws Exception {
        TtsDataInstallCallbackProxy proxy = open("pkg", ToshibaG2v3ProductDataInstallExecutor.class);
        File voice = new File(mContext.getFilesDir(), "tts-data-ja/voice.dat");
        assertEquals(InstallState.NOT_INSTALLED_NO_DOWNLOAD, proxy.getInstallState().status);

        proxy.setInstallOptions(true, true);
        assertEquals("pkg onListeningChanged:true", until("pkg onDataInstallStateChanged:true:NOT_INSTALLED_MUST_DOWNLOAD").get(0));

        proxy.startInstall();
        List<String> download = until("pkg onMusicPlayingChanged:true");
        assertEquals("pkg onSpeakingChanged:true", download.get(0));
        assertTrue(download.contains("pkg onDataInstallProgress:true:60"));

        proxy.startUpdate();
        assertEquals("pkg onThinkingChanged:true", until("pkg onNetworkAvailabilityChanged:true").get(0));
        assertEquals(mServer.voice.length, voice.length());
        assertEquals(InstallState.INSTALLED_NO_DOWNLOAD, proxy.getInstallState().status);

        proxy.startUninstall();
        assertEquals("pkg onScreenLockChanged:true", until("pkg onMicMuteChanged:true").get(0));
        assertFalse(voice.exists());
        proxy.close();
    }

    @Test
    public void failuresReachTheClientAndOtherSessionsSeeThemAsNotTheirs() throws Exception {
        TtsDataInstallCallbackProxy proxy = open("pkg", ToshibaG2v3TestDataInstallExecutor.class);
        TtsDataInstallCallbackProxy other = open("other", ToshibaG2v3TestDataInstallExecutor.class);

        ShadowStatFs.registerStats(mContext.getCacheDir(), 100, 0, 0);
        proxy.startInstall();
        until("pkg onDataInstallError:true:FILE_SPACE_FULL");
        until("other onDataInstallError:false:FILE_SPACE_FULL");

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        other.setInstallOptions(false, true);
        until("pkg onDataCheckError:false:NETWORK_DISCONNECTED");
        proxy.close();
        other.close();
    }
}
