package com.draratro.csx.sagent.astro.client.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support. The voice-agent service the application binds at its start is created and bound
 * for real, as on a device; the platform TTS engines made meanwhile are recorded.
 */
public abstract class SettingTestBase {

    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Lets the application connect, and drops the services it started. */
    public static void connect(Application app) {
        RecordingTextToSpeech.CREATED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedService() != null) {
            // the application's own start of the local service
        }
    }

    /** Keeps the platform TTS engines made in a test (the app's and the service's). */
    @Implements(TextToSpeech.class)
    public static class RecordingTextToSpeech extends ShadowTextToSpeech {
        static final List<ShadowTextToSpeech> CREATED = new CopyOnWriteArrayList<ShadowTextToSpeech>();

        @Implementation
        @Override
        protected int initTts() {
            CREATED.add(this);
            return super.initTts();
        }
    }

    /**
     * Lets the platform engine that the application's TTS player is loading report its start,
     * as the TTS service does on a device.
     */
    static void startAppEngine(SAgentClientApplication app) throws InterruptedException {
        Object player = app.getViewModel().getTtsPlayer();
        for (int i = 0; i < 750; i++) {
            Object loader = ReflectionHelpers.getField(player, "engineLoader");
            for (ShadowTextToSpeech tts : RecordingTextToSpeech.CREATED) {
                // An engine still being made (on another thread) has no listener yet.
                if (tts.getOnInitListener() == null
                        || !tts.getOnInitListener().getClass().getSimpleName().equals("GoogleInitListener")) {
                    continue;
                }
                Object creator = ReflectionHelpers.getField(
                        ReflectionHelpers.getField(tts.getOnInitListener(), "callback"), "creator");
                if (loader != null && ReflectionHelpers.getField(creator, "owner") == loader) {
                    RecordingTextToSpeech.CREATED.remove(tts);
                    tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the application's TTS engine was not created");
    }

    /** Runs the main looper until the given activity is started (or 15 s have passed). */
    static Intent awaitStartedActivity(Application app, Class<?> activity) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && activity.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }
}
