/*
 * Tracks whether a dialog is running and whether speech output is in progress, and tells its
 * listener only when the dialog moves from started to done. Some entry points always mark the
 * dialog started and some always mark it done. Others mark it done only while idle. Speaking
 * clears idle, so these conditional done signals are ignored until onSpeakingDone runs.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import org.slf4j.LoggerFactory;

public class DialogStateManager {

    /**
     * Starts as done, so a done call before any start notifies nothing.
     */
    private DialogContextState currentState = DialogContextState.DIALOG_CONTEXT_DONE;

    private boolean idle = true;

    private DialogStateListener listener;

    private static final org.slf4j.Logger mLogger = LoggerFactory.getLogger(DialogStateManager.class.getSimpleName());

    public DialogStateManager(DialogStateListener listener) {
        this.listener = listener;
    }

    private void setCurrentState(final DialogContextState state) {
        final DialogContextState oldState = currentState;
        currentState = state;

        // Notifies only on a real transition into done, so repeated done calls and moves to
        // started stay silent.
        if (oldState != currentState) {
            if (isDone()) {
                listener.onStateChanged();
            }
        }
    }

    /**
     * Restores idle in every case, but only an unspoken result closes the dialog here. For
     * example, beginSpeaking, then onDialogDone (ignored while not idle), then
     * onSpeakingDone(false) ends the dialog and notifies.
     */
    public final void onSpeakingDone(final boolean isSpoken) {
        idle = true;

        if (!isSpoken) {
            setCurrentState(DialogContextState.DIALOG_CONTEXT_DONE);
        }
    }

    public final void onDialogDone() {
        if (idle) {
            setCurrentState(DialogContextState.DIALOG_CONTEXT_DONE);
        }
    }

    @SuppressWarnings("unused")
    public final boolean isIdle() {
        return idle;
    }

    public final void onDialogStarted() {
        setCurrentState(DialogContextState.DIALOG_CONTEXT_STARTED);
    }

    public final void completeIfIdle() {
        if (idle) {
            setCurrentState(DialogContextState.DIALOG_CONTEXT_DONE);
        }
    }

    public final void markStarted() {
        setCurrentState(DialogContextState.DIALOG_CONTEXT_STARTED);
    }

    public final void beginSpeaking() {
        setCurrentState(DialogContextState.DIALOG_CONTEXT_STARTED);
        idle = false;
    }

    public final void endIfIdle() {
        if (idle) {
            setCurrentState(DialogContextState.DIALOG_CONTEXT_DONE);
        }
    }

    public final void finish() {
        setCurrentState(DialogContextState.DIALOG_CONTEXT_DONE);
    }

    public final boolean isDone() {
        boolean done = currentState == DialogContextState.DIALOG_CONTEXT_DONE;
        return done;
    }

    public final void onCancel() {
        setCurrentState(DialogContextState.DIALOG_CONTEXT_DONE);
    }

    public final void onStart() {
        setCurrentState(DialogContextState.DIALOG_CONTEXT_STARTED);
    }

    public final void onStop() {
        if (idle) {
            setCurrentState(DialogContextState.DIALOG_CONTEXT_DONE);
        }
    }

}
