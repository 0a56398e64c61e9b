/*
 * Final OOBE screen. onCreate logs STEP05. The next button marks the whole start flow as
 * confirmed, sets the shared finish flag, logs OOBE_COMPLETED and closes the screen.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

public class SAgentClientOobeReadyActivity extends CallbackActivity {

	private Context mContext;

	public void onClickNextButton(View sender) {
	    // enable our privacy status. 
	    if (!SAgentClientSettingActivity.isStartAllConfirmed(mContext)) {
	        SAgentClientSettingActivity.setStartAllConfirmed(mContext, true);
	    }
	    // ask the OOBE try screens to finish
	    SAgentClientOobeTryActivity.setFinishRequested(true);
        // send log 
        ((SAgentClientApplication)getApplication()).setLogger(
                new SAgentClientLoggingLog("OOBE_COMPLETED"));
	    // close the activity
	    this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    mContext = getApplicationContext();
	    
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.sagent_oobe_ready);
	    // log
	    ((SAgentClientApplication)getApplication()).setLogger(
	            new SAgentClientLoggingLog("OOBE_STEP", "STEP05"));
	}

}
