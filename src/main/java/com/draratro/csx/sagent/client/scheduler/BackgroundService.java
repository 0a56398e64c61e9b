/*
 * Base service that runs one scheduling pass per start command on a Handler created in onCreate.
 * TaskRunnable checks battery and network, and the subclass's Scheduler either runs the work or
 * defers it. A deferral arms an hourly alarm and stops the service.
 */
package com.draratro.csx.sagent.client.scheduler;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.draratro.csx.sagent.common.util.ContextHolder;

/**
 * Abstract superclass for service which performs background task.
 */
public abstract class BackgroundService extends Service {

    final Logger mLogger = LoggerFactory.getLogger(BackgroundService.class);

    DeferCallback mDeferCallback;

    private Runnable mTaskRunnable;

    Handler mHandler;

    public ContextHolder mContext;

    /**
     * Create scheduler object suitable for this service.
     * @return scheduler
     */
    protected abstract Scheduler createScheduler();

    /**
     * The defer callback and the task runnable both keep this service and read mHandler and
     * mContext, which exist only after onCreate.
     */
    public BackgroundService() {
        mDeferCallback = new ServiceCallback(this);
        mTaskRunnable = new TaskRunnable(this);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        mHandler = new Handler();
        mContext = new ContextHolder(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Each start posts another pass; START_STICKY asks the system to recreate the service
        // after it is killed.
        mHandler.post(mTaskRunnable);

        return Service.START_STICKY;
    }

}
