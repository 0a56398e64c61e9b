/*
 * Static helpers for the service preference store, the developer-mode marker file and sentence-id
 * creation.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.Environment;

import com.draratro.csx.sagent.util.common.RecognizerSelectSetting.RecognizerType;
import com.draratro.csx.sagent.util.common.SentenceId;

import java.io.File;
import java.util.Calendar;

public final class ClientManagerUtil {
    /**
     * Reads the recognizer choice from the same int key that setRecognizerType writes, where it is
     * stored as the type's id.
     */
    public static RecognizerType getRecognizerType(ClientManagerServicePreference preference) {
        return RecognizerType
                .convertType(preference.getIntValue("selected_recognizer_int_key"));
    }

    public static String withDevPrefix(boolean isDeveloper, String name) {
        return isDeveloper ? "DEV_" + name : name;
    }

    public static void setRecognizerType(ClientManagerServicePreference preference,
            RecognizerType type) {
        preference.setIntValue("selected_recognizer_int_key", type.getId());
    }

    public static String formatTimestamp(String str) {
        // Builds the id from the current calendar time plus the given string.
        return new SentenceId(Calendar.getInstance(), str).toString();
    }

    public static boolean isDeveloperMode() {
        // Developer mode is on only when a sagent/developer entry exists under external storage.
        // The file system is checked on every call.
        return new File(Environment.getExternalStorageDirectory().getPath() + "/sagent/developer")
                .exists();
    }
}
