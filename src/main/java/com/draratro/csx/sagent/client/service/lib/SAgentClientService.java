/*
 * Android bound service that gives every client one ClientManagerService binder. In onCreate it
 * sets up the shared SSL context factory and chains an exception-log store onto the main thread's
 * uncaught-exception handler. It then builds the binder, using a main-looper Handler, and binds
 * the mail service; onDestroy undoes that binding. Android runs onCreate before onBind, so the
 * binder exists by the time it is returned.
 */
package com.draratro.csx.sagent.client.service.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion.CommunicationReverseInvokerTarget;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerService;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.ClientManagerUtil;
import com.draratro.csx.sagent.client.service.lib.thread_executor.ExceptionLogInstaller;
import com.draratro.csx.sagent.util.ssl.SecureSslContextFactory;

/**
 * SAgentのBinderを生成して返すサービスです。
 *
 */
public final class SAgentClientService extends Service {
    private final Logger mLogger = LoggerFactory.getLogger(SAgentClientService.class);
    /**
     * Built once in onCreate and returned for every bind, whatever the intent says.
     */
    private ClientManagerService mBinder;

    @Override
    public final IBinder onBind(final Intent intent) {
        return mBinder;
    }

    @Override
    public final void onCreate() {
        // The singleton SSL factory is set up with the application context before the binder is
        // built.
        SecureSslContextFactory.getInstance().initialize(getApplicationContext());
        ExceptionLogInstaller mainExceptionLogInstaller;
        mainExceptionLogInstaller = new ExceptionLogInstaller(getApplicationContext(),
                                                              "CLIENT_SERVICE_EXCEPTION_LOG",
                                                              ClientManagerUtil.isDeveloperMode());
        // Only the main thread gets the handler here; if the main thread already has a
        // ChainedUncaughtHandler, installHandler leaves it as it is.
        mainExceptionLogInstaller.installHandler(getMainLooper().getThread());

        // Work posted through this Handler runs on the main thread.
        mBinder = new ClientManagerService(this.getApplicationContext(), new Handler(this.getMainLooper()));
        CommunicationReverseInvokerTarget.bindMailService(this);
    }

    @Override
    public final void onDestroy() {
        // Balances the bindMailService call made in onCreate.
        CommunicationReverseInvokerTarget.unbindMailService();
        super.onDestroy();
    }

    @Override
    public final void onRebind(final Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public final boolean onUnbind(final Intent intent) {
        // The base Service returns false, so Android will not call onRebind for later binds.
        final boolean superResult = super.onUnbind(intent);
        return superResult;
    }

}
