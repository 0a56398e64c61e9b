/*
 * Drives the Android TextToSpeech for the engine kind GOOGLE. The constructor starts the platform
 * engine with an init listener, which later installs the utterance listener that reports finished
 * utterance ids to the inherited completeCallback. speak and setTimeout each drop earlier
 * callbacks, register a DoneListener under a fresh time-based utterance id and queue speech or
 * silence under that same id, so the reported ids can be matched. stop and shutdown end playback
 * and detach the engine.
 */
package com.draratro.csx.sagent.text_to_speech_ex.google;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.draratro.csx.sagent.text_to_speech_ex.DoneListener;
import com.draratro.csx.sagent.text_to_speech_ex.EngineCreationException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineKind;
import com.draratro.csx.sagent.text_to_speech_ex.EngineStateException;
import com.draratro.csx.sagent.text_to_speech_ex.EngineUnavailableException;
import com.draratro.csx.sagent.text_to_speech_ex.InitListener;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechEngine;
import com.draratro.csx.sagent.text_to_speech_ex.TextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLex;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class GoogleSpeechEngine extends TextToSpeechEngine
{
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(GoogleSpeechEngine.class);

    /*package*/volatile TextToSpeech tts;

    public GoogleSpeechEngine(final Context context, final EngineKind engine_type, final InitListener callback)
    {
        super(engine_type);

        switch (engine_type) {
            case GOOGLE:
               // The init listener may fire before this assignment finishes; it waits for tts to
               // become non-null, and the field is volatile so that thread sees the write.
               this.tts = new TextToSpeech(context, new GoogleInitListener(this, callback));
               // Records the platform's default engine package name through the inherited
               // setVoice.
               this.setVoice(this.tts.getDefaultEngine());

               break;
            default:
               // Any other kind is rejected, so no instance exists without a started TextToSpeech.
               throw new EngineCreationException(engine_type.toString());
        }
    }

    @Override
    public final void setTimeout(final long timeout, final DoneListener callback)
    {
        // Earlier callbacks are dropped first, so only this request's DoneListener stays
        // registered.
        this.clearCallbacks();

        final Date date = new Date();

        // The id is the current time in milliseconds as text; a time of 1500 ms gives "1500".
        final String utt_id = Long.toString(date.getTime());

        this.registerCallback(utt_id, callback);

        final HashMap<String, String> params = new HashMap<String, String>();

        params.put("streamType", String.valueOf(AudioManager.STREAM_MUSIC));
        params.put("utteranceId", utt_id);

        // Silence of timeout milliseconds is appended after anything already queued, and its
        // utterance id lets the completion event be matched to the callback registered above.
        this.tts.playSilence(timeout, TextToSpeech.QUEUE_ADD, params);
    }

    @Override
    public final void speak(final Locale locale, final String text, final TextToSpeechExSpeakParam param_nullable, final TextToSpeechExLex lex_nullable, final int stream_type, final DoneListener callback)
    {
        TextToSpeechExSpeakParam           t_param = param_nullable;
        GoogleTextToSpeechExSpeakParam     g_param = null;

        // A null param is replaced by one built from a null pitch and a null speed.
        if (null == t_param) {
            t_param = new GoogleTextToSpeechExSpeakParam(null, null);
        }

        // Subclass instances pass this check too, such as the param type that adds depth, volume
        // and voice; only pitch and speed are read from them here.
        if (t_param instanceof GoogleTextToSpeechExSpeakParam) {
            g_param = GoogleTextToSpeechExSpeakParam.class.cast(t_param);
        }

        if (null == g_param) {
            // Any param that is not this type or a subclass is refused before the engine is
            // touched.
            throw new EngineUnavailableException(t_param.toString());
        }

        int retry_count = 0;
        int avail_code  = 0;

        // LANG_NOT_SUPPORTED is retried with 100 ms sleeps. Trace: failures 1 to 30 raise
        // retry_count from 0 to 30 and each is followed by a sleep, so the 31st failure throws
        // after about 3 seconds. Any other code ends the loop at once, and an interrupted sleep
        // also throws EngineStateException.
        do {
            avail_code = this.tts.isLanguageAvailable(locale);

            if (TextToSpeech.LANG_NOT_SUPPORTED == avail_code) {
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

        // Non-negative codes mean the language can be used. LANG_MISSING_DATA becomes
        // EngineException, and any other negative code becomes EngineStateException.
        if (0 > avail_code) {
            if (TextToSpeech.LANG_MISSING_DATA == avail_code) {
                throw new EngineException(String.format("%s %s", this.getClass().getSimpleName(), locale.toString()));
            }
            else {
                throw new EngineStateException(String.format("%s %s", this.getClass().getSimpleName(), locale.toString()));
            }
        }

        // Language, pitch and rate are set on the shared tts before queueing, so they stay in
        // effect for later requests until changed.
        this.tts.setLanguage(locale);
        this.tts.setPitch(g_param.getPitch());
        this.tts.setSpeechRate(g_param.getSpeed());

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

        // QUEUE_ADD appends this utterance after anything already queued instead of cutting it
        // off.
        this.tts.speak(text_nullable, TextToSpeech.QUEUE_ADD, params);
        // The inherited locale is updated only after queueing, so any exception above leaves it at
        // its previous value.
        this.locale = locale;
    }

    @Override
    public final void shutdown()
    {
        // The completion listener is removed before shutdown, so no completion reaches the engine
        // afterwards.
        this.tts.setOnUtteranceCompletedListener(null);
        this.tts.shutdown();
    }

    @Override
    public final void stop()
    {
        // Callbacks are cleared even when nothing is playing, and the platform stop is called only
        // while the engine reports that it is speaking.
        this.clearCallbacks();

        if (this.tts.isSpeaking()) {
            this.tts.stop();
        }
    }
}
