/*
 * Shows step 3 of 4 of the try-it-out instructions and forwards to SAgentClientActivity with the
 * same start and select types when Next is pressed. When the incoming select type is 2, it
 * bypasses its own page by launching the next screen and finishing inside onCreate. Like the first
 * try page, it obeys SAgentClientOobeTryActivity's static finish-request flag on restart and
 * resume. With start type 1 and select type 1, it logs OOBE step STEP07 once. If the client
 * manager is not ready, it hands the logging to a Try3rdLogWaiter thread, which its onStop halts
 * through the stopped flag.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

/**
 * アプリケーションの OOBE (Out Of Box Experience) 処理のアクティビティを表すクラスです。
 */
public class SAgentClientOobeTry3rdActivity extends CallbackActivity {

    private Context mContext = null;

    private int startType;

    private int selectType;

    /**
     * Set once STEP07 has been logged, here or by the waiter thread, so that onStart does not log
     * it again.
     */
    boolean logged;

    /**
     * Read by Try3rdLogWaiter; when true, its polling loop ends.
     */
    boolean stopped;

    /**
     * Skip入力時のイベントハンドラ
     *
     * @param v
     *            イベントが発生したビュー
     */
    public void onClickBackButton(View v) {
        finish();
    }

    /**
     * Next入力時のイベントハンドラ
     *
     * @param v
     *            イベントが発生したビュー
     */
    public void onClickNextButton(View v) {
        Intent intent = new Intent(mContext, SAgentClientActivity.class);
        intent.putExtra("extra_key_start_type", startType);
        intent.putExtra("extra_select_type_key", selectType);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        // These defaults stay in effect when the intent is null; otherwise the extras below
        // replace them.
        startType = 2;
        selectType = 1;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sagent_oobe_try_3rd);

        TextView oobeTryPageText = (TextView)findViewById(R.id.oobe_try_page_text);
        Intent intent = getIntent();
        if (intent != null) {
            startType = intent
                    .getIntExtra("extra_key_start_type", 2);
            // Select type 2 skips this page. selectType is set before onClickNextButton so that
            // the forwarded intent carries 2, and the activity finishes at once. The handler
            // ignores its view argument, so passing null is fine.
            if (intent.getIntExtra("extra_select_type_key", 1) == 2) {
                this.selectType = 2;
                onClickNextButton(null);
                finish();
            } else {
                // The page indicator string is formatted with 3 and 4, giving page 3 of 4 for this
                // flow.
                String instructionNumber = getString(R.string.main_oobe_instruction_number, 3,
                        4);
                oobeTryPageText.setText(instructionNumber);
                TextView tryDesc1 = (TextView)findViewById(R.id.try_desc_1);
                tryDesc1.setText(getResources().getString(
                        R.string.try_to_use_desc_bracelet_rev_03));

                TextView tryDesc2 = (TextView)findViewById(R.id.try_desc_2);

                // The view model's localized quoting pattern wraps the wait-for-speaking text, and
                // the result fills the placeholder of the fourth description string.
                String waitForSpeakingString = String.format(
                        ((SAgentClientApplication) getApplication()).getViewModel()
                                .getLocalizedString(R.string.loading_quatation),
                        ((SAgentClientApplication) getApplication()).getViewModel()
                                .getLocalizedString(R.string.idle_wait_for_speaking));
                tryDesc2.setText(String.format(getResources().getString(
                        R.string.try_to_use_desc_bracelet_rev_04),waitForSpeakingString));

                TextView tryDesc3 = (TextView)findViewById(R.id.try_desc_3);
                String samplePhrase = ((SAgentClientApplication) getApplication()).getViewModel().getLocalizedString(
                            R.string.main_try_to_use_desc_sample_phrase);
                tryDesc3.setText(String.format(getResources().getString(
                        R.string.try_to_use_desc_bracelet_rev_05), samplePhrase));
            }
        }
        // Applies whenever startType is 2, including the default value kept when no intent is
        // present.
        if (startType == 2) {
            TextView oobeTryDescText = (TextView)findViewById(R.id.oobe_try_desc_text);
            oobeTryDescText.setText(R.string.main_oobe_try_to_use_desc_01);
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
            // With start type 1, the setting screen is opened before this activity closes.
            if (startType == 1) {
                startActivity(new Intent(mContext, SAgentClientSettingActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logging applies only when both start type and select type are 1.
        if ((!logged) && (startType == 1)
                && (selectType == 1)) {
            SAgentClientViewModel model = ((SAgentClientApplication)getApplication())
                    .getViewModel();
            if (model.getClientManager().isInitialized()) {
                logged = true;
                ((SAgentClientApplication)getApplication())
                .setLogger(new SAgentClientLoggingLog(
                                "OOBE_STEP",
                                "STEP07"));
            }
            else {
                // The flag is cleared before the waiter starts; otherwise a stop from an earlier
                // onStop would end the new thread at once.
                this.stopped = false;
                new Thread(new Try3rdLogWaiter(this, model,"OOBE_STEP",
                        "STEP07")).start();
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Ends any running Try3rdLogWaiter loop. A later onStart starts a new one if the step is
        // still unlogged.
        this.stopped = true;
    }


}
