package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.sagent.view.AgentRenderer;
import com.draratro.sagent.view.AgentView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tapping the agent on the main screen starts listening, tapping it again stops, and cancel ends
 * the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentTapTest {

    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private static void tap(View agent) {
        long now = SystemClock.uptimeMillis();
        agent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        agent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SAgentClientActivity activity;
    private SAgentClientViewModel vm;
    private View agent;

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefkey_start_all_confirmed", true).commit();
        activity = Robolectric.buildActivity(SAgentClientActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        vm = ((SAgentClientApplication) activity.getApplication()).getViewModel();
        ViewGroup agentArea = activity.findViewById(R.id.sagent_view);
        for (int i = 0; i < agentArea.getChildCount(); i++) {
            if (agentArea.getChildAt(i) instanceof AgentView) {
                agent = agentArea.getChildAt(i);
            }
        }
    }

    /** The client manager reports the start and the stopped recognizer. */
    private void clientReady() {
        vm.onStart();
        vm.onStateChanged(ClientState.STOPPED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapStartsAndStopsListening() {
        // Before the client is initialized a tap starts nothing.
        tap(agent);
        assertTrue(vm.stateMachine.isDone());

        clientReady();
        tap(agent);
        assertFalse(vm.stateMachine.isDone());

        vm.onStateChanged(ClientState.RECOGNIZING);
        shadowOf(Looper.getMainLooper()).idle();
        tap(agent);
        assertTrue(vm.stateMachine.isDone());
    }

    @Test
    public void cancelEndsTheDialog() {
        clientReady();
        tap(agent);
        vm.onStateChanged(ClientState.PROCESSING);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vm.stateMachine.isDone());

        ((Button) activity.findViewById(R.id.btn_cancel_debug)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vm.stateMachine.isDone());
    }

    /**
     * The agent is the GL surface of its renderer. GL draws nothing here, so the test runs the
     * renderer's frames on a GL that does nothing.
     */
    @Test
    public void theFigureReturnsToIdleAndThenTheHistoryShows() throws Exception {
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(agent, "mRenderer");
        assertTrue(renderer instanceof AgentRenderer);
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "" : null);
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 1080, 240);
        View front = activity.findViewById(R.id.frontview);
        front.setVisibility(View.INVISIBLE);

        // The stopped recognizer makes the panel send the figure back; its end shows the history.
        clientReady();
        // The renderer times the 400 ms move on the wall clock.
        Thread.sleep(500);
        renderer.onDrawFrame(gl);
        assertEquals(View.VISIBLE, front.getVisibility());
    }
}
