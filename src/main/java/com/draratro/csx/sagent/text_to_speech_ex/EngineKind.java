package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Enumeration of all available TextToSpeech engines.
 */
public enum EngineKind {
    /** Google TextToSpeech engine. */
    GOOGLE,
    /** Toshiba TextToSpeech engine. */
    TOSHIBA,
}
