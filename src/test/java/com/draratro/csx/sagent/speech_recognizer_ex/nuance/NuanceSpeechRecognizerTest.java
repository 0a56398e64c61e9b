package com.draratro.csx.sagent.speech_recognizer_ex.nuance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionListener2;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognizerEngine;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizer2;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The cloud recognizer without its hidden "Voice" settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NuanceSpeechRecognizerTest {

    @Test
    public void startWithoutSettingsStopsAtTheSettingsCheck() {
        final List<String> log = new ArrayList<String>();
        RecognitionListener2 listener = new RecognitionListener2() {
            @Override public void onReadyForSpeech() { log.add("ready"); }
            @Override public void onBeginningOfSpeech() { log.add("begin"); }
            @Override public void onRmsChanged(int rmsdB) { log.add("rms"); }
            @Override public void onEndOfSpeech() { log.add("end"); }
            @Override public void onError(RecognitionError errorCode) { log.add("error " + errorCode); }
            @Override public void onPartialResults() { log.add("partial"); }
            @Override public void onResults(List<String> results, List<Integer> confidences) { log.add("results"); }
        };
        SpeechRecognizer2 recognizer = SpeechRecognizerFactory.create(
                RuntimeEnvironment.getApplication(), RecognizerEngine.NUANCE_RECORD, false);
        try {
            recognizer.startRecognition(Locale.US, "42", listener);
            fail("started without settings");
        } catch (RuntimeException e) {
            assertEquals("sound recognizer setting load error", e.getMessage());
        }
        assertEquals(Arrays.asList("ready"), log);
        assertNull("no engine is built", ((NuanceSpeechRecognizer) recognizer).engine);
        // stop and close work on a recognizer without an engine.
        recognizer.stop();
        recognizer.close();
    }
}
