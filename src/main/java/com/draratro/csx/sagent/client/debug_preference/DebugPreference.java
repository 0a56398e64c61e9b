/*
 * Names the persisted debug settings of the client and registers each one with the base Preference
 * class at construction, so a setting exists as soon as an instance does. Each public String
 * constant is a storage key, and the int constants are the allowed values for some of those keys.
 * The constructor passes its name and Context to the superclass first and then registers every key
 * constant declared here exactly once, each paired with an initial value. Other code reads and
 * writes these settings through the constant keys.
 */
package com.draratro.csx.sagent.client.debug_preference;

import android.content.Context;

import com.draratro.csx.sagent.client.display.DialogDisplayType;
import com.draratro.csx.sagent.util.common.ConfirmType;
import com.draratro.csx.sagent.util.common.ReadType;
import com.draratro.csx.sagent.util.preference.Preference;
import com.draratro.csx.sagent.util.preference.PreferenceSetting;

public class DebugPreference extends Preference {

    /**
     * The string values, not the constant names, are the keys handed to registerSetting; both
     * snake_case and camelCase values appear here, so copy the exact value when a key is needed
     * elsewhere.
     */
    public static final String CORE_SERVER_URL_KEY = "core_server_url_key";
    public static final String SELECT_CORE_SERVER_URL_POS_KEY = "select_core_server_url_pos_key";
    /**
     * The port is registered with the String "8080", not an int, so readers of this key get text
     * and must parse it themselves.
     */
    public static final String CORE_SERVER_PORT_KEY = "core_server_port_key";
    public static final String ACCUWEATHER_HOST_KEY = "accuweather_host_key";
    public static final String ACCUWEATHER_PROTOCOL_KEY = "accuweather_protocol_key";
    public static final String SELECT_SPEECH_RECOGNIZER_TYPE_KEY = "select_speech_recognizer_type_key";
    public static final String SPEECH_RECOGNIZER_USE_DEVELOPMENT_SERVER_KEY = "speech_recognizer_use_development_server_key";
    public static final String BLUETOOTH_HEADSET_CONTROL_ENABLED_KEY = "bluetooth_headset_control_enabled_key";
    public static final String DEVICE_TYPE_KEY = "device_type_key";
    public static final String DIALOG_TYPE_DEBUG_SETTING_KEY = "dialog_type_debug_setting_key";
    public static final String CONFIRM_TYPE_KEY = "confirm_type_key";
    public static final String READ_TYPE_KEY = "read_type_key";
    /**
     * Unlike most keys here, this value carries no "_key" suffix and is written in camelCase.
     */
    public static final String SPEECH_RECOGNIZER_EX_SETTING_KEY = "speechRecognizerExSetting";
    public static final String SOUND_PLAYER_WAITING_DELAY_KEY = "soundPlayerWaitingDelay";
    public static final String SOUND_PLAYER_WAITING_INTERVAL_KEY = "soundPlayerWaitingInterval";

    // output log level
    public static final String OUTPUT_LOG_LEVEL = "output_log_level_key";
    /**
     * Only levels 0 and 2 are named here; the constructor registers NONE (0) as the initial level.
     */
    public static final int OUTPUT_LOG_LEVEL_NONE = 0;
    public static final int OUTPUT_LOG_LEVEL_TRACE = 2;

    public static final String DISPLAY_DEBUG_WIDGET_KEY = "display_debug_widget_key";
    public static final String TIMELINE_VISIBLE_KEY = "timeline_visible_key";

    public static final String CLIENT_TEST_TOOL_KEY = "client_test_tool_key";

    /**
     * 音声認識サーバ指定
     */
    public static final int SELECT_DEFAULT_RECOGNIZER_TYPE = 0;
    /**
     * These values 0 to 4 are what SELECT_SPEECH_RECOGNIZER_TYPE_KEY holds, and the constructor
     * registers it with 0 (SELECT_DEFAULT_RECOGNIZER_TYPE).
     */
    public static final int SELECT_GOOGLE_SPEECH_RECOGNIZER_TYPE = 1;
    public static final int SELECT_NUANCE_SPEECH_RECOGNIZER_TYPE = 2;
    public static final int SELECT_NUANCE_NMSP_SPEECH_RECOGNIZER_TYPE = 3;
    public static final int SELECT_NUANCE_REC_RECOG_SPEECH_RECOGNIZER_TYPE = 4;

    /**
     * Initial values for the two sound player keys; the code here gives no unit for either number.
     */
    public static final int DEFAULT_SOUND_PLAYER_WAITING_DELAY = 200;
    public static final int DEFAULT_SOUND_PLAYER_WAITING_INTERVAL = 2500;
    public static final String IS_TIMER_AVAILABLE_KEY = "is_timer_available";
    public static final String IS_PHONE_AVAILABLE_KEY = "is_phone_available";
    public static final String IS_SMART_ALARM_SET_RESULT_KEY = "is_smart_alarm_set_result_key";

    /**
     * 各レシピ設定項目.
     *
     */
    public static final String SCHEDULE_RECIPE_ENABLED_KEY = "schedule_recipe_enabled_key";
    public static final String COMMUNICATION_RECIPE_ENABLED_KEY = "communication_recipe_enabled_key";
    public static final String COMPONENT_CONFIG_ID_KEY = "component_config_id";

    /**
     * ServiceStatus通信用URL
     */
    public static final String SERVICE_STATUS_URL_KEY = "service_status_url_key";

    /**
     * TTSデータのURL
     */
    public static final String TTS_DATA_URL_KEY = "tts_data_uri_key";

    /**
     * Modelのインストール先情報を保持する
     */
    public static final String TTS_DATA_INSTALL_KEY = "tts_data_install";
    /**
     * Allowed values for TTS_DATA_INSTALL_KEY, which is registered with TTS_DATA_INSTALL_PRODUCT
     * (0).
     */
    public static final int TTS_DATA_INSTALL_PRODUCT = 0;
    public static final int TTS_DATA_INSTALL_DEVELOPMENT = 1;
    public static final int TTS_DATA_INSTALL_TEST = 2;

    /**
     * 画面モード
     */
    public static final String SCREEN_MODE_KEY = "screen_mode";
    /**
     * Allowed values for SCREEN_MODE_KEY, which is registered with SCREEN_MODE_NORMAL (0).
     */
    public static final int SCREEN_MODE_NORMAL = 0;
    public static final int SCREEN_MODE_FULL = 1;

    /**
     * アクセサリーの電池残量情報を取得するかどうか
     */
    public static final String GET_BATTERY_LEVEL_ACCESSORY_KEY = "get_battery_level_accessory_key";
    public static final String AUTO_START_AFTER_CANCEL = "auto_start_after_cancel_key";

    /**
     * TTS LEX TEST SENTENCE
     */
    public static final String TTS_LEX_TEST_SENTENCE = "tts_lex_test_sentence_key";

    /**
     * The superclass constructor must run before any registerSetting call. Through the diamond
     * operator, the Java type of each second argument (String, int or boolean) becomes the type
     * parameter of that setting.
     */
    public DebugPreference(final String preferenceName, final Context context) {
        super(preferenceName, context);

        registerSetting(new PreferenceSetting<>(CORE_SERVER_URL_KEY, ""));
        registerSetting(new PreferenceSetting<>(SELECT_CORE_SERVER_URL_POS_KEY, 0));
        registerSetting(new PreferenceSetting<>(CORE_SERVER_PORT_KEY, "8080"));
        registerSetting(new PreferenceSetting<>(ACCUWEATHER_HOST_KEY, ""));
        registerSetting(new PreferenceSetting<>(ACCUWEATHER_PROTOCOL_KEY, ""));
        registerSetting(new PreferenceSetting<>(SELECT_SPEECH_RECOGNIZER_TYPE_KEY, SELECT_DEFAULT_RECOGNIZER_TYPE));
        registerSetting(new PreferenceSetting<>(SPEECH_RECOGNIZER_USE_DEVELOPMENT_SERVER_KEY, false));
        registerSetting(new PreferenceSetting<>(BLUETOOTH_HEADSET_CONTROL_ENABLED_KEY, false));
        registerSetting(new PreferenceSetting<>(DEVICE_TYPE_KEY, "AUTO"));
        // The dialog, confirm and read settings hold whatever DialogDisplayType.getValue(),
        // ConfirmType.getValue() and ReadType.getId() return, not the enum constants themselves.
        registerSetting(new PreferenceSetting<>(DIALOG_TYPE_DEBUG_SETTING_KEY, DialogDisplayType.AUTO.getValue()));
        registerSetting(new PreferenceSetting<>(CONFIRM_TYPE_KEY, ConfirmType.NORMAL.getValue()));
        registerSetting(new PreferenceSetting<>(READ_TYPE_KEY, ReadType.READ_ON.getId()));
        registerSetting(new PreferenceSetting<>(SPEECH_RECOGNIZER_EX_SETTING_KEY, ""));
        registerSetting(new PreferenceSetting<>(SOUND_PLAYER_WAITING_DELAY_KEY, DEFAULT_SOUND_PLAYER_WAITING_DELAY));
        registerSetting(new PreferenceSetting<>(SOUND_PLAYER_WAITING_INTERVAL_KEY, DEFAULT_SOUND_PLAYER_WAITING_INTERVAL));

        // output log level
        registerSetting(new PreferenceSetting<>(OUTPUT_LOG_LEVEL, OUTPUT_LOG_LEVEL_NONE));
        registerSetting(new PreferenceSetting<>(DISPLAY_DEBUG_WIDGET_KEY, false));
        registerSetting(new PreferenceSetting<>(TIMELINE_VISIBLE_KEY, false));
        registerSetting(new PreferenceSetting<>(CLIENT_TEST_TOOL_KEY, false));
        // Timer, phone, schedule, communication, accessory battery and smart alarm settings start
        // out true, while the debug display and tool flags above start out false.
        registerSetting(new PreferenceSetting<>(IS_TIMER_AVAILABLE_KEY, true));
        registerSetting(new PreferenceSetting<>(IS_PHONE_AVAILABLE_KEY, true));
        registerSetting(new PreferenceSetting<>(SCHEDULE_RECIPE_ENABLED_KEY, true));
        registerSetting(new PreferenceSetting<>(COMMUNICATION_RECIPE_ENABLED_KEY, true));
        registerSetting(new PreferenceSetting<>(SERVICE_STATUS_URL_KEY, ""));
        registerSetting(new PreferenceSetting<>(TTS_DATA_URL_KEY, ""));
        registerSetting(new PreferenceSetting<>(TTS_DATA_INSTALL_KEY, TTS_DATA_INSTALL_PRODUCT));
        registerSetting(new PreferenceSetting<>(SCREEN_MODE_KEY, SCREEN_MODE_NORMAL));
        registerSetting(new PreferenceSetting<>(GET_BATTERY_LEVEL_ACCESSORY_KEY, true));
        registerSetting(new PreferenceSetting<>(AUTO_START_AFTER_CANCEL, false));
        registerSetting(new PreferenceSetting<>(TTS_LEX_TEST_SENTENCE, ""));
        registerSetting(new PreferenceSetting<>(IS_SMART_ALARM_SET_RESULT_KEY, true));
        registerSetting(new PreferenceSetting<>(COMPONENT_CONFIG_ID_KEY, ""));
    }
}
