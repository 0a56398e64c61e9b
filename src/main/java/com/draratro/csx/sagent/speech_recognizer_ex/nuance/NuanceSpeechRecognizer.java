/*
 * Implements BaseSpeechRecognizer on a lazily created CloudSpeechEngine. startRecognition stops
 * any earlier run, tells the listener it is ready, points the engine at a cache file and wraps the
 * listener in an EngineListenerForwarder. It then posts TimeoutTask so the engine starts 600 ms
 * later. stop() withdraws that post and cancels the engine, and close() also destroys the engine.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance;

import android.content.Context;
import android.os.Handler;

import com.draratro.csx.sagent.speech_recognizer_ex.BaseSpeechRecognizer;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionListener2;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognizerEngine;
import com.draratro.csx.sagent.speech_recognizer_ex.UnsupportedEngineException;
import com.draratro.csx.sagent.speech_recognizer_ex.VoiceCache;
import com.draratro.csx.sagent.speech_recognizer_ex.nuance.cloud.CloudSpeechEngine;

import java.util.Locale;

/**
 * This class implements the SpeechRecognizer interface for the Nuance Toolkit.
 */
public final class NuanceSpeechRecognizer extends
        BaseSpeechRecognizer {

    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass());
    private final Context mContext;
    private final RecognizerEngine mode;
    private final boolean isDevelopment;
    private final String cacheDir;
    private RecognitionListener2 listener;
    /**
     * One shared instance, so removeCallbacks in stop() can find and withdraw the exact Runnable
     * that startRecognition posted.
     */
    private TimeoutTask timeoutTask = new TimeoutTask(this);
    private String outputPath;
    SpeechEngine engine;
    private String mSentenceId;
    String language;
    private Handler mHandler;


    /**
     * Only the three listed modes are accepted; any other throws UnsupportedEngineException before
     * a field is set. startRecognition builds the same CloudSpeechEngine for each of the three.
     */
    public NuanceSpeechRecognizer(Context context, RecognizerEngine mode, boolean isDevelopment) {
        switch (mode) {
            case NUANCE_NORMAL:
            case NUANCE_RECORD:
            case NUANCE_VOCON:
                mContext = context;
                this.mode = mode;
                this.isDevelopment = isDevelopment;
                cacheDir = VoiceCache.getVoiceDirectory(mContext);
                break;
            default:
                throw new UnsupportedEngineException(mode.toString());
        }
    }

    @Override
    public final void startRecognition(Locale locale, final String sentenceId,
            final RecognitionListener2 origListener) {
        language = com.ixnotec.dragon.toolkit.f.a_2.a(locale);
        listener = origListener;
        mSentenceId = sentenceId;

        stop();

        final RecognitionListener2 wrappedListener = listener;
        final String key = mSentenceId;
        wrappedListener.onReadyForSpeech();

        // The engine is reused across calls and keeps the server settings chosen for the locale of
        // the call that created it, until close() clears it.
        if (engine == null) {
            engine = new CloudSpeechEngine(mContext, locale, isDevelopment);
        }

        // For locale en_US and sentence id greet, the file name is en_US.greet, joined onto the
        // voice cache directory.
        String filename = locale.toString() + "." + key;
        String path = joinPath(cacheDir, filename);

        engine.setOutputPath(path);
        engine.setListener(new EngineListenerForwarder(this, wrappedListener));

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one.
        mHandler = new Handler();
        mHandler.postDelayed(timeoutTask, 600);
    }

    @Override
    public final void setServerUrl(String url) {
        outputPath = url;
    }

    @Override
    public final void close() {
        stop();
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
    }

    @Override
    public final RecognizerEngine getEngine() {
        return mode;
    }

    @Override
    public final String getServerUrl() {
        return outputPath;
    }


    @Override
    public final void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeoutTask);
            mHandler = null;
        }

        if (engine != null) {
            engine.stopListening();
        }
    }

}
