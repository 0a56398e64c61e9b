/*
 * Shows the EULA and the privacy policy as two tabs of a FragmentTabHost. Each tab is a
 * PrivacyFragment that receives its asset text under the "name" argument, with the file chosen
 * from the default locale. Before the start EULA is confirmed, accept and cancel buttons are shown
 * and OOBE STEP01 is logged; afterwards only the close button layout stays. Accept disables the
 * buttons, registers this activity with the view model and starts the ReInitDialogManager
 * confirmation with the saved language. startOobeTry records both confirmations and moves to the
 * try screen.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.AstroFragmentActivity;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class SAgentClientOobePolicyActivity extends AstroFragmentActivity {

    Context mContext;

    /**
     * Reads a whole UTF-8 asset, ending every line with a newline. Any IOException, including a
     * missing file, is logged and rethrown as a RuntimeException, so onCreate stops if a chosen
     * asset is absent.
     */
    private String readAssetText(String name) {
        StringBuilder stringBuilder = new StringBuilder();
        // reads the UTF-8 asset line by line
        BufferedReader reader = null;

        try {
            try {
                InputStream is = getAssets().open(name);
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                 }
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (IOException ex) {
            Log.e("SAgentClientOobePolicyActivity", "IOException " + ex.getMessage());
            throw new RuntimeException();
        }
        return stringBuilder.toString();
    }
    final void setButtonsEnabled(View sender, boolean bOn) {
        // sender may be null. In every case, clickability of both OOBE buttons is set to bOn.
        if (sender != null) {
             sender.setEnabled(bOn);
        }
        findViewById(R.id.btn_cancel_oobe_policy).setClickable(bOn);
        findViewById(R.id.btn_accept_oobe_policy).setClickable(bOn);
    }

    // stores the acceptance and moves on to the OOBE try screen
    void startOobeTry() {
        SAgentClientSettingActivity.setStartEulaConfirmed(mContext, true);
        SAgentClientSettingActivity.setStartEulaReConfirmed(mContext, true);
        // Copies the launching intent so its extras carry on to the try screen.
        // extra_key_start_type is then overwritten with 1.
        Intent intent;
        if (getIntent() != null) {
            intent = new Intent(getIntent());
        } else {
            intent = new Intent();
        }
        intent.setClass(mContext, SAgentClientOobeTryActivity.class);
        intent.putExtra("extra_key_start_type", 1);
        startActivity(intent);
        // Finishing here removes this screen, so going back from the try screen does not return to
        // it.
        finish();
    }
   
    public void onClickAcceptButton(View sender) {
        setButtonsEnabled(sender, false);

        ((SAgentClientApplication)getApplication()).getViewModel().setActivity(this);
        final String language = SAgentClientSettingActivity.getLanguageType(mContext);
        new ReInitDialogManager(this).startConfirm(language, new OobePolicyCallback(this, sender));

    }

    public void onClickCancelButton(View sender) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sagent_oobe_policy);

        // A confirmed start EULA hides the accept buttons and the acceptance message. Otherwise
        // the close button layout is hidden and this step is logged.
        if (SAgentClientSettingActivity.isStartEuraConfirmed(mContext)) {
            findViewById(R.id.policy_oobe_button_layout).setVisibility(View.GONE);
            findViewById(R.id.oobe_eura_message).setVisibility(View.GONE);
        } else {
            findViewById(R.id.policy_close_button_layout).setVisibility(View.GONE);
            // log OOBE step
            ((SAgentClientApplication)getApplication()).setLogger(
                    new SAgentClientLoggingLog("OOBE_STEP", "STEP01"));
        }

        // tabs
        final Resources resources = this.getResources();
        final FragmentTabHost tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager());

        // EULA tab
        String indicator = resources.getString(R.string.main_oobe_eula);
        TabHost.TabSpec eulaSpec = tabHost.newTabSpec(indicator).setIndicator(indicator);
        Bundle eulaArgs = new Bundle();

        final String HEAD_EN = "eula_en";

        String target = HEAD_EN;

        // Locale.toString gives the language plus an optional country. For example, "en_US" gives
        // eula_en_US.txt; "en_CA" and "fr_CA" give eula_CA.txt; "en_GB" gives eula_en.txt; "pt_BR"
        // falls back to eula_en.txt.
        String language = java.util.Locale.getDefault().toString();
        if (language.startsWith("de")) {
            target = "eula_de";
        } else if (language.startsWith("en")) {
            target = HEAD_EN;
            if (language.equals(Locale.US.toString())) {
                target = target + "_US";
            } else if (language.equals(Locale.CANADA.toString())) {
                target = "eula_CA";
            }
        } else if (language.startsWith("es")) {
            target = "eula_es";
        } else if (language.startsWith("fr")) {
            target = "eula_fr";
            if (language.equals(Locale.CANADA_FRENCH.toString())) {
                target = "eula_CA";
            }
        } else if (language.startsWith("it")) {
            target = "eula_it";
        } else if (language.startsWith("ja")) {
            target = "eula_ja";
        }
        target = target + ".txt";
        eulaArgs.putString("name", readAssetText(target));
        tabHost.addTab(eulaSpec, PrivacyFragment.class, eulaArgs);

        // Privacy tab
        indicator = resources.getString(R.string.main_oobe_privacy);
        TabHost.TabSpec privacySpec = tabHost.newTabSpec(indicator).setIndicator(indicator);
        Bundle privacyArgs = new Bundle();

        final String HEAD_PRIV = "privacy_policy";

        // The privacy file depends only on the language prefix. For example, "fr_CA" gives
        // privacy_policy_fr.txt, and any unlisted language gives privacy_policy_en.txt.
        target = HEAD_PRIV + "_en";

        language = java.util.Locale.getDefault().toString();
        if (language.startsWith("de")) {
            target = HEAD_PRIV + "_de";
        } else if (language.startsWith("en")) {
            target = HEAD_PRIV + "_en";
        } else if (language.startsWith("es")) {
            target = HEAD_PRIV + "_es";
        } else if (language.startsWith("fr")) {
            target = HEAD_PRIV + "_fr";
        } else if (language.startsWith("it")) {
            target = HEAD_PRIV + "_it";
        } else if (language.startsWith("ja")) {
            target = HEAD_PRIV + "_ja";
        }
        target = target + ".txt";
        privacyArgs.putString("name", readAssetText(target));
        tabHost.addTab(privacySpec, PrivacyFragment.class, privacyArgs);

        // Recolors every tab title. A tab whose indicator has no title view is skipped.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (tv != null) {
                tv.setTextColor(resources.getColor(R.color.color_c4));
            }
        }

        // select the requested tab
        Bundle extras = getIntent().getExtras();

        // The tab tags equal the indicator strings, so the extra carries a string resource ID
        // whose text names a tab, defaulting to the EULA tab. It applies only when the start EULA
        // is confirmed and re-confirmation is required.
        if (extras != null && SAgentClientSettingActivity.isStartEuraConfirmed(mContext)
                && SAgentClientSettingActivity.isEulaReConfirmRequired(mContext)) {
            int selectTabResId = extras.getInt("com.draratro.csx.sagent.oobe.OOBE_TABHOST_SELECT_RESOURCE_ID", R.string.main_oobe_eula);
            tabHost.setCurrentTabByTag(resources.getString(selectTabResId));
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        SAgentClientApplication app = (SAgentClientApplication) getApplication();
        // Clears the registration made in onClickAcceptButton.
        app.getViewModel().setActivity(null);
    }
}
