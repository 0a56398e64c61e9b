/*
 * Preference click handler on the about screen that ends the view model's sleep state and then
 * opens the license information screen.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Intent;
import android.preference.Preference;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

/**
 * ライセンス情報表示のリスナー.
 */

final class LicenseInfoClickListener implements Preference.OnPreferenceClickListener {

    final SAgentClientAboutInfoActivity activity;


    LicenseInfoClickListener(final SAgentClientAboutInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        ((SAgentClientApplication) this.activity.getApplication()).getViewModel().onSleepEnd();
        final Intent intent = new Intent(this.activity.getApplicationContext(), SAgentClientLicenseInfoActivity.class);
        this.activity.startActivity(intent);
        // Returning false leaves the click unconsumed, so the preference's own click handling
        // still runs after this listener.
        return false;
    }
}
