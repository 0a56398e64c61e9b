/*
 * Receives the Android TextToSpeech init result for its engine and, on success, installs the
 * utterance listener that forwards completions back to that engine; the caller's InitListener, if
 * any, then gets the success flag.
 */
package com.draratro.csx.sagent.text_to_speech_ex.google;

import android.speech.tts.TextToSpeech;

import com.draratro.csx.sagent.text_to_speech_ex.InitListener;

final class GoogleInitListener implements TextToSpeech.OnInitListener
{
    /*package*/final GoogleSpeechEngine engine;
    /*package*/final InitListener       callback;

    /*package*/GoogleInitListener(final GoogleSpeechEngine engine, final InitListener callback)
    {
        this.engine   = engine;
        this.callback = callback;
    }

    @Override
    public final void onInit(final int status)
    {
        final boolean success = (status == TextToSpeech.SUCCESS);

        if (success) {
            // onInit can run before the engine's constructor has assigned tts, so this spins until
            // the volatile field is set.
            while (null == this.engine.tts) {
                // NOP
            }

            this.engine.tts.setOnUtteranceCompletedListener(new GoogleUtteranceListener(this));
        }

        if (null != this.callback) {
            this.callback.onInitialized(success);
        }
    }
}
