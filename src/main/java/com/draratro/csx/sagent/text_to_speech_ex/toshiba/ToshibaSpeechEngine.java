/*
 * Abstract base for the engines in the engine subpackage; it adds nothing to TextToSpeechEngine
 * and only passes the engine kind up to it.
 */
package com.draratro.csx.sagent.text_to_speech_ex.toshiba;

import com.draratro.csx.sagent.text_to_speech_ex.EngineKind;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechEngine;

/**
 * ＜概要＞<br>
 * TOSHIBA TTEエンジン<br>
 */
public abstract class ToshibaSpeechEngine extends TextToSpeechEngine
{
    /**
     * コンストラクタ<br>
     * @param engine_type Engine種類
     */
    public ToshibaSpeechEngine(final EngineKind engine_type)
    {
        super(engine_type);
    }
}
