/*
 * Forwards each finished utterance id from the library TextToSpeech to the owning engine's
 * completeCallback, reaching that engine through the init listener that installed it.
 */
package com.draratro.csx.sagent.text_to_speech_ex.toshiba.engine;

import jp.co.selletor.tospeakg2v3.jp.exts.TextToSpeech;

/*package*/final class ToshibaUtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {
    /*package*/final ToshibaInitListener initListener;

    /*package*/ToshibaUtteranceListener(final ToshibaInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public final void onUtteranceCompleted(final String utteranceId) {
        this.initListener.engine.completeCallback(utteranceId);
    }
}
