package com.draratro.csx.sagent.astro.client.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.draratro.agt.voicecontrol.R;

/**
 * Stores the state posted by the playback runnable or the done callback in the shared static
 * field.
 */
final class SpeechStateMessageHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {
        final SpeechState newState = (SpeechState) message.obj;
        SAgentClientSettingActivity.speechState = newState;

        // Only PLAY shows the sample-reading toast. STOP and FAIL just update the field.
        if (SAgentClientSettingActivity.speechState == SpeechState.PLAY) {
            Toast.makeText(settingActivity.mContext,
                    settingActivity.getString(R.string.main_setting_item_sample_reading),
                    Toast.LENGTH_SHORT).show();
        }

        // false lets the Handler's own handleMessage run as well.
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    SpeechStateMessageHandler(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
