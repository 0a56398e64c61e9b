package com.draratro.csx.sagent.astro.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import java.util.Locale;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.view.SAgentClientLayout;
import com.draratro.csx.sagent.astro.client.ui.view.errors.ErrorView;
import com.draratro.csx.sagent.astro.client.ui.view.menu.HelpView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.AgentSpeechView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.stub.server.CoreServerStandIn;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.sagent.view.AgentView;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The app's start and its main (history) screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SAgentClientActivityTest {

    /** The voice-agent service is created and bound for real, as on a device. */
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private Application app;
    private final CoreServerStandIn server = new CoreServerStandIn();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The start is past the OOBE, so the view model initializes the client once bound.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("prefkey_start_all_confirmed", true).commit();
        // The recipe server stand-in on loopback, where the debug settings point the service.
        int port = server.start(0);
        DebugPreference debug = PreferenceManager2.acquire(app, app.getPackageName())
                .getPreference(DebugPreference.class);
        debug.setStringValue("core_server_url_key", "127.0.0.1/sagent-core-server/message");
        debug.setStringValue("core_server_port_key", String.valueOf(port));
        PreferenceManager2.release();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("standin.client.latest");
        System.clearProperty("standin.notice.7");
    }

    private SAgentClientLayout startMainScreen() {
        SAgentClientActivity activity = Robolectric.buildActivity(SAgentClientActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.root);
    }

    /** The main screen, once the service's TTS engine has reported that it is ready. */
    private SAgentClientLayout startInitializedMainScreen() throws InterruptedException {
        SAgentClientLayout layout = startMainScreen();
        // The service's TTS engine reports that it is ready, as the platform engine does.
        TextToSpeech tts = null;
        for (int i = 0; i < 3000 && (tts = ShadowTextToSpeech.getLastTextToSpeechInstance()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        for (int i = 0; i < 3000 && !((SAgentClientApplication) app).getViewModel().isClientInitialized(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return layout;
    }

    /** The system notification with the given title, once it is posted (or null after a minute). */
    private Notification awaitNotification(String title) throws InterruptedException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (int i = 0; i < 3000; i++) {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (title.equals(shadowOf(n).getContentTitle().toString())) {
                    return n;
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    private static <T extends View> int count(View view, Class<T> type) {
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), type);
            }
        }
        return n;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void appStartsBindsItsServiceAndShowsTheMainScreen() {
        SAgentClientLayout layout = startMainScreen();

        boolean localStarted = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            localStarted |= i.getComponent() != null
                    && SAgentClientLocalService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(localStarted);
        assertTrue(shadowOf(app).getBoundServiceConnections().size() >= 1);

        TextView start = layout.findViewById(R.id.textViewStartMessage);
        assertEquals("No history yet.", start.getText().toString());
        assertEquals(1, count(layout.findViewById(R.id.sagent_view), AgentView.class));
        assertEquals("History", ((SAgentClientActivity) layout.getContext()).getActionBar().getTitle());
    }

    @Test
    public void aTypedSentenceGetsTheAgentsAnswerOnTheTimeline() throws Exception {
        SAgentClientLayout layout = startInitializedMainScreen();
        View timeline = layout.findViewById(R.id.timeline);
        ((EditText) layout.findViewById(R.id.edittext_sentence)).setText("what time is it");
        ((Button) layout.findViewById(R.id.btn_put_sentence)).performClick();
        for (int i = 0; i < 3000 && count(timeline, AgentSpeechView.class) == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, count(timeline, UserSpeechView.class));
        TextView said = timeline.findViewById(R.id.textview_speech);
        assertEquals("what time is it", said.getText().toString());
        assertEquals(1, count(timeline, AgentSpeechView.class));
    }

    @Test
    public void infoButtonOpensTheHelpMenu() {
        SAgentClientLayout layout = startMainScreen();
        ViewGroup agentArea = layout.findViewById(R.id.sagent_view);
        Button info = null;
        for (int i = 0; i < agentArea.getChildCount(); i++) {
            if (agentArea.getChildAt(i) instanceof Button) {
                info = (Button) agentArea.getChildAt(i);
            }
        }

        info.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View timeline = layout.findViewById(R.id.timeline);
        assertEquals(1, count(timeline, HelpView.class));
        TextView first = timeline.findViewById(R.id.textview_menu_item_name);
        assertEquals("FAQ", first.getText().toString());
    }

    @Test
    public void anErrorShowsInTheTimelineAndClearHistoryEmptiesIt() {
        SAgentClientLayout layout = startMainScreen();
        SAgentClientActivity activity = (SAgentClientActivity) layout.getContext();

        ((SAgentClientApplication) app).getViewModel().onError3(SAgentErrorCode.RECOGNIZER_ERROR_NO_MATCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(layout.findViewById(R.id.timeline), ErrorView.class));

        activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 2));
        SAgentClientLayout rebuilt = activity.findViewById(R.id.root);
        assertNotSame(layout, rebuilt);
        assertEquals(0, count(rebuilt.findViewById(R.id.timeline), ErrorView.class));
        TextView start = rebuilt.findViewById(R.id.textViewStartMessage);
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    @Test
    public void aNewerVersionOnTheServerShowsAnUpdateNotificationAtStart() throws Exception {
        System.setProperty("standin.client.latest", "2");
        startInitializedMainScreen();

        Notification update = awaitNotification("App update");
        assertNotNull(update);
        assertEquals("A new version is available", shadowOf(update).getContentText().toString());
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(update.contentIntent).getSavedIntent().getData().toString());
    }

    @Test
    public void aNoticeOfTheServerShowsWhenTheAgentIsTouched() throws Exception {
        System.setProperty("standin.notice.7", "Maintenance|The service stops on Sunday.|http://help.example/notice/7");
        SAgentClientLayout layout = startInitializedMainScreen();

        // a touch on the agent starts a voice dialog
        first(layout.findViewById(R.id.sagent_view), AgentView.class)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Notification notice = awaitNotification("Maintenance");
        assertNotNull(notice);
        assertEquals("The service stops on Sunday.", shadowOf(notice).getContentText().toString());
    }
}
