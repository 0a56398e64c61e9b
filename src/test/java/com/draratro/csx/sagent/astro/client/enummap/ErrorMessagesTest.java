package com.draratro.csx.sagent.astro.client.enummap;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import com.draratro.csx.sagent.astro.client.setting.SettingTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Error texts follow the set language; the common text carries the error numbers. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest extends SettingTestBase {

    @Test
    public void messagesPerLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        SettingTestBase.connect(app);
        assertEquals("The microphone is not available.",
                ErrorMessages.getErrorMessage(app, SAgentErrorCode.RECOGNIZER_ERROR_AUDIO));
        SAgentClientSettingActivity.setLanguageType(app, "de_DE");
        assertEquals("Das Mikrofon ist nicht verfügbar.",
                ErrorMessages.getErrorMessage(app, SAgentErrorCode.RECOGNIZER_ERROR_AUDIO));
        SAgentClientSettingActivity.setLanguageType(app, "ja_JP");
        assertEquals("エラーが発生しました (9999-1)",
                ErrorMessages.getErrorMessage(app, SAgentErrorCode.UNKNOWN_ERROR));
        // a language without a segment gets the first one
        SAgentClientSettingActivity.setLanguageType(app, "ko_KR");
        assertEquals("マイクを使用できません。",
                ErrorMessages.getErrorMessage(app, SAgentErrorCode.RECOGNIZER_ERROR_AUDIO));
    }
}
