/*
 * Starts the voice agent for the SW30 accessory without showing a screen of its own. onCreate
 * sends an explicit intent to SAgentClientLocalService carrying a start-activity action and the
 * package name "A3". onResume then sets RESULT_OK and finishes at once. The remaining lifecycle
 * overrides only call the superclass, apart from setting the same OK result again.
 */
package com.draratro.csx.sagent.astro.client.smartwear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;

/**
 * Asks {@link SAgentClientLocalService} to start the agent for the SW30
 * accessory and then finishes.
 */
public class Sw30ConfigureActivity extends Activity {

    private static final Logger LOGGER = LoggerFactory.getLogger(Sw30ConfigureActivity.class.getSimpleName());

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent startIntent = new Intent();
        startIntent.setClass(this.getApplicationContext(), SAgentClientLocalService.class);
        startIntent.setAction("com.draratro.agt.voice_control.intent.action.start_activity");
        startIntent.putExtra("PACKAGE_NAME",
                "A3");
        this.startService(startIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Finishing in onResume closes the activity as soon as it reaches the foreground, and the
        // start request from onCreate has already been sent by then.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        this.setResult(Activity.RESULT_OK);
    }
}
