package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * TextToSpeech engine instance failure.
 */
public final class TtsException extends RuntimeException {}
