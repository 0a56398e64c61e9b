/*
 * Gives one package name a handle on an install task that is created by reflection and then shared
 * by every session built with the same task class. Each operation forwards to that task with the
 * package name. The session keeps at most one listener registered on it, removed on replace or
 * close. Calls such as abort reach the same task object that other sessions of that class hold.
 */
package com.draratro.csx.sagent.client.d.session;

import android.content.Context;

import com.draratro.csx.sagent.client.config.task.ConfigTaskListener;
import com.draratro.csx.sagent.client.config.task.InstallCheckerBase;
import com.draratro.csx.sagent.client.d.install.error.InstallException;
import com.draratro.csx.sagent.client.d.install.state.InstallStatus;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client session for one archive. Delegates the status check, download, update and
 * removal to an install task that is shared per task class
 */
public class ClientSession implements Closeable {

    /**
     * Static for the process and keyed by task class. Entries are never removed, so the first task
     * created for a class is reused from then on.
     */
    private static final Map<Class<? extends InstallCheckerBase>, InstallCheckerBase> taskCache =
            new ConcurrentHashMap<Class<? extends InstallCheckerBase>, InstallCheckerBase>();

    /**
     * Makes the get-then-put below a single step, so two sessions created at once cannot each
     * build a task for the same class; the concurrent map alone would not ensure that.
     */
    private static final Object cacheLock = new Object();

    private final String packageName;

    private ConfigTaskListener progressListener;

    private final InstallCheckerBase installTask;

    public ClientSession(Context appContext, Context context, String packageName, Class<? extends InstallCheckerBase> checkerTask)
    {
        this.packageName = packageName;

        synchronized (cacheLock) {
            InstallCheckerBase task = taskCache.get(checkerTask);
            if (task == null) {
                try {
                    // Requires a public constructor taking two Contexts. Later sessions for a
                    // cached class reuse this instance, so their own appContext and context are
                    // ignored.
                    task = checkerTask.getConstructor(Context.class, Context.class).newInstance(appContext,
                            context);
                    taskCache.put(checkerTask, task);
                } catch (IllegalArgumentException e) {
                    throw new RuntimeException(e);
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }
            }
            this.installTask = task;
        }
    }

    public final void runPrepare(boolean verify, boolean autoDownload) {
        installTask.checkAsync(packageName, verify, autoDownload);
    }

    public final void abort() {
        installTask.abort();
    }

    public final void setProgressListener(ConfigTaskListener listener) {
        // The previous listener is detached before the new one is attached; passing null only
        // detaches.
        if (progressListener != null) {
            installTask.removeListener(progressListener);
        }
        progressListener = listener;
        if (progressListener != null) {
            installTask.addListener(progressListener);
        }
    }

    @Override
    public void close() {
        // Detaches the listener from the shared task but leaves it stored in the field.
        if (progressListener != null) {
            installTask.removeListener(progressListener);
        }
    }

    public final InstallStatus getInstallStatus() throws InstallException, InterruptedException {
        return installTask.runCheck();
    }

    public final void runDownload() {
        installTask.startInstall(packageName);
    }

    public final void runRemove() {
        installTask.startRemove(packageName);
    }

    public final void runUpdate() {
        installTask.startUpdate(packageName);

    }
}
