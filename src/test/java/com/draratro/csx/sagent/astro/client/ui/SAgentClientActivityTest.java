package com.draratro.csx.sagent.astro.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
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
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.core.state.ClientState;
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
    }

    private SAgentClientLayout startMainScreen() {
        SAgentClientActivity activity = Robolectric.buildActivity(SAgentClientActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.root);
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

    /** The service's TTS engine reports that it is ready, as the platform engine does; the client initializes. */
    private TextToSpeech clientReady() throws InterruptedException {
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
        return tts;
    }

    /** Runs the main looper until the agent's answer is on the timeline. */
    private static void awaitAnswer(View timeline) throws InterruptedException {
        for (int i = 0; i < 3000 && count(timeline, AgentSpeechView.class) == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTypedSentenceGetsTheAgentsAnswerOnTheTimeline() throws Exception {
        SAgentClientLayout layout = startMainScreen();
        View timeline = layout.findViewById(R.id.timeline);
        ((EditText) layout.findViewById(R.id.edittext_sentence)).setText("what time is it");
        clientReady();
        ((Button) layout.findViewById(R.id.btn_put_sentence)).performClick();
        awaitAnswer(timeline);

        assertEquals(1, count(timeline, UserSpeechView.class));
        TextView said = timeline.findViewById(R.id.textview_speech);
        assertEquals("what time is it", said.getText().toString());
        assertEquals(1, count(timeline, AgentSpeechView.class));
    }

    @Test
    public void aTapWhileTheAgentSpeaksAfterAnAnswerRepeatsIt() throws Exception {
        SAgentClientLayout layout = startMainScreen();
        ((EditText) layout.findViewById(R.id.edittext_sentence)).setText("what time is it");
        TextToSpeech tts = clientReady();
        ((Button) layout.findViewById(R.id.btn_put_sentence)).performClick();
        awaitAnswer(layout.findViewById(R.id.timeline));
        // until the agent has spoken the answer
        SAgentClientViewModel vm = ((SAgentClientApplication) app).getViewModel();
        for (int i = 0; i < 3000 && !vm.isInputActive(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String answer = shadowOf(tts).getLastSpokenText();

        // The agent speaks again; a tap on it asks for the answer once more.
        vm.onStateChanged(ClientState.SPEAKING);
        shadowOf(Looper.getMainLooper()).idle();
        View agent = null;
        ViewGroup agentArea = layout.findViewById(R.id.sagent_view);
        for (int i = 0; i < agentArea.getChildCount(); i++) {
            agent = agentArea.getChildAt(i) instanceof AgentView ? agentArea.getChildAt(i) : agent;
        }
        long now = SystemClock.uptimeMillis();
        agent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 0; i < 3000 && shadowOf(tts).getSpokenTextList().indexOf(answer)
                == shadowOf(tts).getSpokenTextList().lastIndexOf(answer); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(shadowOf(tts).getSpokenTextList().indexOf(answer),
                shadowOf(tts).getSpokenTextList().lastIndexOf(answer));
    }

    @Test
    public void aDispatchedSentenceIsAnswered() throws Exception {
        startMainScreen();
        TextToSpeech tts = clientReady();
        Robolectric.buildService(SAgentClientLocalService.class).create().withIntent(
                new Intent("com.sonymobile.voiceagent.intent.action.DISPATCH")
                        .putExtra("com.sonymobile.voiceagent.intent.extra.STATE", "hello there"))
                .startCommand(0, 1);
        // The stand-in server answers the sentence and the agent speaks the answer.
        for (int i = 0; i < 3000 && !String.valueOf(shadowOf(tts).getLastSpokenText()).contains("hello there"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(shadowOf(tts).getLastSpokenText()).contains("hello there"));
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
}
