package com.draratro.csx.sagent.client.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recording setting kept as JSON in the app's debug preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesSpeechRecognizerExSettingForAppTest {

    @Test
    public void savedSettingIsLoadedBackAndDefaultsComeFirst() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesSpeechRecognizerExSettingForApp setting = PreferencesSpeechRecognizerExSettingForApp.load(context);
        assertFalse(setting.getSpeechRecording());
        assertTrue(setting.getSpeechRecordingFilePath().endsWith("/sagent/voices"));

        setting.setSpeechRecording(true);
        setting.setSpeechRecordingFilePath("/data/voices");
        setting.save(context);

        PreferencesSpeechRecognizerExSettingForApp loaded = PreferencesSpeechRecognizerExSettingForApp.load(context);
        assertTrue(loaded.getSpeechRecording());
        assertEquals("/data/voices", loaded.getSpeechRecordingFilePath());
    }
}
