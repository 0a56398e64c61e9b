/*
 * Shows the first try-it-out page and chooses text and image by the intent's select type: type 2
 * gives a three-page sequence, any other type gives four pages. On Next it forwards both the start
 * and select types to SAgentClientOobeTry2ndActivity. On creation it either shows a
 * ReconfirmDialog, whose callback later runs the accessory check, or runs that check directly. A
 * static finish-request flag, cleared by SAgentClientOobeTrySelectActivity on resume, makes this
 * page and the third page close when they return to the foreground. With start type 1, it logs an
 * OOBE step once.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

/**
 * アプリケーションの OOBE (Out Of Box Experience) 処理のアクティビティを表すクラスです。
 */
public class SAgentClientOobeTryActivity extends CallbackActivity {

    /**
     * The application context, also read by OobeTryReconfirmCallback when it stores the
     * reconfirmation.
     */
    Context mContext = null;
    /**
     * Shared by every instance and by SAgentClientOobeTry3rdActivity, and checked in onRestart and
     * onResume.
     */
    private static boolean finishRequested;

    /**
     * Set after the OOBE step is logged, either here or by OobeTryLogWaiter, so that onStart logs
     * only once per instance.
     */
    boolean logged;

    /**
     * When true, the OobeTryLogWaiter loop ends. onStop sets it, and it is cleared before a waiter
     * starts.
     */
    boolean stopped;

    private int startType;

    private int selectType;


    public static boolean isFinishRequested() {
        return finishRequested;
    }

    public static void setFinishRequested(boolean finishRequested) {
        SAgentClientOobeTryActivity.finishRequested = finishRequested;
    }

    /**
     * Select type 2 checks isAccessoryAizu; any other value checks isAccessoryA3.
     */
    final boolean isAccessoryConnected() {
        if (selectType == 2) {
            return ((SAgentClientApplication)getApplication()).isAccessoryAizu();
        }
        else {
            return ((SAgentClientApplication)getApplication()).isAccessoryA3();
        }

    }

    final void showAccessoryError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        // The message follows the same select-type split as isAccessoryConnected. The OK button
        // has no listener, so it only dismisses the dialog.
        if (selectType == 2) {
            builder.setMessage(R.string.main_error_glass_isnot_started);
        }
        else {
            builder.setMessage(R.string.main_error_accessory_isnot_connect);
        }
        builder.setPositiveButton(getString(R.string.main_setting_ok), null);
        builder.create().show();

    }

    /**
     * Installs the logger at once when the client manager is initialized. Otherwise it hands the
     * same category and step to a background waiter that polls until the manager is ready.
     */
    private void logOobeStep(String category, String step) {
        SAgentClientViewModel mModel = ((SAgentClientApplication) getApplication()).getViewModel();
        if (mModel.getClientManager().isInitialized()) {
            logged = true;
            ((SAgentClientApplication) getApplication())
                    .setLogger(new SAgentClientLoggingLog(category, step));
        } else {
            // Must be cleared before the thread starts; otherwise a stop from an earlier onStop
            // would make the waiter exit without logging.
            stopped = false;
            new Thread(new OobeTryLogWaiter(SAgentClientOobeTryActivity.this, mModel, category,
                    step)).start();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // OOBEからの起動ではBackキーを無効にする。
                    if (startType == 1) {
                        // Returning true consumes the key, so the default back handling never
                        // closes the activity.
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Skip入力時のイベントハンドラ
     *
     * @param v
     *            イベントが発生したビュー
     */
    public void onClickBackButton(View v) {

    }

    /**
     * Next入力時のイベントハンドラ
     *
     * @param v
     *            イベントが発生したビュー
     */
    public void onClickNextButton(View v) {
        Intent intent = new Intent(mContext, SAgentClientOobeTry2ndActivity.class);
        intent.putExtra("extra_key_start_type", startType);
        intent.putExtra("extra_select_type_key", selectType);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getApplicationContext();
        // These defaults stay in effect when no intent is present; otherwise the extras replace
        // them.
        startType = 2;
        selectType = 1;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sagent_oobe_try);

        TextView oobeTryPageText = (TextView)findViewById(R.id.oobe_try_page_text);
        LinearLayout backBtn = (LinearLayout)findViewById(R.id.oobe_try_back_button);
        // INVISIBLE hides the button but keeps its space in the layout.
        backBtn.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            startType = intent
                    .getIntExtra("extra_key_start_type", 2);
            // Select type 2 shows page 1 of 3 with its own description and image. Any other value
            // shows page 1 of 4 with the text from try_to_use_desc_bracelet_rev_01.
            if (intent.getIntExtra("extra_select_type_key", 1) == 2) {
                selectType = 2;
                String instructionNumber = getString(R.string.main_oobe_instruction_number, 1,
                        3);
                oobeTryPageText.setText(instructionNumber);
                TextView tryDesc3 = (TextView)findViewById(R.id.try_desc_3);
                tryDesc3.setText(getResources().getString(R.string.main_oobe_try_to_use_desc_aizu_01));
                ImageView tryImage = (ImageView)findViewById(R.id.try_image_1);
                tryImage.setImageResource(R.drawable.instruction_glass_p1);
            }
            else {
                String instructionNumber = getString(R.string.main_oobe_instruction_number, 1,
                        4);
                oobeTryPageText.setText(instructionNumber);
                TextView tryDesc3 = (TextView)findViewById(R.id.try_desc_3);
                tryDesc3.setText(getResources().getString(R.string.try_to_use_desc_bracelet_rev_01));
            }

        }
        TextView oobeTryDescText = (TextView)findViewById(R.id.oobe_try_desc_text);
        if (startType == 2) {
            oobeTryDescText.setText(R.string.main_oobe_try_to_use_desc_01);
        }
        // Only one path runs at this point. When reconfirmation is required, the accessory check
        // waits until the user accepts in the dialog, and declining finishes the activity.
        if (SAgentClientSettingActivity.isEulaReConfirmRequired(mContext)) {
            new ReconfirmDialog(this, new OobeTryReconfirmCallback(this)).show();
        }
        else {
            if (!isAccessoryConnected()){
                this.showAccessoryError();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (finishRequested) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finish request raised while this activity was in the background closes it on return.
        // With start type 1, the setting screen is opened first.
        if (finishRequested) {
            if (startType == 1) {
                startActivity(new Intent(mContext, SAgentClientSettingActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onStart() {
		super.onStart();
		// Logs only for start type 1: STEP02 for select type 1 and STEP03 for any other select
		// type.
		if ((!logged) && (startType == 1)) {
			if (selectType == 1) {
				logOobeStep("OOBE_STEP",
						"STEP02");
			} else {
				logOobeStep("OOBE_STEP",
						"STEP03");
			}
		}
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
    }
}
