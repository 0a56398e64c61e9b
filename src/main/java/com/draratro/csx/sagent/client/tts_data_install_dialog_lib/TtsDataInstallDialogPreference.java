/*
 * Preference store opened under a caller-given file name, with one Long setting registered at
 * construction. The setting is kept under a public key constant so other code can address it by
 * the same key.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.content.Context;

import com.draratro.csx.sagent.util.preference.PreferenceSetting;
import com.draratro.csx.sagent.util.preference.Preference;

public class TtsDataInstallDialogPreference extends Preference {
    public static final String LAST_CHECKED_DATETIME_KEY = "last_checked_datetime_key";

    public TtsDataInstallDialogPreference(String fileName, Context context) {
        super(fileName, context);
        // Registered with default 0L before the constructor returns, so the setting exists as soon
        // as the object is built.
        PreferenceSetting<Long> lastCheckedSetting = new PreferenceSetting<Long>(LAST_CHECKED_DATETIME_KEY, Long.valueOf(0L));
        registerSetting(lastCheckedSetting);
    }
}
