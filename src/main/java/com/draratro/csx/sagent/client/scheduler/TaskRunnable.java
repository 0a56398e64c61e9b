/*
 * Runs one scheduling pass: it gathers battery status and network connectivity, then lets a
 * freshly created Scheduler decide whether to run now.
 */
package com.draratro.csx.sagent.client.scheduler;

import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.battery.BatteryStatusReader;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

final class TaskRunnable implements Runnable {

    final BackgroundService service;

    TaskRunnable(final BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        final BatteryStatus status = BatteryStatusReader.readStatus(service.mContext);
        final boolean connected = new NetworkHelper(service.mContext).isConnected();
        final PowerState powerState = new PowerState(status, connected);

        final Scheduler scheduler = service.createScheduler();
        // When the scheduler allows a run, it receives the defer callback to call later if needed.
        // Otherwise the pass defers at once, which arms the hourly alarm and stops the service.
        if (scheduler.canRun(powerState)) {
            scheduler.schedule(service.mDeferCallback);
        } else {
            service.mDeferCallback.onDeferred();
        }
    }

}
