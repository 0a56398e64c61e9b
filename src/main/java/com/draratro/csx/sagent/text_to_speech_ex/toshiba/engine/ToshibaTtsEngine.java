/*
 * Drives the jp.co.selletor TextToSpeech library for the engine kind TOSHIBA, following the same
 * cycle as the Android-based engine. The constructor starts the library with an init listener;
 * once tts is assigned, that listener passes in data read by readUseLimitFile and installs the
 * utterance listener. speak and setTimeout drop earlier callbacks, register a DoneListener under a
 * fresh time-based utterance id and queue output with that id, and completion events come back
 * through the utterance listener to completeCallback. speak also maps any supported param type
 * onto this engine's pitch, speed, depth, volume and voice settings.
 */
package com.draratro.csx.sagent.text_to_speech_ex.toshiba.engine;

import android.content.Context;
import android.media.AudioManager;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;
import com.draratro.csx.sagent.text_to_speech_ex.EngineCreationException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineKind;
import com.draratro.csx.sagent.text_to_speech_ex.EngineStateException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineUnavailableException;
import com.draratro.csx.sagent.text_to_speech_ex.InitListener;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaSpeechEngine;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jp.co.selletor.tospeakg2v3.jp.exts.TextToSpeech;
import jp.co.selletor.tospeakg2v3.jp.exts.UseLimitKeyDic;

/**
 * Engine backed by the jp.co.selletor TextToSpeech library. Only EngineKind.TOSHIBA can construct
 * it.
 */
public final class ToshibaTtsEngine extends ToshibaSpeechEngine
{
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ToshibaTtsEngine.class);

    /*package*/volatile TextToSpeech tts;

    public ToshibaTtsEngine(final Context context, final EngineKind engine_type, final InitListener callback) {
        super(engine_type);

        switch (engine_type) {
            case TOSHIBA:
                // The init listener may fire before this assignment finishes; it waits for tts to
                // become non-null, and the field is volatile so that thread sees the write.
                this.tts = new TextToSpeech(context, new ToshibaInitListener(this, context, callback));
                // The voice recorded through the inherited setVoice is the package name of the
                // library's TextToSpeech class.
                this.setVoice(this.tts.getClass().getPackage().getName());

                break;
            default:
               // Any other kind is rejected, so no instance exists without a started TextToSpeech.
               throw new EngineCreationException(engine_type.toString());
        }
    }

    @Override
    public final void setTimeout(final long timeout, final DoneListener callback) {
        // Earlier callbacks are dropped first, so only this request's DoneListener stays
        // registered.
        this.clearCallbacks();

        final Date date = new Date();

        // The id is the current time in milliseconds as text; a time of 1500 ms gives "1500".
        final String utt_id = Long.toString(date.getTime());

        // The DoneListener is registered under the same id that the queued silence carries, so the
        // reported completion can be matched to it.
        this.registerCallback(utt_id, callback);

        final HashMap<String, String> params = new HashMap<String, String>();

        params.put("streamType", String.valueOf(AudioManager.STREAM_MUSIC));
        params.put("utteranceId", utt_id);

        // queue mode 1: add to the queue
        this.tts.playSilence(timeout, 1, params);
    }

    /*package*/static byte[] readUseLimitFile(final Context context)
    {
        byte[]       bytes  = null;
        InputStream  stream = null;
        try {
            // The path is resolved under the app's private files directory; a missing file raises
            // FileNotFoundException, an IOException, so the method returns null.
            stream = new FileInputStream(new File(context.getFilesDir(), "tts-data-ja/libtts_uselimit.bin"));

            // The buffer is sized from available() and filled with a single read call.
            bytes = new byte[stream.available()];
            stream.read(bytes);
        }
        catch (final IOException exce) {
            // Any read failure yields null instead of a partial buffer.
            bytes = null;
        }
        finally {
            // The stream is closed whether or not the read succeeded; a failure to close is only
            // logged and does not change the return value.
            if (null != stream) {
                try {
                    stream.close();
                }
                catch (final IOException exce) {
                    LOGGER.error("", exce);
                }
            }
        }

        return bytes;
    }

    @Override
    public final void speak(final Locale locale, final String text, final TextToSpeechExSpeakParam param_nullable, final TextToSpeechExLex lex_nullable, final int stream_type, final DoneListener callback) {
        TextToSpeechExSpeakParam              t_param = param_nullable;
        ToshibaTextToSpeechExSpeakParam       r_param = null;

        if (null == t_param) {
            // A null param becomes one built from all nulls, so pitch, speed, depth, volume and
            // voice take their defaults, e.g. depth 0, volume 75 and voice "female01".
            t_param = new ToshibaTextToSpeechExSpeakParam(null, null, null, null, null);
        }

        // This check must come before the parent-type check, because this type extends that one;
        // in the other order, depth, volume and voice would be replaced with defaults.
        if (t_param instanceof ToshibaTextToSpeechExSpeakParam) {
            r_param = ToshibaTextToSpeechExSpeakParam.class.cast(t_param);
        }
        else if (t_param instanceof GoogleTextToSpeechExSpeakParam) {
            final GoogleTextToSpeechExSpeakParam g_param = GoogleTextToSpeechExSpeakParam.class.cast(t_param);

            // A parent-type param keeps its pitch and speed, while depth, volume and voice take
            // the defaults.
            r_param = new ToshibaTextToSpeechExSpeakParam(g_param.getPitch(), g_param.getSpeed(), null, null, null);
        }

        if (null == r_param) {
            // Any other param type is refused before the engine is touched.
            throw new EngineUnavailableException(t_param.toString());
        }

        // A new UseLimitKeyDic is created for each speak call and is passed to setVoice below.
        final UseLimitKeyDic dic         = new UseLimitKeyDic();
        int                  retry_count = 0;
        int                  avail_code  = 0;

        // Code -2 is retried with 100 ms sleeps. Trace: failures 1 to 30 raise retry_count from 0
        // to 30 and each is followed by a sleep, so the 31st failure throws after about 3 seconds.
        // Any other code ends the loop at once, and an interrupted sleep also throws
        // EngineStateException.
        do {
            avail_code = this.tts.isLanguageAvailable(locale);

            // -2: language not supported (yet), retry
            if (-2 == avail_code) {
                if (30 <= retry_count) {
                    throw new EngineStateException(String.format("%s %s", this.getClass().getSimpleName(), locale.toString()));
                }

                retry_count += 1;
            }
            else {
                break;
            }

            // retry message is formatted but not logged
            String.format("isLanguageAvailable()=%d retry=%d", avail_code, retry_count);

            try {
                Thread.sleep(100);
            }
            catch (final InterruptedException exce) {
                throw new EngineStateException(String.format("%s %s", this.getClass().getSimpleName(), locale.toString()));
            }
        } while (true);

        // Non-negative codes let speaking go ahead; any negative code other than -1 becomes
        // EngineStateException.
        if (0 > avail_code) {
            // -1: language data missing
            if (-1 == avail_code) {
                throw new EngineException(String.format("%s %s", this.getClass().getSimpleName(), locale.toString()));
            }
            else {
                throw new EngineStateException(String.format("%s %s", this.getClass().getSimpleName(), locale.toString()));
            }
        }

        // All six settings are applied to the shared tts before queueing, so they stay in effect
        // for later requests until changed.
        this.tts.setLanguage(locale);
        this.tts.setVoice(r_param.getVoice(), dic);
        this.tts.setPitch(r_param.getPitch());
        this.tts.setSpeechRate(r_param.getSpeed());
        this.tts.setDepth(r_param.getDepth());
        this.tts.setVolume(r_param.getVolume());

        // The old callbacks are cleared only after every check and setting has passed, so a
        // request that fails does not drop the previous DoneListener.
        this.clearCallbacks();

        final Date date = new Date();

        final String utt_id = Long.toString(date.getTime());

        this.registerCallback(utt_id, callback);

        final HashMap<String, String> params = new HashMap<String, String>();

        params.put("streamType", String.valueOf(stream_type));
        params.put("utteranceId", utt_id);

        final String text_nullable;

        // With a lexicon, the text is passed through its process method before it is spoken;
        // otherwise it is spoken unchanged.
        if (null == lex_nullable) {
            text_nullable = text;
        }
        else {
            text_nullable = lex_nullable.process(text);
        }

        // queue mode 1: add to the queue
        this.tts.speak(text_nullable, 1, params);
        // The inherited locale is updated only after queueing, so any exception above leaves it at
        // its previous value.
        this.locale = locale;
    }

    @Override
    public final void shutdown() {
        // The completion listener is removed before shutdown, so no completion reaches the engine
        // afterwards.
        this.tts.setOnUtteranceCompletedListener(null);
        this.tts.shutdown();
    }

    @Override
    public final void stop() {
        // Callbacks are cleared even when nothing is playing, and the library stop is called only
        // while the engine reports that it is speaking.
        this.clearCallbacks();

        if (this.tts.isSpeaking()) {
            this.tts.stop();
        }
    }
}
