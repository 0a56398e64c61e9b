/*
 * Forwards each finished utterance id from the platform TextToSpeech to the owning engine's
 * completeCallback, reaching that engine through the init listener that installed it.
 */
package com.draratro.csx.sagent.text_to_speech_ex.google;

import android.speech.tts.TextToSpeech;

/*package*/final class GoogleUtteranceListener implements TextToSpeech.OnUtteranceCompletedListener
{
    /*package*/final GoogleInitListener initListener;

    /*package*/GoogleUtteranceListener(final GoogleInitListener initListener)
    {
        this.initListener = initListener;
    }

    @Override
    public final void onUtteranceCompleted(final String utteranceId)
    {
        this.initListener.engine.completeCallback(utteranceId);
    }
}
