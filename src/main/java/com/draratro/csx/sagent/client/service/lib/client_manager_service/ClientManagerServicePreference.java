/*
 * Defines the preference store for ClientManagerService on top of the shared Preference base,
 * opened with a file name and an Android context. The constructor registers the two settings this
 * store knows about, each with its default.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.content.Context;

import com.draratro.csx.sagent.util.preference.Preference;
import com.draratro.csx.sagent.util.preference.PreferenceSetting;

/**
 * Preference container for {@link ClientManagerService}.
 */
public class ClientManagerServicePreference extends Preference {

    /**
     * Key for user ID.
     */
    public static final String USER_ID_KEY = "user_id_string_key";

    /**
     * Key for selected speech recognizer.
     */
    public static final String SELECTED_RECOGNIZER_KEY = "selected_recognizer_int_key";

    public ClientManagerServicePreference(String file, Context context) {
        super(file, context);
        // The user ID is held as a String setting.
        registerSetting(new PreferenceSetting<String>(USER_ID_KEY, ""));
        // The selected recognizer is held as an Integer setting that starts at 0.
        registerSetting(new PreferenceSetting<Integer>(SELECTED_RECOGNIZER_KEY, 0));
    }
}
