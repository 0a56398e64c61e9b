/*
 * Handles a deferred pass on the service's Handler. It arms a repeating alarm that later
 * broadcasts back to this service's class through ScheduleReceiver, then stops the service.
 */
package com.draratro.csx.sagent.client.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

final class DeferRunnable implements Runnable {

    final ServiceCallback callback;

    DeferRunnable(final ServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final BackgroundService service = callback.service;

        final Scheduler scheduler = service.createScheduler();
        scheduler.getLastRunTime();

        @SuppressWarnings("unchecked")
        final Class<? extends BackgroundService> serviceClass =
            (Class<? extends BackgroundService>)service.getClass();

        final Context applicationContext = service.getApplicationContext();
        // Reaches this app's concrete ScheduleReceiver by action, with this class name, so the
        // alarm restarts only this service.
        final Intent intent = new Intent(ScheduleReceiver.ACTION_SCHEDULED_TASK);
        intent.setPackage(applicationContext.getPackageName());
        intent.putExtra("EXTRA_SERVICE_CLASS_NAME", serviceClass.getName());
        // The request code is the hash of the class name, so each service class gets its own
        // PendingIntent, and rearming the same class replaces its earlier alarm instead of adding
        // another.
        final PendingIntent pintent = PendingIntent.getBroadcast(service, serviceClass.getName().hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
        // one hour
        final long interval = 3600000L;
        // The first firing comes one interval from now. RTC alarms do not wake a sleeping device,
        // so a firing may wait until the device wakes.
        final long repeatTime = System.currentTimeMillis() + interval;
        ((AlarmManager)service.getSystemService(Context.ALARM_SERVICE))
            .setRepeating(AlarmManager.RTC, repeatTime, interval, pintent);

        service.stopSelf();

    }

}
