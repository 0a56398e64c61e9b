package com.draratro.csx.sagent.astro.client.setting;

/**
 * Accepting stores the confirmed flag. Declining closes the settings activity.
 */
final class SettingCallbackImpl implements ConfirmCallback {

    @Override
    public void onAccept() {
        SAgentClientSettingActivity.setStartEulaReConfirmed(this.settingActivity.mContext, true);
    }

    @Override
    public void onDecline() {
        this.settingActivity.finish();
    }

    final SAgentClientSettingActivity settingActivity;

    SettingCallbackImpl(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
