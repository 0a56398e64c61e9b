package com.draratro.csx.sagent.client.config.task;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.d.install.error.InstallException;
import com.draratro.csx.sagent.client.d.install.state.InstallChecker;
import com.draratro.csx.sagent.client.d.install.state.InstallStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base class that runs install configuration tasks on a dedicated handler
 * thread.
 */
public abstract class InstallCheckerBase implements Closeable {
    /**
     * Logs under the simple class name, so subclasses log under the same tag.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(InstallCheckerBase.class.getSimpleName());

    /**
     * Guards state in runCheck, abort and every task.
     */
    final Object stateLock = new Object();

    /**
     * Copy-on-write, so adds and removes from other threads never break a task's notification loop.
     */
    final List<ConfigTaskListener> listeners = new CopyOnWriteArrayList<ConfigTaskListener>();

    /**
     * READY means no check is running. runCheck and CheckRunnable set CHECKING while a check runs
     * and always restore READY.
     */
    TaskState state = TaskState.READY;

    final Context appContext;
    final Context fallbackContext;
    final String appId;
    final String threadName;
    final String dataDir;
    final String dataConfigPath;
    final String fallbackDataDir;
    final String fallbackConfigPath;
    final String tempDir;

    private final HandlerThread thread;

    /**
     * Caller thread of a running runCheck, or null. Guarded by stateLock.
     */
    private Thread syncCheckThread;

    /**
     * Starts the thread lazily on the first post. getLooper waits until the started thread has its
     * looper. After close(), start() on the finished thread throws IllegalThreadStateException.
     */
    private static void post(HandlerThread handlerThread, Runnable runnable) {
        synchronized (handlerThread) {
            if (!handlerThread.isAlive()) {
                handlerThread.start();
            }
        }
        new Handler(handlerThread.getLooper()).post(runnable);
    }

    /**
     * Config paths derive from the directories, e.g. "/d" gives "/d/data-install-config". The
     * thread is created here but not started.
     */
    public InstallCheckerBase(Context context, Context fallback, String theAppId, String theThreadName, String theDataDir, String theFallbackDataDir, String theTempDir) {
        appContext = context;
        fallbackContext = fallback;
        appId = theAppId;
        threadName = theThreadName;
        dataDir = theDataDir;
        dataConfigPath = dataDir + "/data-install-config";
        fallbackDataDir = theFallbackDataDir;
        fallbackConfigPath = fallbackDataDir + "/data-install-config";
        tempDir = theTempDir;

        thread = new HandlerThread(threadName);
    }

    public final void addListener(ConfigTaskListener listener) {
        listeners.add(listener);
    }
    
    public final void removeListener(ConfigTaskListener listener) {
        listeners.remove(listener);
    }


    /**
     * Asynchronously executes the task with archives specified in
     * the configuration file.
     *
     * @param configFilePath  The path of the configuration file
     */
    public final void startInstall(String configFilePath) {
        // Every start method and checkAsync share one handler thread, so tasks run one at a time
        // in posting order.
        post(thread, new ConfigInstallTask(this, configFilePath));
    }

    /**
     * Asynchronously executes the task with archives specified in
     * the configuration file.
     *
     * @param configFilePath  The path of the configuration file
     */
    public final void startUpdate(String configFilePath) {
        post(thread, new ConfigUpdateTask(this, configFilePath));
    }

    /**
     * Asynchronously executes the task with archives specified in
     * the configuration file.
     *
     * @param configFilePath  The path of the configuration file
     */
    public final void startRemove(String configFilePath) {
        post(thread, new ConfigRemoveTask(this, configFilePath));
    }

    /**
     * Aborts the task if not finished.
     */
    public final void abort() {
        synchronized (stateLock) {
            // Interrupts only while a check is marked in progress. The running check then ends
            // with InterruptedException.
            if (state != TaskState.READY) {
                if (syncCheckThread != null) {
                    syncCheckThread.interrupt();
                } else {
                    thread.interrupt();
                }
            }
        }
    }

    /**
     * Checks the install status. This is called synchronously.
     */
    public final InstallStatus runCheck() throws InstallException, InterruptedException {
        // Claims the state atomically, so a second concurrent check gets BUSY instead of running
        // in parallel.
        synchronized (stateLock) {
            if (state != TaskState.READY) {
                throw new InstallException(UpdateErrorCode.BUSY);
            }
            state = TaskState.CHECKING;
            syncCheckThread = Thread.currentThread();
        }
        try {
            // Runs on the caller's thread with force and full checks both off.
            return InstallChecker.checkInstallStatus(appContext, fallbackContext, threadName, appId, dataConfigPath, fallbackConfigPath, dataDir, fallbackDataDir, false, false);
        } catch (InstallException e) {
            throw e;
        } finally {
            // Reset on every path, including failures, so later checks are not stuck at BUSY.
            synchronized (stateLock) {
                syncCheckThread = null;
                state = TaskState.READY;
            }
        }
    }

    /**
     * Checks the install status. This is called asynchronously.
     * @param configPath The data config install path.
     */
    public final void checkAsync(String configPath, boolean forceCheck, boolean fullCheck) {
        post(thread, new CheckRunnable(this, configPath, forceCheck, fullCheck));
    }

    @Override
    public final void close() {
        /// Close HandlerThread.
        thread.quit();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // An interrupt during join is swallowed, and close returns without waiting further.
            e.toString();
        }
    }
}
