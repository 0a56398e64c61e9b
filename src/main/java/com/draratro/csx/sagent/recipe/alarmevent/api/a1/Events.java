package com.draratro.csx.sagent.recipe.alarmevent.api.a1;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.api.component_config.RecipeComponentConfigItemId;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

/**
 * Events bundled related to Alarm Event Request.
 */
public final class Events implements Transportable {


    public static final String UTTERANCE_NONE = "UTTERANCE_NONE";




    /**
     * Assigned in the static block below as the ALARMEVENT code plus "_STOP_ALARM"; a code of ABC
     * gives ABC_STOP_ALARM.
     */
    public static final String STOP_ALARM_TYPE;




    /**
     * Assigned in the static block below as "ADDITIONAL_" plus the ALARMEVENT code plus
     * "_READ_SETTING"; a code of ABC gives ADDITIONAL_ABC_READ_SETTING.
     */
    public static final String READ_SETTING_KEY;


    /** Event ID key. */
    public static final String EVENT_ID_KEY = "EVENT_ID_KEY";

    /** User name key. */
    public static final String USER_NAME_KEY = "USER_NAME_KEY";

    /** Utterance key. */
    public static final String UTTERANCE_OPTION_KEY = "UTTERANCE_KEY";

    /** Lookahead time key. */
    public static final String LOOKAHEAD_TIME_KEY = "LOOKAHEAD_TIME_KEY";

    /** Weather information key. */
    public static final String WEATHER_INFO_KEY = "WEATHER_INFO_KEY";

    /** Weather location key. */
    public static final String WEATHER_LOCATION_KEY = "WEATHER_LOCATION_KEY";


    /** Separater */
    public static final String SEPARATER = ":";

    /** function list of the alarm event read item */
    public static final String READ_SCHEDULE = "READ_SCHEDULE";
    public static final String READ_WEATHER = "READ_WEATHER";
    /**
     * Lists the read functions in a fixed order: schedule first, then weather.
     */
    public static final String[] FUNCTION_LIST = {
        READ_SCHEDULE,
        READ_WEATHER,
    };

    // Keys are built from the component code after null-checking the id and the suffix.
    static {
        // Both derived keys use the same ALARMEVENT id, so a change to its code changes both keys
        // together.
        ComponentConfigItemId stopAlarmId = RecipeComponentConfigItemId.ALARMEVENT;
        Preconditions.checkNotNull(stopAlarmId);
        Preconditions.checkNotNull("STOP_ALARM");
        STOP_ALARM_TYPE = stopAlarmId.getCode() + "_STOP_ALARM";
        ComponentConfigItemId readSettingId = RecipeComponentConfigItemId.ALARMEVENT;
        Preconditions.checkNotNull(readSettingId);
        Preconditions.checkNotNull("READ_SETTING");
        READ_SETTING_KEY = "ADDITIONAL_" + readSettingId.getCode() + "_READ_SETTING";
    }
}
