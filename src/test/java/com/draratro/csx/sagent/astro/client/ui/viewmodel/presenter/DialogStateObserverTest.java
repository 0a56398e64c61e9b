package com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.HistoryEntry;
import com.draratro.csx.sagent.astro.client.ui.view.speech.AgentSpeechView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.astro.client.ui.view.timeline.TimeLineView;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.errors.ErrorItemModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.AssistantSentenceModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.UserSentenceModel;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunction;
import com.draratro.csx.sagent.recipe.common.presentation.p1.DefaultFunctionState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The timeline presenter: items it is given show on the timeline in groups, and are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogStateObserverTest {

    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private Application app;
    private DialogStateObserver observer;
    private TimeLineView timeline;
    private ViewGroup list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        observer = new DialogStateObserver(app);
        timeline = new TimeLineView(app);
        timeline.setViewModel(observer);
        list = timeline.findViewById(R.id.timeline_list);
    }

    private static UserSentenceModel user(String text) {
        UserSentenceModel model = new UserSentenceModel();
        model.mSentence = text;
        return model;
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.textview_speech)).getText().toString();
    }

    @Test
    public void aTurnShowsAsOneGroupAndIsSaved() {
        observer.add(user("what time is it"));
        AssistantSentenceModel answer = new AssistantSentenceModel(DefaultFunction.DEFAULT,
                DefaultFunctionState.DEFAULT);
        answer.mSentence = "It is ten.";
        observer.add(answer);

        assertEquals(1, list.getChildCount());
        ViewGroup group = (ViewGroup) list.getChildAt(0);
        assertTrue(group.getChildAt(0) instanceof UserSpeechView);
        assertEquals("what time is it", text(group.getChildAt(0)));
        assertTrue(group.getChildAt(1) instanceof AgentSpeechView);
        assertEquals("It is ten.", text(group.getChildAt(1)));
        assertEquals(View.GONE, timeline.findViewById(R.id.textViewStartMessage).getVisibility());

        // The dialog ends: the history is saved and the next item starts a new group.
        observer.onDialogDone();
        assertTrue(HistoryEntry.countEntries(app) > 0);
        observer.add(user("thanks"));
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void errorsAreCountedForReportAndNothingShowsWithoutATimeline() {
        assertEquals(0, observer.getReportCount());
        observer.showError(new ErrorItemModel(SAgentErrorCode.RECOGNIZER_ERROR_NO_MATCH));
        assertEquals(1, observer.getReportCount());

        DialogStateObserver unbound = new DialogStateObserver(app);
        unbound.add(user("lost"));
        assertEquals(0, unbound.getChildCount());
    }
}
