/*
 * Shows a find-phone alert screen with a stop button and keeps the keyguard disabled while the
 * screen exists. The stop button (through StopClickListener) and the back key send a
 * package-scoped stop broadcast, and the volume keys send a mute broadcast. A
 * FindPhoneFinishReceiver closes the screen when the finish broadcast arrives. onCreate registers
 * that receiver and disables the keyguard, and onDestroy undoes both, so the two methods must stay
 * paired.
 */
package com.draratro.csx.sagent.astro.client.findphone;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.CallbackActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;

public class FindPhoneAlertActivity extends CallbackActivity {

    private KeyguardManager.KeyguardLock keyguardLock;
    private FindPhoneFinishReceiver finishReceiver;

    /**
     * Package-private so that StopClickListener can send the same request before it closes the
     * activity.
     */
    final void sendStopBroadcast() {
        // Sends the find-phone stop request within this package
        Intent intentStop = new Intent("com.sonyericsson.extras.liveware.extension.findphone.stop");
        intentStop.setPackage(getPackageName());
        sendBroadcast(intentStop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_phone);
        SAgentClientViewModel viewModel = ((SAgentClientApplication) getApplicationContext()).getViewModel();

        this.setTitle(viewModel.getLocalizedString(R.string.main_setting_finding_phone_title));
        ((TextView) findViewById(R.id.stop_find_phone_message)).setText(viewModel
            .getLocalizedString(R.string.main_setting_finding_phone));

        // Disables keyguard
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // The lock is kept in a field because onDestroy must call reenableKeyguard on this same
        // instance.
        keyguardLock = keyguardManager.newKeyguardLock("Keyguard_Lock_Test");
        keyguardLock.disableKeyguard();

        // Finishes the activity when the finish broadcast arrives.
        finishReceiver = new FindPhoneFinishReceiver(this);
        // RECEIVER_NOT_EXPORTED limits delivery of the finish action to this app. The registration
        // is removed in onDestroy.
        registerReceiver(finishReceiver,
            new IntentFilter("com.sonyericsson.extras.liveware.extension.findphone.finish"),
            RECEIVER_NOT_EXPORTED);

        Button stopButton = (Button) findViewById(R.id.stop_find_phone_button);
        stopButton.setText(viewModel.getLocalizedString(R.string.main_setting_stop_ringtone));
        stopButton.setOnClickListener(new StopClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Undoes both onCreate steps in turn: the keyguard comes back and the finish receiver is
        // dropped.
        keyguardLock.reenableKeyguard();
        keyguardLock = null;
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown = true;

        // Only the volume keys return true, which marks the press as handled here. Back sends the
        // stop request and then, like every other key, returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys send the mute request.
                Intent intentMute = new Intent("com.sonyericsson.extras.liveware.extension.findphone.mute");
                intentMute.setPackage(getPackageName());
                sendBroadcast(intentMute);
                break;
            case KeyEvent.KEYCODE_BACK:
                sendStopBroadcast();
                // Falls through
            default:
                keyDown = false;
        }
        return keyDown;
    }
}
