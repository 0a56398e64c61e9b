/*
 * Lets the user pick which accessory to try when both isAccessoryA3 and isAccessoryAizu report
 * true. It lists two TrySelectItem rows through a TrySelectAdapter and a
 * TrySelectItemClickListener. Otherwise it chooses the type itself and goes straight to
 * SAgentClientOobeTryActivity. Both paths pass start type 2. Each resume clears the shared
 * finish-request flag so that the try pages opened next are not closed at once.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * SAgentClientOobeTrySelectActivity.java - OOBE で接続デバイスの選択
 */
public class SAgentClientOobeTrySelectActivity extends CallbackActivity {

    private Context mContext = null;

    /**
     * The chosen type, 1 or 2. TrySelectItemClickListener writes it and
     * TrySelectDialogClickListener reads it.
     */
    int selectType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getApplicationContext();
        boolean accessoryA3 = (((SAgentClientApplication) getApplication())
				.isAccessoryA3());
        boolean accessoryAizu = (((SAgentClientApplication) getApplication())
                .isAccessoryAizu());
        if (accessoryA3 && accessoryAizu) {
            setContentView(R.layout.sagent_oobe_try_select);
            setTitle(getResources().getText(R.string.main_oobe_try_title));
			List<TrySelectItem> list = new ArrayList<TrySelectItem>();
			list.add(new TrySelectItem(R.drawable.spot_bracelet,
					R.string.main_try_to_use_select_a3));
			list.add(new TrySelectItem(R.drawable.spot_glass,
					R.string.main_try_to_use_select_aizu));
			TrySelectAdapter adapter = new TrySelectAdapter(mContext, list);
			ListView lv = (ListView) findViewById(R.id.try_select_list_view);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new TrySelectItemClickListener(this));
			this.getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        else {
            // When at most one accessory is reported, the type is 2 only if isAccessoryAizu is
            // true. With neither accessory reported, the type stays 1.
            int type = 1;
            if (accessoryAizu) {
                type = 2;
            }
            startOobeTry(type);
            // Finishing right after starting the try page keeps this activity off the back stack.
            this.finish();
        }
	}

	final void startOobeTry(int type) {
		Intent intent = new Intent(this.mContext,
				SAgentClientOobeTryActivity.class);
		intent.putExtra(
				"extra_select_type_key", type);
        intent.putExtra("extra_key_start_type", 2);
		startActivity(intent);
    }

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The Up button is enabled only in the two-item case, and it closes the screen.
		if (android.R.id.home == item.getItemId()) {
			this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		SAgentClientOobeTryActivity.setFinishRequested(false);
	}

}
