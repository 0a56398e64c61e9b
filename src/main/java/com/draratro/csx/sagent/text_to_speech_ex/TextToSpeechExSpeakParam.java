package com.draratro.csx.sagent.text_to_speech_ex;

import java.io.Serializable;

/**
 * Base type of the speak parameters; each engine accepts only its own subclass.
 */
public abstract class TextToSpeechExSpeakParam implements Serializable, Cloneable {
}
