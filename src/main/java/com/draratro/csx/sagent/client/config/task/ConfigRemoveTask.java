/*
 * Removes installed and downloaded config content. It claims the shared manager by moving its
 * state from READY to REMOVING under stateLock, and fails with BUSY otherwise. It then handles the
 * data config and then the downloaded (fallback) config. For each one it loads the config, deletes
 * the config file, and deletes the files that config lists from the matching data directory.
 * Problems reading or deleting a config file are ignored, but failing to delete the listed files
 * stops the task with an error code. The state returns to READY and listeners get one result
 * callback.
 */
package com.draratro.csx.sagent.client.config.task;

import android.content.Context;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.install.config.ConfigException;
import com.draratro.csx.sagent.client.install.config.InstallConfigParser;
import com.draratro.csx.sagent.client.d.install.cleanup.FileCleaner;
import com.draratro.csx.sagent.client.d.install.error.InstallException;

final class ConfigRemoveTask implements Runnable {

    final InstallCheckerBase manager;

    private final String taskName;

    public ConfigRemoveTask(InstallCheckerBase manager, String taskName) {
        this.manager = manager;
        this.taskName = taskName;
    }

    @Override
    public final void run() {
        for (ConfigTaskListener l : this.manager.listeners) {
            l.onRemoveStart(this.taskName);
        }

        Exception error = null;
        synchronized (this.manager.stateLock) {
            if (this.manager.state != TaskState.READY) {
                error = new InstallException(UpdateErrorCode.BUSY);
            } else {
                this.manager.state = TaskState.REMOVING;
            }
        }

        if (error == null) {
            try {
                final Context fallbackContext = this.manager.fallbackContext;
                final String fallbackConfigPath = this.manager.fallbackConfigPath;
                final String dataConfigPath = this.manager.dataConfigPath;
                final String threadName = this.manager.threadName;
                final String fallbackDataDir = this.manager.fallbackDataDir;
                final String dataDir = this.manager.dataDir;

                InstallConfigParser installConfig;
                try {
                    // The config is loaded before its file is deleted because its file list is
                    // needed afterwards. A missing or unreadable config leaves it null, and the
                    // file deletion for that phase is skipped.
                    installConfig = InstallConfigParser.loadFromAssets(fallbackContext, dataConfigPath);
                } catch (ConfigException e) {
                    installConfig = null;
                }
                try {
                    // A config file that cannot be deleted does not stop removal of its listed
                    // files.
                    FileCleaner.deleteFile(dataConfigPath);
                } catch (InstallException e) {
                    // ignored
                }

                if (installConfig != null) {
                    try {
                        FileCleaner.deleteManifestFiles(installConfig, threadName, dataDir);
                    } catch (InstallException e) {
                        // A failure here ends the task before the downloaded config is touched.
                        throw new InstallException(UpdateErrorCode.INSTALLED_CONTENT_FILES_NOT_DELETED);
                    }
                }

                try {
                    // The variable is reused for the downloaded config, so a failure in the first
                    // phase does not affect this load.
                    installConfig = InstallConfigParser.loadFromAssets(fallbackContext, fallbackConfigPath);
                } catch (ConfigException e) {
                    installConfig = null;
                }
                try {
                    FileCleaner.deleteFile(fallbackConfigPath);
                } catch (InstallException e) {
                    // ignored
                }

                // Delete the files listed in the downloaded config
                if (installConfig != null) {
                    try {
                        FileCleaner.deleteManifestFiles(installConfig, threadName, fallbackDataDir);
                    } catch (InstallException e) {
                        throw new InstallException(UpdateErrorCode.DOWNLOADED_CONTENT_FILES_NOT_DELETED);
                    }
                }
            } catch (InstallException e) {
                error = e;
            } catch (InterruptedException e) {
                error = e;
            } finally {
                // Reached only by a task that claimed the manager, so the claim is released on
                // every outcome.
                synchronized (this.manager.stateLock) {
                    this.manager.state = TaskState.READY;
                }
            }
        }

        // send callback
        if (error == null) {
            for (ConfigTaskListener l : this.manager.listeners) {
                l.onRemoveSucceeded(this.taskName);
            }
        } else if (error instanceof InstallException) {
            InstallException installE = InstallException.class.cast(error);
            for (ConfigTaskListener l : this.manager.listeners) {
                l.onRemoveFailed(taskName, installE.getErrorCode());
            }
        } else if (error instanceof InterruptedException) {
            for (ConfigTaskListener l : this.manager.listeners) {
                l.onRemoveInterrupted(this.taskName);
            }
        }
    }
}
