/*
 * Re-exposes, under identical names, the string resource ids taken from the app's generated R
 * class. Every field is a plain alias whose value is whatever id the resource build assigns, so
 * the numbers carry no meaning beyond identifying a string. Renaming a field here does not rename
 * the resource. The right-hand side must still name a string that exists in the app's resources,
 * or compilation fails. Adding a new message means defining the string resource first and then
 * adding the alias here.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import com.draratro.agt.voicecontrol.R;

public final class StringResources {
    /**
     * The application name string, kept apart from the dialog-specific texts below.
     */
    public static final int app_name = R.string.app_name;

    /**
     * Failure messages for the server and for settings checks, including a combined
     * server-failure-plus-check-settings text.
     */
    public static final int server_fail = R.string.server_fail;

    public static final int check_setting = R.string.check_setting;
    public static final int server_fail_check_setting = R.string.server_fail_check_setting;

    /**
     * Speech recognition failure message.
     */
    public static final int speech_recognition_fail = R.string.speech_recognition_fail;

    /**
     * Connected and disconnected network notices, kept as a pair of separate strings.
     */
    public static final int network_connected = R.string.network_connected;
    public static final int network_disconnected = R.string.network_disconnected;

    /**
     * Message for a cancelled sentence.
     */
    public static final int cancel_sentence = R.string.cancel_sentence;

    /**
     * Labels for the two dialog buttons and the dialog title; these pair with the button_ok and
     * button_cancel view ids.
     */
    public static final int button_label_ok = R.string.button_label_ok;
    public static final int button_label_cancel = R.string.button_label_cancel;
    public static final int title = R.string.title;

    /**
     * Placeholder for an empty state line.
     */
    public static final int state_empty = R.string.state_empty;

    /**
     * Texts for the suggestion line; apart from the empty and apology entries, most tell the user
     * what pressing OK will do next.
     */
    public static final int suggestion_empty = R.string.suggestion_empty;
    public static final int suggestion_press_ok_to_exit = R.string.suggestion_press_ok_to_exit;
    public static final int suggestion_press_ok_to_retry = R.string.suggestion_press_ok_to_retry;
    public static final int suggestion_press_ok_to_default_locale = R.string.suggestion_press_ok_to_default_locale;
    public static final int suggestion_press_ok_to_start_download = R.string.suggestion_press_ok_to_start_download;
    public static final int suggestion_press_ok_to_start_update = R.string.suggestion_press_ok_to_start_update;
    public static final int suggestion_sorry = R.string.suggestion_sorry;
    public static final int suggestion_please_wait = R.string.suggestion_please_wait;

    /**
     * State texts for the data check, install, download and update phases, covering busy, missing,
     * available, required, in-progress, space-full, error and completed cases.
     */
    public static final int state_tts_data_install_busy = R.string.state_tts_data_install_busy;
    public static final int state_tts_data_checking = R.string.state_tts_data_checking;
    public static final int state_invalid_locale = R.string.state_invalid_locale;
    public static final int state_tts_data_not_installed_download_not_available = R.string.state_tts_data_not_installed_download_not_available;
    public static final int state_tts_data_not_installed_download_available = R.string.state_tts_data_not_installed_download_available;
    public static final int state_tts_data_not_installed_install_data_downloaded = R.string.state_tts_data_not_installed_install_data_downloaded;
    public static final int state_tts_data_installed_download_not_available = R.string.state_tts_data_installed_download_not_available;
    public static final int state_tts_data_download_available = R.string.state_tts_data_download_available;
    public static final int state_tts_data_downloaded = R.string.state_tts_data_downloaded;
    public static final int state_tts_data_download_is_required = R.string.state_tts_data_download_is_required;
    public static final int state_tts_data_update_is_required = R.string.state_tts_data_update_is_required;
    /**
     * Network failure states, kept separate from the connected and disconnected notices above.
     */
    public static final int state_network_disconnected = R.string.state_network_disconnected;
    public static final int state_network_access_timeout = R.string.state_network_access_timeout;
    public static final int state_tts_data_downloading = R.string.state_tts_data_downloading;
    public static final int state_tts_data_download_file_space_full = R.string.state_tts_data_download_file_space_full;
    public static final int state_tts_data_download_error = R.string.state_tts_data_download_error;
    public static final int state_tts_data_updating = R.string.state_tts_data_updating;
    public static final int state_tts_data_update_file_space_full = R.string.state_tts_data_update_file_space_full;
    public static final int state_tts_data_update_completed = R.string.state_tts_data_update_completed;
    public static final int state_tts_data_update_error = R.string.state_tts_data_update_error;
}
