package com.draratro.csx.sagent.astro.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The presentations the application carries out itself: clock alarm and timer, web search and
 * phone call.
 */
@RunWith(RobolectricTestRunner.class)
public class SAgentClientApplicationTest {

    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private SAgentClientApplication app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = (SAgentClientApplication) RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // The voice-agent service binds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmAndTimerStartTheClockApp() {
        app.logEvent("07", "30", "Wake up", false);
        Intent alarm = shadowApp.getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals("Wake up", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));

        // In the foreground the bare clock screen opens first, then the alarm is set (the shadow
        // hands back the latest start first).
        app.logEvent("6", "5", "Run", true);
        assertEquals(6, shadowApp.getNextStartedActivity().getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(-1, shadowApp.getNextStartedActivity().getIntExtra(AlarmClock.EXTRA_HOUR, -1));

        app.sendEvent("90", "Tea");
        Intent timer = shadowApp.getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_TIMER, timer.getAction());
        assertEquals(90, timer.getIntExtra(AlarmClock.EXTRA_LENGTH, -1));
        assertEquals("Tea", timer.getStringExtra(AlarmClock.EXTRA_MESSAGE));
    }

    @Test
    public void webSearchAndCallStartTheirApps() {
        app.showHint("weather radar Tokyo");
        Intent search = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("weather radar Tokyo", search.getStringExtra(SearchManager.QUERY));

        app.callPhoneNumber("5550100");
        Intent call = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void badTimesAndMissingAppsAreHandledAsWritten() {
        // Times must be decimal text; nothing starts otherwise.
        try {
            app.logEvent("seven", "30", "x", false);
            fail();
        } catch (NumberFormatException expected) {
            assertNull(shadowApp.getNextStartedActivity());
        }
        try {
            app.sendEvent("1.5", "x");
            fail();
        } catch (NumberFormatException expected) {
            assertNull(shadowApp.getNextStartedActivity());
        }

        // Without clock, dialer or browser, alarm and call are silently dropped; search reports it.
        shadowApp.checkActivities(true);
        app.logEvent("07", "30", "x", false);
        app.sendEvent("60", "x");
        app.callPhoneNumber("5550100");
        try {
            app.showHint("news");
            fail();
        } catch (ActivityNotFoundException expected) {
            // reaches the caller
        }
    }
}
