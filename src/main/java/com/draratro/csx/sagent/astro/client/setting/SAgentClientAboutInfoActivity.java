/*
 * Builds the about screen from a preference resource and shows the installed version name as the
 * summary of the version entry. It also attaches click listeners to the version, policy and
 * license entries.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.base.AstroPreferenceActivity;

public class SAgentClientAboutInfoActivity extends AstroPreferenceActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.sagent_about_info);

        // Shown unchanged when the package lookup throws or returns null. A null versionName would
        // still replace it.
        String version = "xx.xx.xx";

        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info != null) {
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Unable to access package information.
            Log.e("SAgentClientAboutInfoActivity", "NameNotFoundException");
        }

        // Each key looked up here must exist in R.xml.sagent_about_info, because the returned
        // preference is used without a null check.
        findPreference("prefkey_about_version").setSummary(version);
        findPreference("prefkey_about_version").setOnPreferenceClickListener(
            new ResetDataClickListener(this));
        findPreference("prefkey_about_eura").setOnPreferenceClickListener(
            new OobePolicyClickListener(this));
        findPreference("prefkey_about_license").setOnPreferenceClickListener(
            new LicenseInfoClickListener(this));

    }

}
