/*
 * Tells the session's remote client callback that engine selection completed, passing the locale
 * parcel of the task reached through the listener. A RemoteException from that call is logged with
 * the current thread ID and not rethrown.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

final class NotifySelectEngineCompletedTask implements Runnable {

    final SelectEngineCallback listener;

    final boolean selected;

    NotifySelectEngineCompletedTask(SelectEngineCallback listener, boolean selected) {
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public final void run() {
        try {
            this.listener.task.session.callback.onSelectEngineCompleted(this.listener.task.localeParcel);
        } catch (RemoteException e) {
            ClientManagerService.LOGGER.error("<{}>onSelectEngineCompleted() run failed",
                    Long.valueOf(Thread.currentThread().getId()), e);
        }
    }
}
