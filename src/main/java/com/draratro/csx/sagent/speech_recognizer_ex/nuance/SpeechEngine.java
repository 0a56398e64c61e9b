/*
 * Engine contract driven by NuanceSpeechRecognizer: the listener and output path are set before
 * startRecognition, stopListening cancels a run, and destroy releases everything.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance;

public interface SpeechEngine {
    void setListener(RecognitionListener2 engineListener);

    void setOutputPath(String path);

    void startRecognition(String language);

    void destroy();

    void stopListening();
}
