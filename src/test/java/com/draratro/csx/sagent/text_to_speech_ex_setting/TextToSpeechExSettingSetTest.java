package com.draratro.csx.sagent.text_to_speech_ex_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.draratro.csx.sagent.text_to_speech_ex.google.GoogleTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex.toshiba.ToshibaTextToSpeechExSpeakParam;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLex;
import com.draratro.csx.sagent.text_to_speech_ex_lex.TextToSpeechExLexItem;
import com.draratro.csx.sagent.text_to_speech_ex_setting.google.GoogleTextToSpeechExSettingSet;
import com.draratro.csx.sagent.text_to_speech_ex_setting.toshiba.ToshibaTextToSpeechExSettingSet;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The lexicon and the TTS setting sets, saved and loaded per language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextToSpeechExSettingSetTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /** The process-wide preference manager outlives an earlier test's application: drop what it left. */
    @Before
    public void releaseLeftoverPreferences() {
        while (PreferenceManager2.getInstance() != null) {
            PreferenceManager2.release();
        }
    }

    @Test
    public void settingSetsAreSavedAndLoadedPerLanguage() {
        GoogleTextToSpeechExSettingSet google = GoogleTextToSpeechExSettingSet.load(mContext, "app", Locale.US);
        assertEquals(1, google.getSize());
        assertEquals("Normal", google.getSelectedSetting().getName());
        GoogleTextToSpeechExSpeakParam googleParam = (GoogleTextToSpeechExSpeakParam) google.getSelectedSetting().getSpeakParam();
        assertEquals(1.0f, googleParam.getSpeed(), 0f);
        googleParam.setSpeed(1.5f);
        google.save(mContext, "app", Locale.UK);

        ToshibaTextToSpeechExSettingSet toshiba = ToshibaTextToSpeechExSettingSet.load(mContext, "app", Locale.JAPAN);
        ToshibaTextToSpeechExSpeakParam toshibaParam = (ToshibaTextToSpeechExSpeakParam) toshiba.getSelectedSetting().getSpeakParam();
        assertEquals("female01", toshibaParam.getVoice());
        assertEquals(75, toshibaParam.getVolume());
        toshibaParam.setVoice(ToshibaTextToSpeechExSpeakParam.VOICE_STANDARD_MALE);
        toshibaParam.setSpeed(0.8f);
        toshiba.save(mContext, "app", Locale.JAPAN);

        // Stored by language: en_UK's save is read back for en_US.
        GoogleTextToSpeechExSpeakParam googleLoaded = (GoogleTextToSpeechExSpeakParam)
                GoogleTextToSpeechExSettingSet.load(mContext, "app", Locale.US).getSelectedSetting().getSpeakParam();
        assertEquals(1.5f, googleLoaded.getSpeed(), 0f);
        assertEquals(1.0f, googleLoaded.getPitch(), 0f);
        ToshibaTextToSpeechExSettingSet toshibaLoaded = ToshibaTextToSpeechExSettingSet.load(mContext, "app", Locale.JAPANESE);
        toshibaParam = (ToshibaTextToSpeechExSpeakParam) toshibaLoaded.getSelectedSetting().getSpeakParam();
        assertEquals("male01", toshibaParam.getVoice());
        assertEquals(0.8f, toshibaParam.getSpeed(), 0f);
        assertEquals(75, toshibaParam.getVolume());

        // Out-of-range selections are ignored.
        toshibaLoaded.selectIndex(1);
        assertEquals(0, toshibaLoaded.getSelectedIndex());
        assertNull(toshibaLoaded.getSetting(1));
    }

    @Test
    public void lexiconIsSavedLoadedAndAppliedInOrder() {
        TextToSpeechExLex lex = new TextToSpeechExLex();
        lex.add(new TextToSpeechExLexItem("Google", "グーグル"));
        lex.add(new TextToSpeechExLexItem("グーグル社", "グーグル・インク"));
        lex.save(mContext, "app", Locale.JAPAN);

        TextToSpeechExLex loaded = TextToSpeechExLex.load(mContext, "app", Locale.JAPANESE);
        assertEquals(2, loaded.size());
        assertEquals("グーグル・インクの検索", loaded.process("Google社の検索"));
        assertEquals(0, TextToSpeechExLex.load(mContext, "app", Locale.US).size());
    }
}
