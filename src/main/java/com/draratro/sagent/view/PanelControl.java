package com.draratro.sagent.view;

/**
 * Pauses and resumes the agent's motion while the screen is paused or resumed.
 */
public interface PanelControl {

    public void onResumeTracking();

    public void onPauseTracking();
}
