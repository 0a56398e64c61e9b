/*
 * Shows the license text without a title bar. onCreate reads the license.txt asset as UTF-8,
 * appends each line with a trailing newline, and puts the result in a text view. If opening or
 * reading fails, the error is logged and only the text read so far is shown, which may be empty.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SAgentClientLicenseInfoActivity extends CallbackActivity {

    public void onClickCancelButton(View sender) {
    	this.finish();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because the platform rejects it
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sagent_license_info);

        TextView textView = (TextView)findViewById(R.id.license_info_text);
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;

        try {
            try {
                InputStream is = getAssets().open("license.txt");
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;

                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
            } finally {
                // reader stays null if opening the asset throws, so the check is needed. Closing
                // the reader also closes the wrapped asset stream.
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (IOException e) {
            Log.e("SAgentClientLicenseInfoActivity", "IOException");
        }

        textView.setText(stringBuilder.toString());
	}
}
