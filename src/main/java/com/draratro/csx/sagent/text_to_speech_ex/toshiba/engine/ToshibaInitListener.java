/*
 * Handles the library TextToSpeech init result. On success it waits for the engine's tts field,
 * passes it the bytes read from the files-dir data file together with a new UseLimitKey, then
 * installs the utterance listener that reports finished ids to the engine. The caller's
 * InitListener, if any, is told the outcome in both the success and the failure case.
 */
package com.draratro.csx.sagent.text_to_speech_ex.toshiba.engine;

import android.content.Context;

import com.draratro.csx.sagent.text_to_speech_ex.InitListener;

import jp.co.selletor.tospeakg2v3.jp.exts.TextToSpeech;
import jp.co.selletor.tospeakg2v3.jp.exts.UseLimitKey;

final class ToshibaInitListener implements TextToSpeech.OnInitListener {
    final ToshibaTtsEngine engine;
    final Context          context;
    final InitListener     callback;

    ToshibaInitListener(final ToshibaTtsEngine engine, final Context context, final InitListener callback) {
        this.engine   = engine;
        this.context  = context;
        this.callback = callback;
    }

    @Override
    public final void onInit(final int status) {
        // status 0: initialization succeeded
        final boolean success = (status == 0);

        if (success) {
            // onInit can run before the engine's constructor has assigned tts, so this spins until
            // the volatile field is set.
            while (null == this.engine.tts) {
                // NOP
            }

            // When the file cannot be read, readUseLimitFile returns null, and that null is what
            // setLibInfo receives.
            final byte[] bytes = ToshibaTtsEngine.readUseLimitFile(this.context);
            final UseLimitKey key   = new UseLimitKey();

            this.engine.tts.setLibInfo(bytes, key);
            // The listener is installed only after setLibInfo, so it is never in place on an
            // engine that skipped that step.
            this.engine.tts.setOnUtteranceCompletedListener(new ToshibaUtteranceListener(this));
        }

        if (null != this.callback) {
            // A null callback is allowed and simply skipped.
            this.callback.onInitialized(success);
        }
    }
}
