/*
 * Runs one cloud dictation request at a time. The constructor picks the server address, port, app
 * id and key from the Voice settings by locale, then opens a session and a recognizer.
 * startRecognition builds a fresh audio chain from a 16 kHz PCM recorder, optionally records to
 * outputPath, and sends the request together with speechDetector. The listener classes in this
 * package report back through listener and call cancel() or releaseResources(). The ready and
 * active flags, read and written through synchronized accessors, gate new starts and callbacks.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.cloud;

import android.content.Context;

import com.ixnotec.dragon.toolkit.audio.a.h;
import com.ixnotec.dragon.toolkit.audio.a.m;
import com.ixnotec.dragon.toolkit.audio.a.n;
import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.audio.recorder.AudioSourceBase;
import com.ixnotec.dragon.toolkit.audio.recorder.PcmRecorderSource;
import com.draratro.csx.sagent.client.config.ConfigStore;
import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.speech_recognizer_ex.VoiceCache;
import com.draratro.csx.sagent.speech_recognizer_ex.nuance.RecognitionListener2;
import com.draratro.csx.sagent.speech_recognizer_ex.nuance.SettingsLoader;
import com.draratro.csx.sagent.speech_recognizer_ex.nuance.SpeechEngine;
import com.draratro.csx.sagent.util.config.ConfigMap;

import java.io.File;
import java.util.Locale;

public final class CloudSpeechEngine implements SpeechEngine {
    final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass());
    /**
     * Passed twice to the cloud description and used for the saved file; the recorder itself
     * captures PCM_16k.
     */
    private static final AudioType AUDIO_TYPE = AudioType.SPEEX_16k;
    /**
     * Package-private so the listener classes can report through it; each one checks for null and
     * isActive() first.
     */
    RecognitionListener2 listener;
    private m pipeline;
    private h<AudioChunk> chunkSource;
    private AudioSourceBase<?> recorder;
    private com.ixnotec.dragon.toolkit.audio.a.i speechDetector;
    private com.ixnotec.dragon.toolkit.audio.a.a_2 levelMeter;
    private com.ixnotec.dragon.toolkit.audio.b.a_2 fileRecorder;
    private com.ixnotec.dragon.toolkit.b.f session;
    /**
     * Package-private because SpeechDetectionListener disposes it and nulls it once speech begins.
     */
    n<AudioChunk> timeoutDetector;
    private Context mContext;
    private String outputPath;
    com.ixnotec.dragon.toolkit.b.a.c recognizer;
    private File outputFile;
    /**
     * True when no run is in progress, so startRecognition may proceed; it is set by the
     * constructor, by cancel() and after a result.
     */
    private boolean ready;
    /**
     * True from a start until the run ends; every callback to listener is skipped while it is
     * false.
     */
    private boolean active;

    public CloudSpeechEngine(Context context, Locale locale, boolean isDevelopment) {
        mContext = context;
        ContextHolder contextHolder = new ContextHolder(context);
        ConfigMap configMap = SettingsLoader.load(contextHolder);
        // If the settings fail their valid() check, construction fails with a RuntimeException.
        if (!configMap.valid()) {
            throw new RuntimeException("sound recognizer setting load error");
        }

        String ip, appId, appKeyConfName, portConfName, serverIpName, appIdName;
        byte[] appKey;
        int port;
        // Development mode ignores the locale and uses the development key, address and app id
        // with the EN_US port.
        if (isDevelopment) {
            appKeyConfName = "NUANCE_APP_KEY_DEVELOPMENT";
            portConfName = "NUANCE_SERVER_PORT_EN_US";
            serverIpName = "NUANCE_SERVER_IP_DEVELOPMENT";
            appIdName = "NUANCE_APP_ID_DEVELOPMENT";
        } else if ("en".equals(locale.getLanguage())) {
            if ("GB".equals(locale.getCountry()) || "UK".equals(locale.getCountry())) {
                appKeyConfName = "NUANCE_APP_KEY";
                portConfName = "NUANCE_SERVER_PORT_EN_GB";
                serverIpName = "NUANCE_SERVER_IP_EN_GB";
                appIdName = "NUANCE_APP_ID";
            } else {
                appKeyConfName = "NUANCE_APP_KEY";
                portConfName = "NUANCE_SERVER_PORT_EN_US";
                serverIpName = "NUANCE_SERVER_IP_EN_US";
                appIdName = "NUANCE_APP_ID";
            }
        } else if ("fr".equals(locale.getLanguage())) {
            appKeyConfName = "NUANCE_APP_KEY";
            portConfName = "NUANCE_SERVER_PORT_FR_FR";
            serverIpName = "NUANCE_SERVER_IP_FR_FR";
            appIdName = "NUANCE_APP_ID";
        } else if ("es".equals(locale.getLanguage())) {
            appKeyConfName = "NUANCE_APP_KEY";
            portConfName = "NUANCE_SERVER_PORT_ES_ES";
            serverIpName = "NUANCE_SERVER_IP_ES_ES";
            appIdName = "NUANCE_APP_ID";
        } else if ("it".equals(locale.getLanguage())) {
            appKeyConfName = "NUANCE_APP_KEY";
            portConfName = "NUANCE_SERVER_PORT_IT_IT";
            serverIpName = "NUANCE_SERVER_IP_IT_IT";
            appIdName = "NUANCE_APP_ID";
        } else if ("de".equals(locale.getLanguage())) {
            appKeyConfName = "NUANCE_APP_KEY";
            portConfName = "NUANCE_SERVER_PORT_DE_DE";
            serverIpName = "NUANCE_SERVER_IP_DE_DE";
            appIdName = "NUANCE_APP_ID";
        } else if ("ru".equals(locale.getLanguage())) {
            appKeyConfName = "NUANCE_APP_KEY";
            portConfName = "NUANCE_SERVER_PORT_RU_RU";
            serverIpName = "NUANCE_SERVER_IP_RU_RU";
            appIdName = "NUANCE_APP_ID";
        } else if ("ja".equals(locale.getLanguage())) {
            appKeyConfName = "NUANCE_APP_KEY";
            portConfName = "NUANCE_SERVER_PORT_JA_JP";
            serverIpName = "NUANCE_SERVER_IP_JA_JP";
            appIdName = "NUANCE_APP_ID";
        } else {
            appKeyConfName = "NUANCE_APP_KEY";
            portConfName = "NUANCE_SERVER_PORT_EN_US";
            serverIpName = "NUANCE_SERVER_IP_EN_US";
            appIdName = "NUANCE_APP_ID";
        }

        ip = configMap.get(serverIpName);
        // A port value that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException and aborts construction.
        port = Integer.valueOf(configMap.get(portConfName));
        appId = configMap.get(appIdName);
        appKey = ConfigStore.hexToBytes(configMap.get(appKeyConfName));

        com.ixnotec.dragon.toolkit.b.d cloudDescription =
                new com.ixnotec.dragon.toolkit.b.d(ip, port, appId, appKey, AUDIO_TYPE, AUDIO_TYPE);
        session = com.ixnotec.dragon.toolkit.b.f.a(mContext, cloudDescription);
        recognizer = new com.ixnotec.dragon.toolkit.b.a.c(session);

        // Marks the new engine ready so the first startRecognition passes its guard.
        setReady(true);
    }


    /**
     * All four flag accessors lock on this instance, so a write made on one thread is seen by
     * reads on another.
     */
    synchronized void setActive(boolean active) {
        this.active = active;
    }

    synchronized void setReady(boolean ready) {
        this.ready = ready;
    }

    synchronized boolean isActive() {
        return active;
    }

    private synchronized boolean isReady() {
        return ready;
    }


    /**
     * Replaces each newline with a space, then removes at most one whitespace character at each
     * end: a newline, hello and a newline give hello, while two leading spaces leave one.
     */
    public static String normalizeText(String text) {
        String textTrimmed = text.replaceAll("\\n", " ");
        return textTrimmed.replaceAll("^\\s|\\s$", "");
    }


    /**
     * Tears down the audio chain, cancels the recognizer request and sets the flags to inactive
     * and ready; when idle it still cancels the recognizer and resets the flags.
     */
    final void cancel() {
        releaseResources();
        if (recognizer != null) {
            recognizer.cancel();
        }

        setActive(false);
        setReady(true);
    }

    /**
     * Each part is released and nulled, so a second call skips it; the session and recognizer are
     * kept, so the engine can start again.
     */
    final void releaseResources() {
        if (fileRecorder != null) {
            fileRecorder.ei();
            fileRecorder.dS();
            fileRecorder = null;

            File cacheDir = new File(outputPath).getParentFile();
            VoiceCache.pruneCache(cacheDir);
        }

        if (recorder != null) {
            recorder.scheduleProcess();
            recorder = null;
        }

        if (timeoutDetector != null) {
            timeoutDetector.dS();
            timeoutDetector = null;
        }

        if (speechDetector != null) {
            speechDetector.dS();
            speechDetector = null;
        }

        if (levelMeter != null) {
            levelMeter.dS();
            levelMeter = null;
        }

        if (pipeline != null) {
            pipeline.dS();
            pipeline.release();
            pipeline = null;
        }
    }


    @Override
    public final void setListener(RecognitionListener2 recognitionListener) {
        listener = recognitionListener;
    }

    @Override
    public final void setOutputPath(String path) {
        outputPath = path;
    }


    @Override
    public final void startRecognition(String languageDictation) {
        // A start while a run is going cancels that run and returns without starting; since
        // cancel() leaves the engine ready, the next call does start.
        if (!isReady()) {
            cancel();

            String s = "NuanceNmtSpeechRecognizer.speech:"
                    + "Already speech started";
            this.mLogger.error(s);

            return;
        }

        // 録音の途中で続けてこのメソッドを呼び出した場合は、設定値などが混ざらないように前のインスタンスをクリアしておく
        cancel();

        setReady(false);
        setActive(true);

        String context = "NVC_ASR_CMD";
        String serviceBase = "AUDIO_INFO";


        // The listener hears onReadyForSpeech and a level of 0 before any audio is captured.
        if (listener != null && isActive()) {
            listener.onReadyForSpeech();
            listener.onRmsChanged(0);
        }

        // 録音ソースを作成します。
        recorder = new PcmRecorderSource(AudioType.PCM_16k);

        // The chain is built by passing objects to a(...): the recorder to chunkSourceHub,
        // chunkSourceHub to pipeline, timeoutDetector and levelMeter, pipeline to sourceHub, and
        // sourceHub to speechDetector and fileRecorder.
        final h chunkSourceHub = new h();
        chunkSource = chunkSourceHub;
        chunkSourceHub.a(recorder);

        pipeline = new m();
        pipeline.a(chunkSourceHub);

        h sourceHub = new h();
        sourceHub.a(pipeline);

        speechDetector = new com.ixnotec.dragon.toolkit.audio.a.i(
                new SpeechDetectionListener(this));
        speechDetector.a(sourceHub);

        timeoutDetector = new n<AudioChunk>(
                new TimeoutDetectorListener(this));
        timeoutDetector.a(chunkSourceHub);

        // 音量
        levelMeter = new com.ixnotec.dragon.toolkit.audio.a.a_2(new AudioLevelListener(this));
        levelMeter.a(chunkSourceHub);

        // A file recorder is created only when an output path was set, and it uses AUDIO_TYPE
        // rather than the recorder's PCM format.
        if (outputPath != null) {
            outputFile = new File(outputPath);
            fileRecorder = new com.ixnotec.dragon.toolkit.audio.b.a_2(AUDIO_TYPE, outputFile.toString(), (byte) 0);
            fileRecorder.a(sourceHub);
        }

        // オーディオ録音を開始します。
        recorder.startRecording();

        if (fileRecorder != null) {
            fileRecorder.a(new FileRecordingListener(this));
        }

        // 認識リクエストを投げます。
        com.ixnotec.dragon.toolkit.b.a.c contextualRecognizer = this.recognizer;
        com.ixnotec.dragon.toolkit.c.c asrCommand = new com.ixnotec.dragon.toolkit.c.c();
        asrCommand.put("dictation_type", "Dictation");
        asrCommand.put("dictation_language", languageDictation);
        com.ixnotec.dragon.toolkit.b.a.g asrRequest =
                new com.ixnotec.dragon.toolkit.b.a.g(context, asrCommand, serviceBase);
        com.ixnotec.dragon.toolkit.c.c parameterSet = new com.ixnotec.dragon.toolkit.c.c();
        parameterSet.H("start");
        parameterSet.H("end");
        parameterSet.put("text", "");
        com.ixnotec.dragon.toolkit.b.i requestInfo =
                new com.ixnotec.dragon.toolkit.b.i("REQUEST_INFO", parameterSet);
        asrRequest.a(requestInfo);
        // The command carries dictation_type and dictation_language; speechDetector goes along
        // with the request, and the outcome returns through CloudRecognizerListener.
        contextualRecognizer.a(asrRequest, speechDetector, new CloudRecognizerListener(this));

    }

    /**
     * Leaves the engine without a session or a recognizer; NuanceSpeechRecognizer.close() drops
     * its reference so that a new engine is built next time.
     */
    @Override
    public final void destroy() {
        releaseResources();
        if (recognizer != null) {
            recognizer.cancel();
            recognizer = null;
        }

        if (session != null) {
            session.release();
            session = null;
        }
    }

    /**
     * Same as cancel(): stops capture, cancels the request and makes the engine ready again.
     */
    @Override
    public final void stopListening() {
        cancel();
    }
}
