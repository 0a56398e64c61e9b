package com.draratro.csx.sagent.astro.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.view.SAgentClientLayout;
import com.draratro.csx.sagent.astro.client.ui.view.errors.ErrorView;
import com.draratro.csx.sagent.astro.client.ui.view.menu.HelpView;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.sagent.view.AgentView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The start is past the OOBE, so the view model initializes the client once bound.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("prefkey_start_all_confirmed", true).commit();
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

        Intent local = shadowOf(app).getNextStartedService();
        assertEquals(SAgentClientLocalService.class.getName(), local.getComponent().getClassName());
        assertTrue(shadowOf(app).getBoundServiceConnections().size() >= 1);

        TextView start = layout.findViewById(R.id.textViewStartMessage);
        assertEquals("No history yet.", start.getText().toString());
        assertEquals(1, count(layout.findViewById(R.id.sagent_view), AgentView.class));
        assertEquals("History", ((SAgentClientActivity) layout.getContext()).getActionBar().getTitle());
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
