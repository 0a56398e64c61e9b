package com.draratro.csx.sagent.astro.client.findphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

import java.util.List;

import com.draratro.csx.sagent.astro.client.setting.SettingTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The find-phone alert: stop button, volume keys and the finish broadcast. */
@RunWith(RobolectricTestRunner.class)
public class FindPhoneAlertActivityTest extends SettingTestBase {

    private static String lastAction(SAgentClientApplication app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void stopMuteAndFinish() {
        SAgentClientApplication app = (SAgentClientApplication) RuntimeEnvironment.getApplication();
        SettingTestBase.connect(app);
        SAgentClientSettingActivity.setLanguageType(app, "fr_FR");
        FindPhoneAlertActivity alert = Robolectric.buildActivity(FindPhoneAlertActivity.class).setup().get();
        assertEquals("Votre téléphone sonne", ((TextView) alert.findViewById(R.id.stop_find_phone_message)).getText().toString());
        Button stop = alert.findViewById(R.id.stop_find_phone_button);
        assertEquals("Arrêter", stop.getText().toString());

        assertTrue(alert.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals("com.sonyericsson.extras.liveware.extension.findphone.mute", lastAction(app));
        assertFalse(alert.isFinishing());
        stop.performClick();
        assertEquals("com.sonyericsson.extras.liveware.extension.findphone.stop", lastAction(app));
        assertTrue(alert.isFinishing());

        // the finish broadcast closes the screen and tells the watch
        SmartConnectUtil.addAccessory("A3");
        SmartConnectUtil.setMainAccessory("A3");
        FindPhoneAlertActivity second = Robolectric.buildActivity(FindPhoneAlertActivity.class).setup().get();
        app.sendBroadcast(new Intent("com.sonyericsson.extras.liveware.extension.findphone.finish").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent content = sent.get(sent.size() - 1);
        assertEquals("com.draratro.csx.sagent.control.SPEECH_REQUEST", content.getAction());
        assertEquals("32770", content.getStringExtra("text_from extension"));
        assertEquals(5, content.getIntExtra("key_code", 0));
    }
}
