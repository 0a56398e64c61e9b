package com.draratro.sagent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The agent figure. The GL renderer is not built here, so this plain view only keeps the motion
 * state the panel asks for and turns touches into state events: 1 on touch down, 2 on touch up.
 */
@SuppressLint("ViewConstructor")
public final class AgentView extends View {

    /** Stage 3 is the idle wobble, 4 the processing page flip, 0 holds still. */
    private int stage = 0;
    private boolean inMotion = false;
    private boolean lookFront = false;
    private boolean running = false;

    private final AgentStageListener stageListener;
    private final LevelMeterView faceView;
    private StateListener eventListener;

    public AgentView(Context context, AgentStageListener listener, LevelMeterView face) {
        super(context);
        stageListener = listener;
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

    public final void startIdle() {
        stage = 3;
    }

    public final void startMotion() {
        inMotion = true;
    }

    public final void stopMotion() {
        inMotion = false;
    }

    public final boolean isInMotion() {
        return inMotion;
    }

    /**
     * Ends any running stage. The renderer reported the end of the move to the stage listener
     * from its GL thread; without a surface no stage callback fires.
     */
    public final void returnToIdle() {
        stage = 0;
    }

    public final boolean isLookFront() {
        return lookFront;
    }

    public final void lookFront() {
        lookFront = true;
    }

    public final void lookAway() {
        lookFront = false;
    }

    public final void start() {
        running = true;
    }

    public final void stop() {
        running = false;
        stage = 0;
    }

    public final void startProcessing() {
        stage = 4;
    }

    public final void resumeProcessing() {
        stage = 4;
    }

    public final void onDestroy() {
        running = false;
        inMotion = false;
    }
}
