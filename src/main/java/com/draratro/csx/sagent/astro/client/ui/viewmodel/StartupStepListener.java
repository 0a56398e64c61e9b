/*
 * Receives startup steps and answers whether started.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

public interface StartupStepListener {
    void setStep(StartupStep step);

    boolean isStarted();
}
