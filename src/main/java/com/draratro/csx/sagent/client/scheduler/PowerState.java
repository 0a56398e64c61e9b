/*
 * Immutable snapshot passed to Scheduler.canRun; TaskRunnable fills connected from
 * NetworkHelper.isConnected, so it holds network connectivity.
 */
package com.draratro.csx.sagent.client.scheduler;

import com.draratro.csx.sagent.util.battery.BatteryStatus;

/**
 * Summary of power state read from system source.
 */
public final class PowerState {

    public final BatteryStatus batteryStatus;

    public final boolean connected;

    public PowerState(final BatteryStatus status, final boolean connected) {
        this.batteryStatus = status;
        this.connected = connected;
    }

}
