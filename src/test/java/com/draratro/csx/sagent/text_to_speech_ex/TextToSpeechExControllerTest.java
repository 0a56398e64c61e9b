package com.draratro.csx.sagent.text_to_speech_ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLex;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLexItem;

import jp.co.selletor.tospeakg2v3.jp.exts.ToSpeakTtsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** TTS engines loaded and driven through TextToSpeechExController. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextToSpeechExControllerTest.ShadowTextToSpeechWithSilence.class)
public class TextToSpeechExControllerTest {

    /** ShadowTextToSpeech plus the silent utterance it leaves to the real, unbound engine. */
    @Implements(TextToSpeech.class)
    public static class ShadowTextToSpeechWithSilence extends ShadowTextToSpeech {
        @Implementation
        protected int playSilentUtterance(long durationInMs, int queueMode, final String utteranceId) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getUtteranceProgressListener().onDone(utteranceId);
                }
            }, durationInMs);
            return TextToSpeech.SUCCESS;
        }
    }

    /** Records the controller's callbacks. */
    static final class Events implements TextToSpeechExListener {
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());

        @Override public void onStarted() { log.add("started"); }
        @Override public void onFinished() { log.add("finished"); }
        @Override public void onAvailabilityChanged(boolean isAvailable) { log.add("available " + isAvailable); }
    }

    /** Records completions. */
    static final class Done implements DoneListener {
        int count;

        @Override public void onDone() { count++; }
    }

    private final Application mContext = RuntimeEnvironment.getApplication();
    private final Events mEvents = new Events();

    /** Runs the main looper, as the app's main thread does, until the loader has reported. */
    private void runMainLooperUntilReported() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (mEvents.log.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the engine thread to create the platform TextToSpeech. */
    private static TextToSpeech awaitPlatformEngine() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (ShadowTextToSpeech.getLastTextToSpeechInstance() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    @Test
    public void googleEngineLoadsSpeaksTimesAndStops() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        TextToSpeechExController controller = new TextToSpeechExController(mContext);
        controller.initialize(EngineKind.GOOGLE, Locale.US, mEvents);

        TextToSpeech tts = awaitPlatformEngine();
        // The platform engine reports its start; the shadow leaves that to the test.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        runMainLooperUntilReported();
        assertEquals(Arrays.asList("available true"), mEvents.log);
        assertEquals(EngineKind.GOOGLE, controller.getEngineType());
        assertEquals("the warm-up speaks a blank", Arrays.asList(" "), shadowOf(tts).getSpokenTextList());

        // Speak with the lexicon applied, at the given pitch and rate.
        TextToSpeechExLex lex = new TextToSpeechExLex();
        lex.add(new TextToSpeechExLexItem("Dr.", "Doctor"));
        Done spoken = new Done();
        controller.speak(Locale.US, "Dr. Who", new GoogleTextToSpeechExSpeakParam(1.2f, 1.5f), lex, AudioManager.STREAM_MUSIC, spoken);
        assertEquals("Doctor Who", shadowOf(tts).getLastSpokenText());
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(120, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, spoken.count);

        // Silence as a timer: done when it has played.
        Done timer = new Done();
        controller.speakById(500, timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, timer.count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, timer.count);

        // Stop drops the pending completion.
        Done stopped = new Done();
        controller.speak(Locale.US, "again", null, null, AudioManager.STREAM_MUSIC, stopped);
        controller.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stopped.count);

        controller.close();
        assertTrue(shadowOf(tts).isShutdown());
        assertNull(controller.getEngineType());
    }

    @Test
    public void anEngineThatFailsToStartIsShutDownAndNotKept() throws Exception {
        TextToSpeechExController controller = new TextToSpeechExController(mContext);
        controller.initialize(EngineKind.GOOGLE, null, mEvents);

        TextToSpeech tts = awaitPlatformEngine();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        runMainLooperUntilReported();
        assertEquals(Arrays.asList("finished"), mEvents.log);
        assertNull(controller.getEngineType());
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void toshibaEngineIsRefusedByItsLicence() throws Exception {
        Intent intent = new Intent("SAGENT_START_TOSPEAK_TTS_SERVICE_G2V3_JP");
        intent.addCategory("TOSPEAK_TTS");
        intent.setPackage(mContext.getPackageName());
        ToSpeakTtsService service = Robolectric.setupService(ToSpeakTtsService.class);
        shadowOf(mContext).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(mContext, ToSpeakTtsService.class), service.onBind(intent));

        TextToSpeechExController controller = new TextToSpeechExController(mContext);
        controller.initialize(EngineKind.TOSHIBA, Locale.JAPAN, mEvents);
        runMainLooperUntilReported();

        assertEquals(Arrays.asList("finished"), mEvents.log);
        assertNull(controller.getEngineType());
        try {
            controller.speak(Locale.JAPAN, "こんにちは", null, null, AudioManager.STREAM_MUSIC, new Done());
            fail("spoke without an engine");
        } catch (TtsException e) {
            // no engine
        }
    }
}
