/*
 * Preference click handler that increments the view model's event count and starts its sleep
 * state. It returns false, which leaves the click unconsumed.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

final class ResetDataClickListener implements Preference.OnPreferenceClickListener {

    final SAgentClientAboutInfoActivity activity;


    ResetDataClickListener(final SAgentClientAboutInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        ((SAgentClientApplication) this.activity.getApplication()).getViewModel().incrementEventCount();
        ((SAgentClientApplication) this.activity.getApplication()).getViewModel().onSleepStart();
        return false;
    }
}
