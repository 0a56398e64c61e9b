package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * receiver for TextToSpeech engine initialization events.
 */
public interface InitListener {

    /**
     * Signal the completion of an engine initialization request.
     *
     * @param result Completion state of the request: false means failure
     */
    void onInitialized(boolean result);
}
