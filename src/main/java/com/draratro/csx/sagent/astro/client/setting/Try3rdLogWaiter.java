/*
 * Background poller used by SAgentClientOobeTry3rdActivity.onStart when the client manager is not
 * yet initialized. Every 200 ms it checks the manager; once the manager is ready, it installs a
 * logger for the given category and step and sets the activity's logged flag. The activity's
 * onStop sets stopped, which ends the loop without logging.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.util.Log;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

final class Try3rdLogWaiter implements Runnable {

    final SAgentClientOobeTry3rdActivity activity;
    final SAgentClientViewModel manager;
    final String category;
    final String step;

    Try3rdLogWaiter(SAgentClientOobeTry3rdActivity parent, SAgentClientViewModel mModel,
            String category, String step) {
        this.activity = parent;
        this.manager = mModel;
        this.category = category;
        this.step = step;
    }

    @Override
    public final void run() {
        while (!this.activity.stopped) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // ignore
            }
            Log.e("SAgentClientOobeTryActivity",
                    "ClientManager During initialization!!!");
            // The check comes after the sleep, so the first check happens about 200 ms after the
            // thread starts.
            if (this.manager.getClientManager().isInitialized()) {
                ((SAgentClientApplication)this.activity.getApplication())
                        .setLogger(new SAgentClientLoggingLog(this.category, this.step));
                this.activity.logged = true;
                break;
            }
        }
    }
}
