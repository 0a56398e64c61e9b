package com.draratro.sagent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * The agent figure: the GL surface that renders AgentRenderer. The panel's requests start the
 * renderer's stages, and touches become state events: 1 on touch down, 2 on touch up.
 */
@SuppressLint("ViewConstructor")
public final class AgentView extends GLSurfaceView {

    private boolean inMotion = false;
    private boolean lookFront = false;
    private boolean running = false;

    private final AgentRenderer renderer;
    private final LevelMeterView faceView;
    private StateListener eventListener;

    public AgentView(Context context, AgentStageListener listener, LevelMeterView face) {
        super(context);
        renderer = new AgentRenderer(context, listener);
        setRenderer(renderer);
        faceView = face;
    }

    public final void setSAgentEventListener(StateListener listener) {
        eventListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (eventListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                eventListener.onStateChanged(1);
                return true;
            case MotionEvent.ACTION_UP:
                eventListener.onStateChanged(2);
                return true;
            default:
                return true;
        }
    }

    /** Stage 3 is the idle wobble. */
    public final void startIdle() {
        renderer.startStage(3);
    }

    /** Stage 11 turns and moves the figure back to its start. */
    public final void startMotion() {
        inMotion = true;
        renderer.startStage(11);
    }

    public final void stopMotion() {
        inMotion = false;
    }

    public final boolean isInMotion() {
        return inMotion;
    }

    /**
     * Stage 1 moves the figure back; the renderer reports its end to the stage listener from the
     * GL thread.
     */
    public final void returnToIdle() {
        renderer.startStage(1);
    }

    public final boolean isLookFront() {
        return lookFront;
    }

    /** Stage 2 turns the figure to the front. */
    public final void lookFront() {
        lookFront = true;
        renderer.startStage(2);
    }

    public final void lookAway() {
        lookFront = false;
    }

    public final void start() {
        running = true;
    }

    public final void stop() {
        running = false;
        renderer.startStage(0);
    }

    /** Stage 4 is the processing page flip. */
    public final void startProcessing() {
        renderer.startStage(4);
    }

    public final void resumeProcessing() {
        renderer.startStage(4);
    }

    public final void onDestroy() {
        running = false;
        inMotion = false;
    }
}
