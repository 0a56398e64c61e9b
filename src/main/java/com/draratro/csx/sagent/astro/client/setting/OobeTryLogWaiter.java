/*
 * Polls on a background thread until the view model's client manager reports it is initialized. It
 * then installs an SAgentClientLoggingLog for the given category and step on the application and
 * marks the owning SAgentClientOobeTryActivity as logged. The activity starts it from logOobeStep
 * after clearing its stopped flag. The activity's onStop sets that flag, which ends the loop
 * without logging.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.util.Log;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

final class OobeTryLogWaiter implements Runnable {

            final SAgentClientOobeTryActivity activity;
            final SAgentClientViewModel manager;
            final String category;
            final String step;

            OobeTryLogWaiter(SAgentClientOobeTryActivity parent, SAgentClientViewModel mModel,
                    String category, String step) {
                this.activity = parent;
                this.manager = mModel;
                this.category = category;
                this.step = step;
            }

            @Override
            public final void run() {
                // The stopped flag is checked before each 200 ms sleep, so a stop that arrives
                // during a sleep still allows one more initialization check before the loop exits.
                while (!this.activity.stopped) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    Log.e("SAgentClientOobeTryActivity",
                            "ClientManager During initialization!!!");
                    if (this.manager.getClientManager().isInitialized()) {
                        ((SAgentClientApplication)this.activity.getApplication())
                                .setLogger(new SAgentClientLoggingLog(this.category, this.step));
                        this.activity.logged = true;
                        break;
                    }
                }
            }

}
