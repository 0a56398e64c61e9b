package com.draratro.csx.sagent.text_to_speech_ex;

import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLex;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for all implementations of TextToSpeech engines.
 */
public abstract class TextToSpeechEngine {

    private final Logger mLogger = LoggerFactory.getLogger(getClass().getSimpleName());

    final EngineKind engineKind;

    public Locale locale;

    private final Map<String, DoneListener> pendingCallbacks = new HashMap<String, DoneListener>();

    String voiceName = "";
    
    public TextToSpeechEngine(EngineKind engineKind) {
        this.engineKind = engineKind;
    }

    public abstract void shutdown();

    public abstract void speak(Locale language, String message, TextToSpeechExSpeakParam speakParams,
            TextToSpeechExLex ttsInfos, int mode, DoneListener callback);

    public abstract void stop();

    public abstract void setTimeout(long currentTimeMillis, DoneListener callback);

    /**
     * Register a callback for the completion of a speak request.
     *
     * @param utteranceId
     *            Identifier of the speak request.
     * @param callback
     *            Method to notify on completion.
     */
    protected final void registerCallback(String utteranceId, DoneListener callback) {
        // A second registration with the same id replaces the first, whose listener then never
        // fires.
        pendingCallbacks.put(utteranceId, callback);
    }
    
    protected final void setVoice(String voice) {
        // Null keeps the previous voice name, which starts out empty.
        if (voice != null) {
            this.voiceName = voice;
        }
    }

    /**
     * Signals completion of the speech request with the given id.
     *
     * @param utteranceId
     *            Identifier of the speak request.
     */
    public final void completeCallback(String utteranceId) {
        // Unknown or already completed ids are ignored. The entry is removed before onDone, so
        // each listener fires at most once.
        DoneListener callback = pendingCallbacks.get(utteranceId);
        pendingCallbacks.remove(utteranceId);
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Clears any pending callbacks.
     */
    protected final void clearCallbacks() {
        // Dropped listeners are never notified.
        pendingCallbacks.clear();
    }
}
