package com.draratro.csx.sagent.text_to_speech_ex;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Helper loading an engine of a given type and language on demand with a timeout.
 */
final class EngineLoader {

    final Logger mLogger = LoggerFactory.getLogger(getClass().getSimpleName()); 

    final Context mContext;
    
    final EngineKind engineKind;

    final Locale locale;
    
    private ExecutorService executor;

    /**
     * Flag indicating whether the underlying engine finished playback of a short message during engine startup.
     */
    boolean speakDone;

    /**
     * Flag indicating whether the underlying engine reported a successful initialization.
     */
    boolean initSuccess;

    /**
     * Initialize engine loader for a given engine kind and language.
     *
     * @param context Current application context.
     * @param engineKind TTS engine implementation to use.
     * @param locale Language for the engine to use.
     */
    public EngineLoader(Context context, EngineKind engineKind, Locale locale) {
        this.mContext = context;
        this.engineKind = engineKind;
        this.locale = locale;
    }
    
    /**
     * Start engine creation and block until its completion or the timeout.
     *
     * @param unit Time unit to be used for specifying the timeout for engine creation.
     * @return Initialized TTS engine.
     * @throws InterruptedException as documented.
     * @throws TimeoutException as documented.
     */
    public final TextToSpeechEngine awaitEngine(TimeUnit unit)
        throws InterruptedException, TimeoutException {
        // Flags are reset each attempt, since the callbacks of a new creator set them again.
        speakDone = false;
        initSuccess = false;
        // A fresh executor per call. shutdownNow in finally interrupts a still-running creator
        // after a timeout, so its latch wait ends and a half-built engine is shut down.
        executor = Executors.newSingleThreadExecutor();
        TextToSpeechEngine engine = null;
        try {
            Callable<TextToSpeechEngine> callable = new EngineCreator(this);
            // Waits 30 of the given unit, e.g. 30 seconds for TimeUnit.SECONDS. A returned engine
            // may still have reported a failed init; check initSuccess.
            engine = executor.submit(callable).get(30L, unit);
        } catch (CancellationException e) {
            throw new InterruptedException();
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw e;
        } catch (ExecutionException e) {
            // Known causes are rethrown as new instances of the same type, without message or
            // cause. Other causes are wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof InterruptedException) {
                throw new InterruptedException();
            } else if (cause instanceof EngineCreationException) {
                throw new EngineCreationException();
            } else if (cause instanceof EngineStateException) {
                throw new EngineStateException();
            } else if (cause instanceof EngineException) {
                throw new EngineException();
            } else {
                throw new RuntimeException(cause);
            }
        } finally {
            executor.shutdownNow();
        }
        return engine;
    }

    /**
     * Cancel the ongoing attempt to create an engine.
     */
    public final synchronized void cancel() {
        // Interrupts the creator thread. awaitEngine then receives that InterruptedException
        // wrapped and rethrows it as InterruptedException.
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
