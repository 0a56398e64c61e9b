package com.draratro.csx.sagent.speech_recognizer_ex.recognition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.draratro.csx.sagent.speech_recognizer_ex.GatedRecognitionListener;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionListener2;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognizerEngine;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizerFactory;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Google dictation through SpeechRecognizerFactory and the holder's gate, under ShadowSpeechRecognizer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleRecognizerTest {

    /** Records the callbacks as short strings. */
    static final class Events implements RecognitionListener2 {
        final List<String> log = new ArrayList<String>();

        @Override public void onReadyForSpeech() { log.add("ready"); }
        @Override public void onBeginningOfSpeech() { log.add("begin"); }
        @Override public void onRmsChanged(int rmsdB) { log.add("rms " + rmsdB); }
        @Override public void onEndOfSpeech() { log.add("end"); }
        @Override public void onError(RecognitionError errorCode) { log.add("error " + errorCode); }
        @Override public void onPartialResults() { log.add("partial"); }
        @Override public void onResults(List<String> results, List<Integer> confidences) {
            log.add("results " + results + " " + confidences);
        }
    }

    private Context mContext;
    private Events mEvents;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mEvents = new Events();
        ShadowSpeechRecognizer.reset();
    }

    private void installRecognitionService() {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.google.android.googlequicksearchbox";
        info.serviceInfo.name = "com.google.android.voicesearch.serviceapi.GoogleRecognitionService";
        shadowOf(mContext.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);
    }

    private void installGoogleApp(int versionCode) {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.google.android.googlequicksearchbox";
        app.versionCode = versionCode;
        shadowOf(mContext.getPackageManager()).installPackage(app);
    }

    /** Starts dictation the way the service does: holder, open gate, gated listener. */
    private SpeechRecognizer start(Locale locale) {
        SpeechRecognizerHolder.sRecognizer = SpeechRecognizerFactory.create(mContext, RecognizerEngine.GOOGLE, false);
        SpeechRecognizerHolder.sEnableCallback = true;
        SpeechRecognizerHolder.sRecognizer.startRecognition(locale, "user1", new GatedRecognitionListener(mEvents));
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    }

    private static Bundle results(float[] scores, String... texts) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(texts)));
        if (scores != null) {
            bundle.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, scores);
        }
        return bundle;
    }

    @Test
    public void dictationGivesFinalResults() {
        installRecognitionService();
        SpeechRecognizer recognizer = start(Locale.US);

        Intent intent = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals("en-US", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        assertTrue(intent.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false));

        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        shadowOf(recognizer).triggerOnRmsChanged(3.7f);
        shadowOf(recognizer).triggerOnEndOfSpeech();
        shadowOf(recognizer).triggerOnResults(results(new float[] {0.8734f, -1f}, "hello world", "yellow world"));

        assertEquals(Arrays.asList("ready", "partial", "rms 3", "end", "results [hello world, yellow world] [873, -1]"), mEvents.log);
        assertTrue(shadowOf(recognizer).isDestroyed());
        assertFalse("the gate closes after the final result", SpeechRecognizerHolder.sEnableCallback);
    }

    @Test
    public void heldPartialResultsBecomeTheResultAfterTwoSeconds() {
        installRecognitionService();
        SpeechRecognizer recognizer = start(Locale.JAPAN);

        shadowOf(recognizer).triggerOnPartialResults(results(new float[] {0.5f}, "こんにち"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A newer partial restarts the hold; an empty one does not.
        shadowOf(recognizer).triggerOnPartialResults(results(null, "こんにちは"));
        shadowOf(recognizer).triggerOnPartialResults(results(null, ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList("ready"), mEvents.log);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("ready", "results [こんにちは] []"), mEvents.log);
        assertTrue(shadowOf(recognizer).isDestroyed());
    }

    @Test
    public void errorsMapOneToOneAndOnlyTheFirstPassesTheGate() {
        installRecognitionService();
        int[] codes = {SpeechRecognizer.ERROR_NETWORK_TIMEOUT, SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_AUDIO,
                SpeechRecognizer.ERROR_SERVER, SpeechRecognizer.ERROR_CLIENT, SpeechRecognizer.ERROR_SPEECH_TIMEOUT,
                SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_RECOGNIZER_BUSY,
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS, SpeechRecognizer.ERROR_TOO_MANY_REQUESTS};
        for (int code : codes) {
            SpeechRecognizer recognizer = start(Locale.US);
            shadowOf(recognizer).triggerOnError(code);
            // A second report of the same session is dropped by the gate.
            shadowOf(recognizer).triggerOnError(code);
            assertTrue(shadowOf(recognizer).isDestroyed());
        }
        List<String> expected = new ArrayList<String>();
        for (String name : new String[] {"ERROR_NETWORK_TIMEOUT", "ERROR_NETWORK", "ERROR_AUDIO", "ERROR_SERVER",
                "ERROR_CLIENT", "ERROR_SPEECH_TIMEOUT", "ERROR_NO_MATCH", "ERROR_RECOGNIZER_BUSY",
                "ERROR_INSUFFICIENT_PERMISSIONS", "ERROR_UNKNOWN"}) {
            expected.add("ready");
            expected.add("error " + name);
        }
        assertEquals(expected, mEvents.log);
    }

    @Test
    public void emptyFinalResultsAndMissingServiceAreErrors() {
        // No recognition service on the device.
        start(Locale.US);
        assertEquals(Arrays.asList("ready", "error ERROR_CLIENT"), mEvents.log);

        installRecognitionService();
        mEvents.log.clear();
        SpeechRecognizer recognizer = start(Locale.US);
        shadowOf(recognizer).triggerOnResults(results(null));
        assertEquals(Arrays.asList("ready", "error ERROR_NO_MATCH"), mEvents.log);
    }

    @Test
    public void recordingIsWrittenAsWav() throws Exception {
        File dir = new File(mContext.getFilesDir(), "rec");
        GoogleRecognizer owner = new GoogleRecognizer(mContext, RecognizerEngine.GOOGLE);
        owner.setServerUrl(dir.getPath());
        GoogleRecognitionListener listener = new GoogleRecognitionListener(owner, mEvents, new File(dir, "user1.wav").getPath());

        listener.onReadyForSpeech(new Bundle());
        listener.onBeginningOfSpeech();
        listener.onBufferReceived(new byte[] {1, 2, 3, 4});
        listener.onBufferReceived(new byte[] {5, 6});
        listener.onEndOfSpeech();

        byte[] wav = Files.readAllBytes(new File(dir, "user1.wav").toPath());
        assertEquals(44 + 6, wav.length);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertArrayEquals(new byte[] {42, 0, 0, 0}, Arrays.copyOfRange(wav, 4, 8));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
        // PCM, mono, 8000 Hz, 16000 bytes/s, block 2, 16 bits
        assertArrayEquals(new byte[] {16, 0, 0, 0, 1, 0, 1, 0, 0x40, 0x1f, 0, 0, (byte) 0x80, 0x3e, 0, 0, 2, 0, 16, 0},
                Arrays.copyOfRange(wav, 16, 36));
        assertEquals("data", new String(wav, 36, 4, "US-ASCII"));
        assertArrayEquals(new byte[] {6, 0, 0, 0, 1, 2, 3, 4, 5, 6}, Arrays.copyOfRange(wav, 40, 50));
        assertEquals(Arrays.asList("partial", "begin", "end"), mEvents.log);
    }

    @Test
    public void localeSupportAsksTheGoogleApp() throws Exception {
        final LocaleSupportChecker checker = new LocaleSupportChecker(mContext);
        // Without a recent Google app every locale counts as supported, and nothing is asked.
        assertTrue(checker.isLanguageSupported(Locale.UK));

        installGoogleApp(300306140);
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = new Bundle();
                extras.putString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-US");
                setResultExtras(extras);
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_NOT_EXPORTED);

        assertTrue(askOffMainThread(checker, Locale.US));
        assertFalse(askOffMainThread(checker, Locale.UK));
    }

    /** The checker blocks its thread until the broadcast is answered, which needs the main looper. */
    private static boolean askOffMainThread(final LocaleSupportChecker checker, final Locale locale) throws Exception {
        final boolean[] result = new boolean[1];
        Thread asker = new Thread(new Runnable() {
            @Override
            public void run() {
                result[0] = checker.isLanguageSupported(locale);
            }
        });
        asker.start();
        long deadline = System.currentTimeMillis() + 60000;
        while (asker.isAlive() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("checker did not return", asker.isAlive());
        return result[0];
    }
}
