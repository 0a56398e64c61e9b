package com.draratro.csx.sagent.client.d.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.draratro.csx.sagent.client.config.task.ConfigTaskListener;
import com.draratro.csx.sagent.client.config.task.InstallCheckerBase;
import com.draratro.csx.sagent.client.d.fetch.FetchException;
import com.draratro.csx.sagent.client.d.fetch.HttpContentSource;
import com.draratro.csx.sagent.client.d.install.state.InstallStatus;
import com.draratro.csx.sagent.client.status.InstallState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The TTS-data install session against the loopback TtsDataServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientSessionTest {

    /** Install config URI of the test executors, read when their task is built. */
    static String sConfigUri;

    /** An executor as the service's, with its install config on the loopback server. */
    public static class Executor extends InstallCheckerBase {
        public Executor(Context context, Context fallback) {
            super(context, fallback, sConfigUri, "voice",
                    new File(context.getFilesDir(), "tts-data").getPath(),
                    new File(context.getFilesDir(), "tts-data-download").getPath(),
                    context.getCacheDir().getPath());
        }
    }

    // Sessions share one task per executor class, so each test has its own class.
    public static class ErrorExecutor extends Executor {
        public ErrorExecutor(Context context, Context fallback) {
            super(context, fallback);
        }
    }

    public static class AbortExecutor extends Executor {
        public AbortExecutor(Context context, Context fallback) {
            super(context, fallback);
        }
    }

    public static class UpperCaseExecutor extends Executor {
        public UpperCaseExecutor(Context context, Context fallback) {
            super(context, fallback);
        }
    }

    private Context mContext;
    private TtsDataServer mServer;
    private final BlockingQueue<String> mEvents = new LinkedBlockingQueue<String>();

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        mServer = new TtsDataServer("voice");
        sConfigUri = mServer.configUri;
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** A session whose listener records each event as "name" or "name:argument". */
    private ClientSession open(Class<? extends InstallCheckerBase> executor) {
        ClientSession session = new ClientSession(mContext, mContext, "pkg", executor);
        session.setProgressListener((ConfigTaskListener) Proxy.newProxyInstance(
                ConfigTaskListener.class.getClassLoader(), new Class<?>[] {ConfigTaskListener.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "recorder";
                    }
                    Object arg = args.length > 1 ? args[1] : null;
                    mEvents.add(method.getName() + (arg instanceof InstallStatus ? ":" + ((InstallStatus) arg).state
                            : arg != null ? ":" + arg : ""));
                    return null;
                }));
        return session;
    }

    /** Events up to and including the first that starts with one of the task's end names. */
    private List<String> until(String task) throws InterruptedException {
        List<String> seen = new ArrayList<String>();
        while (true) {
            String event = mEvents.poll(60, TimeUnit.SECONDS);
            assertNotNull("no end event of " + task + " after " + seen, event);
            seen.add(event);
            if (event.matches("on" + task + "(Succeeded|Failed|Interrupted).*")
                    || (task.equals("Check") && event.startsWith("onDownloaded"))) {
                return seen;
            }
        }
    }

    private static String last(List<String> events) {
        return events.get(events.size() - 1);
    }

    @Test
    public void checkDownloadUpdateAndRemoveTheVoiceData() throws Exception {
        ClientSession session = open(Executor.class);
        File data = new File(mContext.getFilesDir(), "tts-data");

        session.runPrepare(true, true);
        assertEquals("onDownloaded:" + InstallState.NOT_INSTALLED_MUST_DOWNLOAD, last(until("Check")));

        // The archive comes in 100 KiB ranges, with progress from 10 to 100.
        session.runDownload();
        List<String> download = until("Install");
        assertEquals("onInstallSucceeded", last(download));
        assertEquals(Arrays.asList("bytes=0-102399", "bytes=102400-204799"), mServer.ranges);
        assertTrue(download.containsAll(Arrays.asList("onInstallStart", "onProgress:10", "onProgress:35",
                "onProgress:60", "onProgress:100")));
        assertEquals(InstallState.NOT_INSTALLED_MUST_UPDATE, session.getInstallStatus().state);

        session.runUpdate();
        assertEquals("onUpdateSucceeded", last(until("Update")));
        assertArrayEquals(mServer.voice, Files.readAllBytes(new File(data, "voice.dat").toPath()));
        assertTrue(new File(data, "lex/dict.txt").isFile());
        assertFalse(new File(mContext.getFilesDir(), "tts-data-download/voice.dat").exists());
        session.runPrepare(true, true);
        assertEquals("onDownloaded:" + InstallState.INSTALLED_NO_DOWNLOAD, last(until("Check")));

        // A file changed in place keeps its length, so only the hash check finds it.
        RandomAccessFile file = new RandomAccessFile(new File(data, "voice.dat"), "rw");
        file.write(~mServer.voice[0]);
        file.close();
        assertEquals(InstallState.INSTALLED_NO_DOWNLOAD, session.getInstallStatus().state);
        session.runPrepare(true, false);
        assertEquals("onDownloaded:" + InstallState.NOT_INSTALLED_NO_DOWNLOAD, last(until("Check")));

        session.runRemove();
        assertEquals("onRemoveSucceeded", last(until("Remove")));
        assertFalse(new File(data, "voice.dat").exists());
        assertFalse(new File(data, "data-install-config").exists());
        session.close();
    }

    @Test
    public void abortStopsTheRunningDownload() throws Exception {
        ClientSession session = open(AbortExecutor.class);
        mServer.archiveGate = new CountDownLatch(1);
        session.runDownload();
        assertTrue(mServer.archiveRequested.await(30, TimeUnit.SECONDS));
        session.abort();
        assertEquals("onInstallInterrupted", last(until("Install")));
        mServer.archiveGate.countDown();
        assertFalse(new File(mContext.getFilesDir(), "tts-data-download/data-install-config").exists());
        session.close();
    }

    @Test
    public void failuresReachTheListenerWithTheirCodes() throws Exception {
        ClientSession session = open(ErrorExecutor.class);

        // Nothing downloaded yet: the update has no config to install.
        session.runUpdate();
        assertEquals("onUpdateFailed:DOWNLOADED_CONFIG_FILE_NOT_LOADED", last(until("Update")));

        // The cache cannot hold the archive.
        ShadowStatFs.registerStats(mContext.getCacheDir(), 100, 0, 0);
        session.runDownload();
        assertEquals("onInstallFailed:FILE_SPACE_FULL", last(until("Install")));
        assertTrue(mServer.ranges.isEmpty());

        // No network: both the check and the download say so.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        session.runPrepare(false, true);
        assertEquals("onCheckFailed:NETWORK_DISCONNECTED", last(until("Check")));
        session.runDownload();
        assertEquals("onInstallFailed:NETWORK_DISCONNECTED", last(until("Install")));
        session.close();
    }

    @Test(timeout = 20000)
    public void anUpperCaseRootNameIsReadToItsEndTag() throws Exception {
        mServer.config = mServer.config.replace("sagent-client-data-install-config", "SAGENT-CLIENT-DATA-INSTALL-CONFIG");
        ClientSession session = open(UpperCaseExecutor.class);
        session.runDownload();
        assertEquals("onInstallSucceeded", last(until("Install")));
        session.close();
    }

    @Test
    public void aRangeAnsweredWithTheWholeBodyFailsWithoutWritingTheFile() throws Exception {
        mServer.ignoreRange = true;
        File target = new File(mContext.getCacheDir(), "part.zip");
        byte[] firstChunk = Arrays.copyOf(mServer.zip, 102400);
        Files.write(target.toPath(), firstChunk);
        try {
            new HttpContentSource(mContext, mServer.configUri.replace("/config", "/data.zip"))
                    .downloadTo(target.getPath(), 102400);
            fail("a 200 answer to a ranged request was taken");
        } catch (FetchException expected) {
        }
        assertEquals(Arrays.asList("bytes=102400-204799"), mServer.ranges);
        assertArrayEquals(firstChunk, Files.readAllBytes(target.toPath()));
    }
}
