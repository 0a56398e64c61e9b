/*
 * Builds a speech engine on the executor thread of its EngineLoader and returns it only once it is
 * ready. createEngine creates the engine for the loader's kind and waits on a latch that
 * InitCallback counts down. If a locale is set, it then speaks a single blank and waits for
 * DoneCallback. The two callbacks record initSuccess and speakDone on the loader. Any exception
 * shuts down an engine that was already created before the exception is passed on.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Creator for TextToSpeech engine.
 */
final class EngineCreator implements Callable<TextToSpeechEngine> {

    final EngineLoader owner;

    /**
     * Minimum constructor.
     *
     * @param owner Owning execution helper for this engine creator.
     */
    EngineCreator(EngineLoader owner) {
        super();
        this.owner = owner;
    }

    private TextToSpeechEngine createEngine() throws InterruptedException {
        TextToSpeechEngine engine = null;
        Exception error = null;
        try {
            CountDownLatch latch = new CountDownLatch(1);

            // Create the actual engine
            engine = newInstance(owner.mContext, owner.engineKind, new InitCallback(this, latch));
            // This wait has no timeout of its own; the loader's bounded get and its shutdownNow
            // interrupt end the wait with InterruptedException.
            latch.await();
            if (owner.locale != null) {
                // Speak a single blank and wait for its completion
                latch = new CountDownLatch(1);
                engine.speak(owner.locale, " ", null, null, 3,
                        new DoneCallback(this, latch));
                latch.await();
            }
        } catch (Exception e) {
            error = e;
            throw e;
        } finally {
            // Shut down a created engine on failure
            if (error != null && engine != null) {
                engine.shutdown();
            }
        }
        return engine;
    }
    @Override
    public final TextToSpeechEngine call() throws InterruptedException {
        TextToSpeechEngine result = createEngine();
        return result;
    }

    private TextToSpeechEngine newInstance(Context context,
            EngineKind engineKind, InitListener callback) throws EngineCreationException {
        switch(engineKind){
            case GOOGLE:
                return new com.draratro.csx.sagent.text_to_speech_ex.google.GoogleSpeechEngine(context, engineKind, callback);
            case TOSHIBA:
                return new com.draratro.csx.sagent.text_to_speech_ex.toshiba.engine.ToshibaTtsEngine(context, engineKind, callback);
            default:
                throw new EngineCreationException(engineKind.toString());
        }
    }
}
