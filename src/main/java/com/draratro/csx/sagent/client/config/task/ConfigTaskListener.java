/*
 * Callbacks sent by the config tasks. In the install and remove tasks shown, each run sends one
 * start callback, then exactly one of succeeded, failed or interrupted. The install task also
 * sends progress callbacks between the start and the result.
 */
package com.draratro.csx.sagent.client.config.task;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.d.install.state.InstallStatus;

/*
 * Receives start, progress and result callbacks of the config tasks.
 * Each callback gets the name of the task it belongs to.
 */
public interface ConfigTaskListener {

    void onCheckStart(String taskName);

    void onUpdateStart(String taskName);

    void onInstallStart(String taskName);

    void onRemoveStart(String taskName);

    void onUpdateFailed(String taskName, UpdateErrorCode errorCode);

    void onDownloaded(String taskName, InstallStatus status);

    void onRemoveSucceeded(String taskName);

    void onCheckInterrupted(String taskName);

    void onUpdateSucceeded(String taskName);

    void onInstallSucceeded(String taskName);

    void onRemoveInterrupted(String taskName);

    void onUpdateInterrupted(String taskName);

    void onInstallInterrupted(String taskName);

    void onCheckFailed(String taskName, UpdateErrorCode errorCode);

    void onRemoveFailed(String taskName, UpdateErrorCode errorCode);

    /**
     * The error code is taken from the InstallException that ended the install, including BUSY
     * when another task holds the manager.
     */
    void onInstallFailed(String taskName, UpdateErrorCode errorCode);

    /**
     * From the install task, percent values rise from 10 to 100 and are delivered through
     * InstallProgressForwarder.
     */
    void onProgress(String taskName, int percent);
}
