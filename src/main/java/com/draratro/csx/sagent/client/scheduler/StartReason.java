package com.draratro.csx.sagent.client.scheduler;

/**
 * Any broadcast action other than boot or power-connected maps to SCHEDULED_TASK.
 */
public enum StartReason {

    /**
     * Device is turned on.
     */
    BOOT_COMPLETED,

    /**
     * Power cable is connected.
     */
    POWER_CONNECTED,

    /**
     * Scheduling task started.
     */
    SCHEDULED_TASK,

}
