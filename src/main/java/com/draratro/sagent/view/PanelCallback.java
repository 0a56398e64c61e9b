package com.draratro.sagent.view;

/**
 * Calls from the panel's own controls (seek bar, buttons, agent touches) back into the panel.
 */
public interface PanelCallback {

    public void onSeek(int speed);

    public void onCancel();

    public void setLookFront(boolean lookFront);

    public void onTouchDown();

    public void onTouchUp();
}
