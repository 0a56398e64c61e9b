/*
 * Runs the OOBE welcome screen. It preselects a language in a spinner from the device locale. On
 * Next it stores the chosen value, moves to SAgentClientOobePolicyActivity with a copy of the
 * incoming intent, and finishes. On its first start it logs OOBE step STEP00 only if the client
 * manager is already initialized. Unlike the try pages, it starts no waiter thread, so the step is
 * not logged when the manager is not ready.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

import java.util.Locale;

public class SAgentClientOobeWelcomActivity extends CallbackActivity {

	private SAgentClientViewModel viewModel = null;

	private Context mContext = null;

	private boolean logged;

	/**
	 * Spinner positions map by index into the languageValues array. A position is saved only when
	 * it is below the array length; otherwise the button does nothing.
	 */
	public final void onClickNextButton(View v) {
        Spinner langSpinner = (Spinner)findViewById(R.id.lang_spinner);
        int spinnerPos = langSpinner.getSelectedItemPosition();
        String[] array = this.getResources().getStringArray(R.array.languageValues);
        if (spinnerPos < array.length) {
            SAgentClientSettingActivity.setLanguageType(this.mContext, array[spinnerPos]);
            Intent intent;
            if (this.getIntent() != null) {
                // Copying the incoming intent carries its action, data and extras over to the
                // policy screen.
                intent = new Intent(this.getIntent());
            }
            else {
                intent = new Intent();
            }
            intent.setClass(this.mContext, SAgentClientOobePolicyActivity.class);
            startActivity(intent);
            finish();
        }
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getApplicationContext();
		viewModel = ((SAgentClientApplication) this.getApplication())
				.getViewModel();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sagent_oobe_welcome);
		Spinner spinner = (Spinner)findViewById(R.id.lang_spinner);
		// Matching tries the full locale string first, then the language prefix, then falls back
		// to index 0. For example, with default locale en_US an exact "en_US" value wins. Without
		// one, the first value starting with "en" is chosen.
		String fullLangName = Locale.getDefault().toString();
        String[] langValues = this.getResources().getStringArray(R.array.languageValues);
        for (int i = 0; i < langValues.length; i++) {
            String value = langValues[i];
            if (value.equals(fullLangName)) {
                spinner.setSelection(i);
                return;
            }
        }
        String langName = Locale.getDefault().getLanguage();
        for (int i = 0; i < langValues.length; i++) {
            String value = langValues[i];
            if (value.startsWith(langName)) {
                spinner.setSelection(i);
                return;
            }
        }
        spinner.setSelection(0);
    }

	@Override
	protected void onStart() {
		super.onStart();
		if ((!logged)) {
            SAgentClientViewModel mModel = viewModel;
            if (mModel.getClientManager().isInitialized()) {
                ((SAgentClientApplication)getApplication())
                    .setLogger(new SAgentClientLoggingLog(
                                    "OOBE_STEP",
                                    "STEP00"));
            }
            // Set even when the manager was not initialized, so STEP00 is attempted only on the
            // first start of this instance.
            logged = true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
