package com.draratro.csx.sagent.client.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receive specified broadcast intent and start specified service.
 *
 * Starts service on the following event.
 * <ul><li>{@link Intent#ACTION_BOOT_COMPLETED}.</li>
 * <li>{@link Intent#ACTION_POWER_CONNECTED}.</li>
 * <li>Task execution on specified period.</li></ul>
 *
 */
public abstract class ScheduleReceiver extends BroadcastReceiver {

    /** Action of the hourly alarm armed by DeferRunnable; a concrete receiver declares it. */
    public static final String ACTION_SCHEDULED_TASK = "com.draratro.csx.sagent.client.scheduler.SCHEDULED_TASK";

    /** Logger. */
    private final Logger mLogger = LoggerFactory.getLogger(ScheduleReceiver.class);

    /**
     * Start service subclass.
     *
     * @param serviceClass Class of service to start
     * @param context {@link Context}
     */
    private static void startService(final Class<? extends BackgroundService> serviceClass,
                                     final Context context) {
        // The explicit intent starts the given class directly.
        final Intent service = new Intent(context, serviceClass);
        context.startService(service);
    }

    /**
     * Get service class.
     *
     * @return service class list
     */
    protected abstract Class<? extends BackgroundService>[] getServiceClasses();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Anything other than boot or power-connected is treated as an alarm from DeferRunnable.
        StartReason reason = StartReason.SCHEDULED_TASK;
        final String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            reason = StartReason.BOOT_COMPLETED;
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            reason = StartReason.POWER_CONNECTED;
        }

        // A scheduled run starts only the service named in the extra. If the extra is missing or
        // matches no class, nothing starts.
        if (reason == StartReason.SCHEDULED_TASK) {
            final String serviceClassName =
                    intent.getStringExtra("EXTRA_SERVICE_CLASS_NAME");
            if (serviceClassName == null) {
                return;
            }
            // Only the first class whose name matches is started.
            for (Class<? extends BackgroundService> serviceClass : getServiceClasses()) {
                if (serviceClass.getName().equals(serviceClassName)) {
                    startService(serviceClass, context);
                    break;
                }
            }
        } else {
            // Boot and power-connected start every listed service.
            for (Class<? extends BackgroundService> serviceClass : getServiceClasses()) {
                startService(serviceClass, context);
            }
        }
    }

}
