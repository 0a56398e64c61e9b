/*
 * Bound Android service that receives messages through a Messenger backed by ExtensionHandler on
 * its own HandlerThread. onCreate must build the thread, handler and messenger before onBind hands
 * out the binder. onDestroy detaches the status listener and queues a ShutdownTask, so the current
 * control is stopped and the looper quits on the handler thread itself.
 */
package com.miravik.extension;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

public class ExtensionService extends Service implements ConnectionStatusListener {
    ExtensionHandler mIncomingHandler;
    private Messenger mReceivingMessenger;

    @Override
    public IBinder onBind(Intent intent) {
        String msg = ExtensionService.class.getSimpleName() + " onBind";
        ExtensionLogger.logTrace();
        // Any exception gives a null binder, so the client receives no binder.
        try {
            return this.mReceivingMessenger.getBinder();
        } catch (Exception e) {
            String errorMsg = "onBind Exception: " + e;
            ExtensionLogger.logError();
            return null;
        }
    }

    @Override
    public void onConnectionStatus(int i, String str) {
        String msg = ExtensionService.class.getSimpleName() + " onConnectionStatus" + i + " " + str;
        ExtensionLogger.logTrace();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String msg = ExtensionService.class.getSimpleName() + " onCreate";
        ExtensionLogger.logTrace();
        HandlerThread handlerThread = new HandlerThread("ExtensionServiceBgThread", 10);
        handlerThread.start();
        // Exceptions thrown while messages are handled on this thread reach CrashHandler.
        handlerThread.setUncaughtExceptionHandler(new CrashHandler(this));
        this.mIncomingHandler = new ExtensionHandler(this, handlerThread.getLooper());
        // The service receives connection status callbacks itself and only traces them.
        this.mIncomingHandler.setListener(this);
        this.mReceivingMessenger = new Messenger(this.mIncomingHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String msg = ExtensionService.class.getSimpleName() + " onDestroy";
        ExtensionLogger.logTrace();
        // Cleared first, so status messages still queued no longer reach the destroyed service.
        this.mIncomingHandler.clearListener();
        try {
            // Posted rather than run here, so shutdown happens after messages already queued on
            // the handler thread.
            this.mIncomingHandler.post(new ShutdownTask(this));
        } catch (Exception e) {
            String errorMsg = "onDestroy Exception: " + e;
            ExtensionLogger.logError();
        }
    }
}
