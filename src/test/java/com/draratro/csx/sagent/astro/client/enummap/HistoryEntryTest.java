package com.draratro.csx.sagent.astro.client.enummap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.view.timeline.TimeLineView;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter.DialogStateObserver;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.AssistantSentenceModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.UserSentenceModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.draratro.csx.sagent.astro.client.setting.SettingTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The timeline is kept encrypted in read.bin and read back. */
@RunWith(RobolectricTestRunner.class)
public class HistoryEntryTest extends SettingTestBase {

    private final SAgentClientApplication app = (SAgentClientApplication) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SettingTestBase.connect(app);
    }

    private static void collectSpeech(View view, List<String> out) {
        if (view.getId() == R.id.textview_speech) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSpeech(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Shows a question and its answer on a fresh timeline, which saves it. */
    private void saveConversation() {
        DialogStateObserver ui = app.getViewModel().getUiController();
        new TimeLineView(app).setViewModel(ui);
        UserSentenceModel user = new UserSentenceModel(new Date(1000L));
        user.mSentence = "What time is it";
        ui.addItem(user);
        AssistantSentenceModel agent = new AssistantSentenceModel(null, null);
        agent.mSentence = "It is noon";
        ui.addItem(agent);
        ui.refreshView();
    }

    @Test
    public void timelineIsSavedAndRestored() {
        saveConversation();
        assertEquals(2, HistoryEntry.countEntries(app));

        TimeLineView restored = new TimeLineView(app);
        restored.setViewModel(app.getViewModel().getUiController());
        HistoryEntry.restoreTimeline(app, app.getViewModel());
        List<String> texts = new ArrayList<String>();
        collectSpeech((LinearLayout) restored.findViewById(R.id.timeline_list), texts);
        assertEquals(2, texts.size());
        assertEquals("What time is it", texts.get(0));
        assertEquals("It is noon", texts.get(1));
    }

    @Test
    public void unreadableHistoryIsCleared() {
        saveConversation();
        File file = new File(app.getFilesDir(), "read.bin");
        assertTrue(file.exists());
        // another salt derives another key
        SAgentClientSettingActivity.setSaltKey(app, new byte[32]);
        assertEquals(0, HistoryEntry.countEntries(app));
        assertFalse(file.exists());
    }
}
