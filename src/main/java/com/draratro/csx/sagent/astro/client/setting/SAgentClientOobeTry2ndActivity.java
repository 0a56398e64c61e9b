/*
 * Second page of the try-it instructions. Its image, page counter and description depend on the
 * select type from the launching intent, and its header on the start type. Next opens
 * SAgentClientActivity for select type 2 and the third try page otherwise, passing both types
 * along, without closing this page. For start type 1, onStart logs an OOBE step once per instance,
 * handing off to a ClientInitWaiter thread while the client manager is not initialized. Once the
 * shared finish flag is set, the page closes when shown again, opening settings first for start
 * type 1.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

public class SAgentClientOobeTry2ndActivity extends CallbackActivity {

	private Context mContext;

	private int selectType;
	private int startType;

	/**
	 * When the client manager is ready, logs at once and marks the step sent. Otherwise it resets
	 * stopped and starts a ClientInitWaiter thread with this activity and the same step. onStop
	 * sets stopped, and onClientManagerInitialized sets stepSent.
	 */
	private void sendOobeStep(final String pre, final String step) {
	    // wait for completion of session creation; 
        final SAgentClientViewModel viewModel = ((SAgentClientApplication)getApplication()).getViewModel();

        if (viewModel.getClientManager().isInitialized()) {
            stepSent = true;
            ((SAgentClientApplication)getApplication()).setLogger(
                    new SAgentClientLoggingLog(pre, step));
        } else {
            stopped = false;
            Thread loginWaiter = new Thread(new ClientInitWaiter(this, viewModel, pre, step));
            loginWaiter.start();
        }
    }

    public void onClickBackButton(View sender) {
        this.finish();
    }

    public void onClickNextButton(View sender) {
        Intent intentOobeHome;
        // For example, extra_select_type_key 2 leads to SAgentClientActivity, while any other
        // value, or a null intent, leads to SAgentClientOobeTry3rdActivity.
        if (selectType == 2) {
            intentOobeHome = new Intent(mContext, SAgentClientActivity.class);
        } else {
            intentOobeHome = new Intent(mContext, SAgentClientOobeTry3rdActivity.class);
        }

        intentOobeHome.putExtra("extra_key_start_type", startType);
        intentOobeHome.putExtra("extra_select_type_key", selectType);

        startActivity(intentOobeHome);
    }
    /**
     * Both flags are package-visible. stepSent keeps onStart from logging again for this instance.
     */
    boolean stepSent;
    boolean stopped;

    /**
     * Called by ClientInitWaiter once the step has been logged.
     */
    static void onClientManagerInitialized(SAgentClientOobeTry2ndActivity activity) {
        activity.stepSent = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplicationContext();

        // Used when getIntent returns null. Otherwise the extras replace them, with the same
        // defaults.
        startType = 2;
        selectType = 1;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sagent_oobe_try);
        TextView tv = (TextView) findViewById(R.id.oobe_try_page_text);

        Intent startedIntent = getIntent();
        if (startedIntent != null) {
            startType = startedIntent.getIntExtra("extra_key_start_type", 2);
            if (startedIntent.getIntExtra("extra_select_type_key", 1) == 2) {
                selectType = 2;
                // replace header string
                tv.setText(getString(R.string.main_oobe_instruction_number, 2, 3));
                TextView tvDesc3 = (TextView) findViewById(R.id.try_desc_3);

                // wake phrase in quotation marks
                String wakeWordFragment = String.format(
                        ((SAgentClientApplication)getApplication()).getViewModel().getLocalizedString(R.string.loading_quatation), 
                        ((SAgentClientApplication)getApplication()).getViewModel().getLocalizedString(R.string.idle_wait_for_speaking));
                tvDesc3.setText(
                        String.format(getResources().getString(R.string.main_oobe_try_to_use_desc_aizu_02), 
                                wakeWordFragment
                                ,((SAgentClientApplication)getApplication()).getViewModel().getLocalizedString(
                                        R.string.main_try_to_use_desc_sample_phrase)));

                ImageView iv = (ImageView) findViewById(R.id.try_image_1);
                iv.setImageResource(R.drawable.instruction_glass_p2);
            } else {
                // setImage 
                ImageView iv = (ImageView) findViewById(R.id.try_image_1);
                iv.setImageResource(R.drawable.instruction_band_p2);

                tv.setText(getString(R.string.main_oobe_instruction_number, 2, 4));
                TextView tvDesc3 = (TextView) findViewById(R.id.try_desc_3);
                tvDesc3.setText(getResources().getString(R.string.try_to_use_desc_bracelet_rev_02));
            }
        }

        // Start type 2, which is also the default when the extra is missing, swaps in the
        // alternate header text.
        if (startType == 2) {
            TextView headerTextView = (TextView) findViewById(R.id.oobe_try_desc_text);
            headerTextView.setText(R.string.main_oobe_try_to_use_desc_01);
        }
    }
    

    @Override
    protected void onRestart() {
        super.onRestart();
        if (SAgentClientOobeTryActivity.isFinishRequested()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SAgentClientOobeTryActivity.isFinishRequested()) {
            // Only start type 1 opens the settings screen before this page closes. Any other start
            // type just finishes.
            if (startType == 1) {
                startActivity(new Intent(mContext, SAgentClientSettingActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // send logging once
        if (!stepSent && startType == 1) {
            if(selectType == 1) {
                sendOobeStep("OOBE_STEP", "STEP06");
            } else {
                sendOobeStep("OOBE_STEP", "STEP08");
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
