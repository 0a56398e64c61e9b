/*
 * Handles the answer to the reconfirmation dialog shown by SAgentClientOobeTryActivity. Accepting
 * records the reconfirmation and then runs the accessory check that onCreate had skipped;
 * declining closes the activity.
 */
package com.draratro.csx.sagent.astro.client.setting;

final class OobeTryReconfirmCallback implements ConfirmCallback {

    final SAgentClientOobeTryActivity activity;

    OobeTryReconfirmCallback(SAgentClientOobeTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccept() {
        SAgentClientSettingActivity.setStartEulaReConfirmed(this.activity.mContext, true);
        if (!this.activity.isAccessoryConnected()) {
            this.activity.showAccessoryError();
        }
    }

    @Override
    public final void onDecline() {
        this.activity.finish();
    }

}
