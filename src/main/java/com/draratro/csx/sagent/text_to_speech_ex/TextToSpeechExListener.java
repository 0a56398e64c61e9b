/*
 * Main-thread callbacks from the controller for load outcomes and engine availability.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

public interface TextToSpeechExListener {

    public void onStarted();

    public void onFinished();

    public void onAvailabilityChanged(boolean isAvailable);

}
