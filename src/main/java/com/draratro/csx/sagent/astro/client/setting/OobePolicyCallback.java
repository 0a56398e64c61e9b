/*
 * Result listener for a re-initialization started from the policy screen. Proceeding starts the
 * trial flow through startOobeTry, while cancel or dismiss re-enable the buttons of the stored
 * view.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.view.View;

final class OobePolicyCallback implements ReInitResultListener {

    final SAgentClientOobePolicyActivity activity;

    final View view;


    OobePolicyCallback(final SAgentClientOobePolicyActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public final void onProceed() {
        this.activity.startOobeTry();
    }


    @Override
    public final void onCancel() {
        this.activity.setButtonsEnabled(this.view, true);
    }


    @Override
    public final void onDismiss() {
        this.activity.setButtonsEnabled(this.view, true);
    }
}
