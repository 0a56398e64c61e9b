/*
 * Runs one asynchronous install-status check for an InstallCheckerBase, sharing its state field,
 * stateLock and listener list with runCheck, abort and the other tasks. It claims the owner by
 * moving state from READY to CHECKING under the lock, calls InstallChecker.checkInstallStatus with
 * the owner's contexts and paths, then puts state back to READY. Listeners then get onDownloaded
 * with the status, onCheckFailed with an error code, or onCheckInterrupted.
 */
package com.draratro.csx.sagent.client.config.task;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.d.install.error.InstallException;
import com.draratro.csx.sagent.client.d.install.state.InstallChecker;
import com.draratro.csx.sagent.client.d.install.state.InstallStatus;

/**
 * Runnable that checks the install status and notifies the listeners of
 * the result.
 */
final class CheckRunnable implements Runnable {
    /**
     * Supplies the shared lock, state and listeners, plus every context and path argument passed
     * to the check.
     */
    final InstallCheckerBase owner;

    private final String path;
    private final boolean forceCheck;
    private final boolean fullCheck;

    public CheckRunnable(InstallCheckerBase theOwner, String checkPath, boolean force, boolean full) {
        owner = theOwner;
        path = checkPath;
        forceCheck = force;
        fullCheck = full;
    }

    @Override
    public final void run() {
        // Start is announced before the busy test, so a rejected run still sends onCheckStart
        // followed by onCheckFailed with BUSY.
        for (ConfigTaskListener l : owner.listeners) {
            l.onCheckStart(path);
        }
        Exception error = null;
        InstallStatus result = null;
        // The test and the switch to CHECKING share one lock hold, so runCheck or another task
        // cannot also see READY and start at the same time.
        synchronized (owner.stateLock) {
            if (owner.state != TaskState.READY) {
                error = new InstallException(UpdateErrorCode.BUSY);
            } else {
                owner.state = TaskState.CHECKING;
            }
        }
        if (error == null) {
            try {
                result = InstallChecker.checkInstallStatus(owner.appContext, owner.fallbackContext, owner.threadName, owner.appId, owner.dataConfigPath, owner.fallbackConfigPath, owner.dataDir, owner.fallbackDataDir, forceCheck, fullCheck);
            } catch (InstallException e) {
                /// On exception.
                error = e;
            } catch (InterruptedException e) {
                /// On abort.
                error = e;
            } finally {
                // Resetting in finally returns the owner to READY even when the check throws;
                // otherwise every later check would be refused as BUSY.
                synchronized (owner.stateLock) {
                    owner.state = TaskState.READY;
                }
            }
        }
        if (error == null) {
            /// On success.
            for (ConfigTaskListener l : owner.listeners) {
                l.onDownloaded(path, result);
            }
        } else {
            if (error instanceof InstallException) {
                /// On exception.
                InstallException e = InstallException.class.cast(error);
                for (ConfigTaskListener l : owner.listeners) {
                    l.onCheckFailed(path, e.getErrorCode());
                }
            } else if (error instanceof InterruptedException) {
                /// On abort.
                for (ConfigTaskListener l : owner.listeners) {
                    l.onCheckInterrupted(path);
                }
            }
        }
    }
}
