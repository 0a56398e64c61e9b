package com.draratro.csx.sagent.astro.client.setting;

import android.app.Dialog;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.WindowManager;

/**
 * Gives the dialog of the nested main_setting screen the same system bar flag as the Astro base
 * activities. The dialog is shown after this listener returns false, so the flag is set in a post.
 */
final class MainSettingClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        settingActivity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = ((PreferenceScreen) preference).getDialog();
                if (dialog != null) {
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            }
        });
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    MainSettingClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
