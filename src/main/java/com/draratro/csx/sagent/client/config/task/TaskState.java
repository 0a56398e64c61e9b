/*
 * State of the shared manager. A task starts only from READY and returns the manager to it when
 * finished.
 */
package com.draratro.csx.sagent.client.config.task;

enum TaskState {
    READY, CHECKING, DOWNLOADING, UPDATING, REMOVING
}
