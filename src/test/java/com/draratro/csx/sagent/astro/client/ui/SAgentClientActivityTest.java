package com.draratro.csx.sagent.astro.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import java.util.Locale;
import java.util.concurrent.Callable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.view.SAgentClientLayout;
import com.draratro.csx.sagent.astro.client.ui.view.errors.ErrorView;
import com.draratro.csx.sagent.astro.client.ui.view.menu.HelpView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.AgentSpeechView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion.FakePhoneProvider;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search.FakeMediaProvider;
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
        // The stand-in also answers the AccuWeather paths.
        debug.setStringValue("accuweather_host_key", "127.0.0.1:" + port);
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

    /** The main screen once the service's TTS engine is ready and the client is initialized. */
    private SAgentClientLayout startReadyMainScreen() throws Exception {
        SAgentClientLayout layout = startMainScreen();
        // The service's TTS engine reports that it is ready, as the platform engine does.
        await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        await(() -> ((SAgentClientApplication) app).getViewModel().isClientInitialized());
        return layout;
    }

    /** Types the sentence on the main screen and sends it. */
    private static void say(SAgentClientLayout layout, String sentence) {
        ((EditText) layout.findViewById(R.id.edittext_sentence)).setText(sentence);
        ((Button) layout.findViewById(R.id.btn_put_sentence)).performClick();
    }

    /** Runs the main looper, as the app's main thread does, until the condition holds (a minute at most). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the app starts with that action or class (null if none within a minute). */
    private Intent awaitStarted(String actionOrClass) throws Exception {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (actionOrClass.equals(i.getAction())
                        || i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the agent's answer to the last sentence on the timeline and returns it. */
    private static String awaitAnswer(SAgentClientLayout layout, int answers) throws Exception {
        View timeline = layout.findViewById(R.id.timeline);
        await(() -> count(timeline, AgentSpeechView.class) >= answers);
        return ((TextView) last(timeline, AgentSpeechView.class).findViewById(R.id.textview_speech)).getText().toString();
    }

    /** The last view of that type in the tree, depth first. */
    private static View last(View view, Class<? extends View> type) {
        View found = type.isInstance(view) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = last(((ViewGroup) view).getChildAt(i), type);
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** The system notification with the given title, once it is posted (or null after a minute). */
    private Notification awaitNotification(String title) throws Exception {
        Notification[] found = new Notification[1];
        await(() -> {
            for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                if (title.equals(shadowOf(n).getContentTitle().toString())) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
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
        // The tutorial's buttons belong to its page, which the history screen hides.
        assertFalse(layout.findViewById(R.id.oobe_tuto_back_button).isShown());
        assertFalse(layout.findViewById(R.id.oobe_tuto_next_button).isShown());
        assertEquals("History", ((SAgentClientActivity) layout.getContext()).getActionBar().getTitle());
    }

    @Test
    public void aTypedSentenceGetsTheAgentsAnswerOnTheTimeline() throws Exception {
        SAgentClientLayout layout = startReadyMainScreen();
        View timeline = layout.findViewById(R.id.timeline);
        say(layout, "what time is it");
        awaitAnswer(layout, 1);

        assertEquals(1, count(timeline, UserSpeechView.class));
        TextView said = timeline.findViewById(R.id.textview_speech);
        assertEquals("what time is it", said.getText().toString());
        // A line across the whole item sits under what the user said.
        ImageView line = timeline.findViewById(R.id.speech_date_sepalator);
        assertTrue(line.isShown());
        assertEquals(((View) line.getParent()).getWidth(), line.getDrawable().getBounds().width());
        assertEquals(1, count(timeline, AgentSpeechView.class));
    }

    @Test
    public void aTapWhileTheAgentSpeaksAfterAnAnswerRepeatsIt() throws Exception {
        SAgentClientLayout layout = startReadyMainScreen();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        say(layout, "what time is it");
        awaitAnswer(layout, 1);
        // until the agent has spoken the answer
        SAgentClientViewModel vm = ((SAgentClientApplication) app).getViewModel();
        await(vm::isInputActive);
        String answer = shadowOf(tts).getLastSpokenText();

        // The agent speaks again; a tap on it asks for the answer once more.
        vm.onStateChanged(ClientState.SPEAKING);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        first(layout.findViewById(R.id.sagent_view), AgentView.class)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        await(() -> shadowOf(tts).getSpokenTextList().indexOf(answer)
                != shadowOf(tts).getSpokenTextList().lastIndexOf(answer));
        assertNotEquals(shadowOf(tts).getSpokenTextList().indexOf(answer),
                shadowOf(tts).getSpokenTextList().lastIndexOf(answer));
    }

    @Test
    public void aDispatchedSentenceIsAnswered() throws Exception {
        startReadyMainScreen();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        Robolectric.buildService(SAgentClientLocalService.class).create().withIntent(
                new Intent("com.sonymobile.voiceagent.intent.action.DISPATCH")
                        .putExtra("com.sonymobile.voiceagent.intent.extra.STATE", "hello there"))
                .startCommand(0, 1);
        // The stand-in server answers the sentence and the agent speaks the answer.
        await(() -> String.valueOf(shadowOf(tts).getLastSpokenText()).contains("hello there"));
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

    @Test
    public void theReportButtonShowsWhenTheDialogStopsWithAnErrorOnTheTimeline() {
        SAgentClientLayout layout = startMainScreen();
        SAgentClientViewModel vm = ((SAgentClientApplication) app).getViewModel();
        assertFalse(vm.isAutoRestart());

        vm.onError3(SAgentErrorCode.RECOGNIZER_ERROR_NO_MATCH);
        vm.onStateChanged(ClientState.STOPPED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(layout.findViewById(R.id.timeline), ErrorView.class));
        assertEquals(View.VISIBLE, layout.findViewById(R.id.btn_report).getVisibility());
    }

    @Test
    public void callsAContactByNameAndReadsTheMissedCalls() throws Exception {
        Robolectric.setupContentProvider(FakePhoneProvider.class, ContactsContract.AUTHORITY)
                .addContact(1, "Hanako", "Yamada", "0311112222");
        Robolectric.setupContentProvider(FakePhoneProvider.class, CallLog.AUTHORITY)
                .addCall("0311112222", System.currentTimeMillis() - 3600000L, CallLog.Calls.MISSED_TYPE);
        SAgentClientLayout layout = startReadyMainScreen();

        say(layout, "call Hanako");
        assertEquals("tel:0311112222", awaitStarted(Intent.ACTION_CALL).getDataString());
        say(layout, "call Taro");
        assertEquals("I could not find Taro in your contacts.", awaitAnswer(layout, 2));
        say(layout, "any missed calls?");
        assertTrue(awaitAnswer(layout, 3).startsWith("Missed call from Hanako Yamada at "));
    }

    @Test
    public void playFindsTheMusicInTheMediaStoreAndItsPlayer() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY)
                .addTrack(1, "Yesterday", "Help", "The Beatles", 10, 100);
        PackageInfo player = new PackageInfo();
        player.packageName = "com.google.android.music";
        shadowOf(app.getPackageManager()).installPackage(player);
        SAgentClientLayout layout = startReadyMainScreen();

        say(layout, "play yesterday");
        assertEquals("Playing Yesterday on com.google.android.music.", awaitAnswer(layout, 1));
    }

    @Test
    public void helpOpensTheHelpPage() throws Exception {
        SAgentClientLayout layout = startReadyMainScreen();
        say(layout, "help");
        assertTrue(awaitStarted(Intent.ACTION_VIEW).getDataString().contains("/help/"));
    }

    @Test
    public void findMyPhoneRingsThePhone() throws Exception {
        // The app's local service, started as the app asks, holds the find-phone receiver.
        Robolectric.buildService(SAgentClientLocalService.class).create();
        SAgentClientLayout layout = startReadyMainScreen();
        say(layout, "find my phone");
        assertTrue(awaitStarted("com.draratro.csx.sagent.astro.client.findphone.FindPhoneAlertActivity") != null);
    }

    @Test
    public void weatherWithoutAPlaceIsTheWeatherAtTheLastFix() throws Exception {
        SAgentClientLayout layout = startReadyMainScreen();
        say(layout, "how is the weather");
        assertEquals("I do not know where you are.", awaitAnswer(layout, 1));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.5);
        fix.setLongitude(139.5);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        say(layout, "how is the weather");
        String answer = awaitAnswer(layout, 2);
        assertTrue(answer, answer.startsWith("35.5,139.5: "));
    }

    @Test
    public void searchStartsAWebSearch() throws Exception {
        SAgentClientLayout layout = startReadyMainScreen();
        say(layout, "search for tide tables");
        assertEquals("tide tables", awaitStarted(Intent.ACTION_WEB_SEARCH).getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void emptySentencesAreErrorsAndTheThirdOpensHelp() throws Exception {
        SAgentClientLayout layout = startReadyMainScreen();
        say(layout, "");
        await(() -> SAgentClientSettingActivity.getErrorCount(app) == 1);
        assertEquals(1, SAgentClientSettingActivity.getErrorCount(app));
        say(layout, "");
        await(() -> SAgentClientSettingActivity.getErrorCount(app) == 2);
        say(layout, "");
        assertTrue(awaitStarted(Intent.ACTION_VIEW).getDataString().contains("/help/"));
        assertEquals(0, SAgentClientSettingActivity.getErrorCount(app));
    }

    @Test
    public void aNewerVersionOnTheServerShowsAnUpdateNotificationAtStart() throws Exception {
        System.setProperty("standin.client.latest", "2");
        startReadyMainScreen();

        Notification update = awaitNotification("App update");
        assertNotNull(update);
        assertEquals("A new version is available", shadowOf(update).getContentText().toString());
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(update.contentIntent).getSavedIntent().getData().toString());
    }

    @Test
    public void aNoticeOfTheServerShowsWhenTheAgentIsTouched() throws Exception {
        System.setProperty("standin.notice.7", "Maintenance|The service stops on Sunday.|http://help.example/notice/7");
        SAgentClientLayout layout = startReadyMainScreen();

        // a touch on the agent starts a voice dialog
        first(layout.findViewById(R.id.sagent_view), AgentView.class)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Notification notice = awaitNotification("Maintenance");
        assertNotNull(notice);
        assertEquals("The service stops on Sunday.", shadowOf(notice).getContentText().toString());
    }
}
