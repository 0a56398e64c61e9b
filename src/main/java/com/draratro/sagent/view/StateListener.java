/*
 * Declares four callbacks: start, stop, a state change carrying an int, and a request to start.
 */
package com.draratro.sagent.view;

public abstract interface StateListener {

    public void onStart();
    public void onStop();
    public void onStateChanged(int state);
    public void requestStart();
}
