package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * User callback for the completion of a speech request.
 */
public interface DoneListener {

    /**
     * Report completion of a speech request.
     */
    void onDone();
}
