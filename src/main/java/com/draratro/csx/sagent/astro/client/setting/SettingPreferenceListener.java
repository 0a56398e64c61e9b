/*
 * Relays each shared preference change, with the preferences and the changed key, to
 * SAgentClientSettingActivity.updateSummary, so the activity's summary handling runs for every
 * change.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.SharedPreferences;

/**
 * Forwards preference changes to SAgentClientSettingActivity.
 */
final class SettingPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final SAgentClientSettingActivity activity;

    SettingPreferenceListener(SAgentClientSettingActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        this.activity.updateSummary(sharedPreferences, key);

    }

}
