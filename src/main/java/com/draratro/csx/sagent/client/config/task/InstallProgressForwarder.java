/*
 * Adapts ProgressListener so that each percent value goes to every listener of the task's manager,
 * tagged with the task's name.
 */
package com.draratro.csx.sagent.client.config.task;

import com.draratro.csx.sagent.client.d.install.progress.ProgressListener;

// Forward progress update to listeners
final class InstallProgressForwarder implements ProgressListener {

    final ConfigInstallTask task;

    InstallProgressForwarder(ConfigInstallTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(int percent) {
        // The listener list is read at call time, so a listener added mid-task is included.
        for (ConfigTaskListener l : this.task.manager.listeners) {
            l.onProgress(task.taskName, percent);
        }
    }
}
