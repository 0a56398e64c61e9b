/*
 * Holds the current speech engine and the loader of the newest load, both guarded by this object's
 * monitor. initialize either reuses a matching engine or loader, or discards it and starts an
 * EngineInitTask thread. That thread installs the loaded engine and posts listener callbacks to
 * the main looper. speak and speakById need a loaded engine and no pending loader, and close
 * cancels loading and shuts the engine down.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

import android.content.Context;
import android.os.Handler;

import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleSpeechEngine;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaSpeechEngine;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLex;

import java.io.Closeable;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TextToSpeechExController implements Closeable {
    final Logger mLogger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    final Context mContext;
    /**
     * Replaced on each initialize call, and notifiers read it when they run, so callbacks reach
     * the newest listener.
     */
    TextToSpeechExListener listener;

    TextToSpeechEngine engine;
    /**
     * EngineInitTask sets and clears this while the newest load runs.
     */
    EngineLoader engineLoader;
    // set while a loading engine is cancelled; suppresses listener notifications
    boolean switching;

    public TextToSpeechExController(Context context) {
        mContext = context;
    }

    /**
     * Example: with a GOOGLE engine on Locale.US, initialize(GOOGLE, null, l) only reports that
     * the engine is available, while initialize(TOSHIBA, Locale.US, l) shuts it down and starts a
     * new load.
     */
    public final synchronized void initialize(EngineKind engineType, Locale locale, TextToSpeechExListener listener) {
        this.listener = listener;
        if (engineType == null) {
            releaseEngines();
            notifyAvailable(false);
        } else if (engine != null) {
            // an engine is already initialized
            if (engineType.equals(engine.engineKind) && (locale == null || locale.equals(engine.locale))) {
                notifyAvailable(true);
            } else {
                engine.shutdown();
                engine = null;
                startEngine(engineType, locale);
            }
        } else if (engineLoader != null) {
            // an engine is still loading
            if (engineType.equals(engineLoader.engineKind) && (locale == null || locale.equals(engineLoader.locale))) {
                // same engine and locale: keep the current loader
            } else {
                // switching stays true only across cancel, so notifyAvailable posts nothing while
                // the old loader is torn down.
                switching = true;
                engineLoader.cancel();
                engineLoader = null;
                switching = false;
                startEngine(engineType, locale);
            }
        } else {
            // nothing loaded yet
            startEngine(engineType, locale);
        }
    }

    private synchronized void startEngine(EngineKind engineType, Locale locale) {
        // Loading blocks in awaitEngine, so each load gets its own thread.
        Thread task = new Thread(new EngineInitTask(this, engineType, locale));
        task.start();
    }

    /**
     * Posting to the main looper makes listeners run on the main thread.
     */
    final void notifyAvailable(boolean available) {
        if (!switching) {
            new Handler(mContext.getMainLooper()).post(new AvailabilityNotifier(this, available));
        }
    }

    /**
     * Fails with TtsException if there is no engine, or with EngineBusyException if a loader is
     * pending.
     */
    public final synchronized void speak(Locale locale, String text, TextToSpeechExSpeakParam param, TextToSpeechExLex lex, int ver, DoneListener doneListener) {
        if (engine == null) {
            throw new TtsException();
        } else if (engineLoader != null) {
            throw new EngineBusyException(engine.toString());
        } else {
            engine.speak(locale, text, param, lex, ver, doneListener);
        }
    }

    public final synchronized void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    public final synchronized void speakById(long id, DoneListener doneListener) {
        if (engine == null) {
            throw new TtsException();
        } else if (engineLoader != null) {
            throw new EngineBusyException(engine.toString());
        } else {
            engine.setTimeout(id, doneListener);
        }
    }

    @Override
    public final void close() {
        releaseEngines();
    }

    /**
     * Cancelling first means a load that finishes now sees its loader gone and shuts its own
     * engine down.
     */
    private synchronized void releaseEngines() {
        if (engineLoader != null) {
            engineLoader.cancel();
            engineLoader = null;
        }

        if (engine != null) {
            engine.shutdown();
            engine = null;
        }
    }

    /**
     * Decided by the engine's runtime class, and null when there is no engine or it is another
     * class.
     */
    public final synchronized EngineKind getEngineType() {
        if (engine instanceof GoogleSpeechEngine) {
            return EngineKind.GOOGLE;
        } else if (engine instanceof ToshibaSpeechEngine) {
            return EngineKind.TOSHIBA;
        } else {
            return null;
        }
    }

    public final synchronized String getEngineName() {
        return (engine != null) ? engine.voiceName : "";
    }

}
