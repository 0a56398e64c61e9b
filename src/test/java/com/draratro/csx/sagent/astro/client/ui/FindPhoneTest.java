package com.draratro.csx.sagent.astro.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;

/**
 * Find phone: the local service's receiver rings, vibrates and wakes the screen until muted,
 * stopped or timed out, as often as it is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPhoneTest {

    private static final String FIND_PHONE = "com.sonyericsson.extras.liveware.extension.findphone.";

    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private Application app;
    private AudioManager audio;
    private Vibrator vibrator;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(SAgentClientLocalService.class).create();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(FIND_PHONE + action).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startMuteStopAndStartAgain() {
        broadcast("start");
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals("com.draratro.csx.sagent.astro.client.findphone.FindPhoneAlertActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        broadcast("mute");
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(wakeLock.isHeld());

        broadcast("stop");
        assertFalse(wakeLock.isHeld());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        boolean finished = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            finished |= (FIND_PHONE + "finish").equals(sent.getAction())
                    && app.getPackageName().equals(sent.getPackage());
        }
        assertTrue(finished);

        // a later alert vibrates again
        broadcast("start");
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void theAlertStopsAfterTenSeconds() {
        broadcast("start");
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(wakeLock.isHeld());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wakeLock.isHeld());
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
