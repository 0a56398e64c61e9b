/*
 * Builds app-local broadcast intents that carry voice-assistant results to a connected accessory:
 * speech text, date, time, alarm, timer, weather, battery, schedule, contact and error data. It
 * also keeps static state about which accessories are connected. Each sender fills a Bundle under
 * the shared key constants. Most then hand the intent to sendBroadcastContent, which sends only
 * when the main accessory's host name is in the registered list and the pre-layout flag is clear.
 * Callers must therefore call addAccessory and setMainAccessory before those sends have any
 * effect. The two-argument sendError and the targeted sendContent skip that gate and broadcast
 * directly.
 */
package com.draratro.csx.sagent.astro.client.smart_connect.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only static members; the private constructor keeps it from being instantiated, so all
 * state here is shared process-wide.
 */
public final class SmartConnectUtil {
    /** Speech request. */
    public static final int SpeechRequest = 0x1;
    /** Layout request. */
    public static final int LayoutRequest = 0x2;
    /** Date request. */
    public static final int DateRequest = 0x3;
    /** Time request. */
    public static final int TimeRequest = 0x4;
    /** Weather request. */
    public static final int WeatherRequest = 0x5;
    /** Battery request. */
    public static final int BatteryRequest = 0x6;
    /** Schedule request */
    public static final int ScheduleRequest = 0x7;
    /** Alarm Request */
    public static final int AlarmRequest = 0x8;
    /** Timer Request */
    public static final int TimerRequest = 0x9;
    /** Error Request */
    public static final int ErrorRequest = 0xa;
    /** Presentation Request */
    public static final int PresentationRequest = 0xb;
    /** Instructions Request */
    public static final int InstructionRequest = 0xc;

    /**
     * Broadcast action strings; a receiver must register the exact same string to get the matching
     * intent, and each sender sets exactly one of them.
     */
    public static final String SAGENT_SMART_CONNECT_SMS_CONFIRMATION_REQUEST_INTENT = "com.draratro.csx.sagent.control.SMS_CONFIRMATION_REQUEST";
    public static final String SAGENT_SMART_CONNECT_COMMUNICATION_REQUEST_INTENT = "com.draratro.csx.sagent.control.COMMUNICATION_REQUEST";
    public static final String SAGENT_SMART_CONNECT_LAYOUT_REQUEST_INTENT = "com.draratro.csx.sagent.control.LAYOUT_REQUEST";
    /**
     * The make-call and set-alarm actions use a different namespace prefix from the other control
     * actions, so receivers must match them separately.
     */
    public static final String SAGENT_SMART_MAKE_CALL_REQUEST_INTENT = "com.draratro.agt.voicecontrol.control.MAKECALL";

    public static final String SAGENT_SMART_CONNECT_DATE_REQUEST_INTENT = "com.draratro.csx.sagent.control.DATE_REQUEST";
    public static final String SAGENT_SMART_CONNECT_WEATHER_REQUEST_INTENT = "com.draratro.csx.sagent.control.WEATHER_REQUEST";
    public static final String SAGENT_SMART_CONNECT_TIME_REQUEST_INTENT = "com.draratro.csx.sagent.control.TIME_REQUEST";
    public static final String SAGENT_SMART_CONNECT_BATTERY_REQUEST_INTENT = "com.draratro.csx.sagent.control.BATTERY_REQUEST";
    public static final String SAGENT_SMART_CONNECT_SCHEDULE_REQUEST_INTENT = "com.draratro.csx.sagent.control.SCHEDULE_REQUEST";
    public static final String SAGENT_SMART_CONNECT_ALARM_REQUEST_INTENT = "com.draratro.csx.sagent.control.ALARM_REQUEST";
    public static final String SAGENT_SMART_ALARM_SET_REQUEST_INTENT = "com.draratro.agt.voicecontrol.control.SET_ALARM_REQUEST";
    public static final String SAGENT_SMART_CONNECT_TIMER_REQUEST_INTENT = "com.draratro.csx.sagent.control.TIMER_REQUEST";
    public static final String SAGENT_SMART_CONNECT_ERROR_REQUEST_INTENT = "com.draratro.csx.sagent.control.ERROR_REQUEST";
    public static final String SAGENT_SMART_BITMAP_REQUEST_INTENT = "com.draratro.csx.sagent.control.BITMAP_REQUEST";
    public static final String SAGENT_SMART_CONNECT_INSTRUCTION_REQUEST_INTENT = "com.draratro.csx.sagent.control.INSTRUCTION_REQUEST";
    public static final String SAGENT_SMART_CONNECT_SPEECH_REQUEST_INTENT = "com.draratro.csx.sagent.control.SPEECH_REQUEST";
    /**
     * Used by startClientActivity as the extra key under which the accessory host name reaches the
     * setting activity.
     */
    public static final String PACKAGE_NAME = "PACKAGE_NAME";
    /**
     * Accessory (AIZU) host name
     */
    public static final String SAGENT_SMART_CONNECT_ACCESSORY_NAME_AIZU = "com.draratro.smarteyeglass";

    /**
     * Accessory (A3) host name
     */
    public static final String SAGENT_SMART_CONNECT_ACCESSORY_NAME_A3 = "A3";

    // Date Intent
    public static final String SERIAL_CALENDAR = "calendar_date";

    // Bitmap Intent
    public static final String BITMAP_URI = "bitmap_uri";

    // Weather Intent
    public static final String WEATHER_TEXT_TEMP_MAX = "text_weater_maximum";
    /**
     * Weather extra keys; sendWeather writes the icon id, max, min, state and city under these
     * names, and the receiving side must read the same keys.
     */
    public static final String WEATHER_TEXT_TEMP_MIN = "text_weater_minimum";
    public static final String WEATHER_TEXT_TEMPER = "text_weater_temper";
    public static final String WEATHER_ID = "imageID_weater";
    public static final String WEATHER_TEXT_STATE = "text_weater_state";
    public static final String WEATHER_TEXT_CITY = "text_weater_city";
    // Battery Intent
    public static final String BATTERY_ACCESSARY = "battery_accessary";
    /**
     * Battery levels are stored as plain ints under these two keys, with no range check on either
     * value.
     */
    public static final String BATTERY_PHONE = "battery_phone";

    // Schedule Intent
    public static final String SERIAL_SCHEDULEITEM = "scheduleItem_list";
    /**
     * sendSchedule stores the count under this key separately from the list, and nothing here
     * checks that the count matches the list size.
     */
    public static final String NUM_SCHEDULEITEM = "scheduleItem_num";

    // Alarm Intent
    public static final String ALARM_STRING_TIME = "string_alarm";
    /**
     * sendSetAlarm fills the long key; the Calendar overload of sendAlarm fills the string key
     * plus SERIAL_CALENDAR; the int overload fills hour, minute and the am/pm text.
     */
    public static final String ALARM_LONG_TIME = "long_alarm";
    public static final String ALARM_INT_TIME_HOUR = "int_alarm_time_hour";
    public static final String ALARM_INT_TIME_MIN = "int_alarm_time_min";
    public static final String ALARM_TEXT_TIME_AMPM = "text_alarm_ampm";

    // Timer Intent
    public static final String TIMER_STRING_TIME = "string_timer_time";
    /**
     * Both sendTimer overloads write the long seconds value; only the two-argument-plus-string
     * overload also writes the display string.
     */
    public static final String TIMER_LONG_TIME = "long_timer_time";

    // Error Intent
    public static final String ERROR_TYPE = "error_type";

    // Instruction Intent
    public static final String LIST_EXAMPLE = "list_example";

    // Start Activity
    public static final String EXTRA_OPTION = "com.draratro.agt.voicecontrol.EXTRA.option";
    /**
     * Paired with EXTRA_OPTION in startClientActivity to mark the setting activity launch.
     */
    public static final String OPTION_SPOT_START = "option_spot_start";

    /**
     * Contact extra keys shared by the SMS confirmation, communication and make-call senders.
     */
    public static final String CONTACTITEM_DISPLAY_NAME = "text_contactitem_disp_name";
    public static final String CONTACTITEM_FIRST_NAME = "text_contactitem_first_name";
    public static final String CONTACTITEM_LAST_NAME = "text_contactitem_last_name";
    public static final String CONTACTITEM_PHONE_NUMBER = "text_contactitem_phone_number";
    public static final String CONTACTITEM_MESSAGEBODY = "text_contactitem_messagebody";
    /**
     * CONTACTITEM_TIME holds the raw millisecond timestamp; CONTACTITEM_TEXT_TIME holds the
     * relative text built from it by convLongToStringAgo.
     */
    public static final String CONTACTITEM_TIME = "contactitem_time";
    public static final String CONTACTITEM_TEXT_TIME = "text_contactitem_time";

    /**
     * Speech kinds numbered consecutively from 1 to 9; sendContent passes its int type through
     * unchanged under the key_code extra.
     */
    public static final int UserSpeech = 1;
    public static final int SAgentSpeech =2;
    public static final int StateSpeech = 3;
    public static final int AudioLevelSpeech = 4;
    public static final int RecipeSpeech = 5;
    public static final int ErrorSpeech = 6;
    public static final int RecipeStateSpeech = 7;
    public static final int StopSpeech = 8;
    public static final int WaitSpeech = 9;

    /**
     * Base recipe ids run from 0x1 to 0x10, with 0xd defined further down as recipeBattry. The
     * state values from 0x200 upward are each a single bit above the low byte, so they never
     * overlap a base id.
     */
    public static final int recipeGreeting = 0x1;
    public static final int recipeFindPhone = 0x2;
    public static final int recipeClockTime12am = 0x3;
    public static final int recipeClockTime12pm = 0x4;
    public static final int recipeClockTime24h = 0x5;
    public static final int recipeClockDate = 0x6;
    public static final int recipeAlarm = 0x7;
    public static final int recipeTimer = 0x8;
    public static final int recipeCallBack = 0x9;
    public static final int recipeMissedCall = 0xa;
    public static final int recipeReadSMS = 0xb;
    public static final int recipeWeather = 0xc;
    public static final int recipeSchedule = 0xe;
    public static final int recipeHelp = 0xf;
    public static final int recipeErrorHelp = 0x10;
    public static final int recipeStateConfirm = 0x200;
    public static final int recipeStateNotFound = 0x400;
    public static final int recipeStateAsk = 0x800;
    public static final int recipeStateCancelled = 0x1000;
    public static final int recipeStateNotImplemented = 0x2000;
    public static final int recipeStateCandidateNotFound = 0x10000;
    public static final int recipeStateExceedLimitContact = 0x20000;

    /**
     * Each instruction id is recipeInstruction (0x100) combined with the matching base id; for
     * example weather is 0x100 | 0xc = 0x10c, and battery is 0x100 | 0xd = 0x10d.
     */
    public static final int recipeInstructionGreeting = 0x101;
    public static final int recipeInstructionFindPhone = 0x102;
    public static final int recipeInstructionClockTime12am = 0x103;
    public static final int recipeInstructionClockTime12pm = 0x104;
    public static final int recipeInstructionClockTime24h = 0x105;
    public static final int recipeInstructionClockDate = 0x106;
    public static final int recipeInstructionAlarm = 0x107;
    public static final int recipeInstructionTimer = 0x108;
    public static final int recipeInstructionCallBack = 0x109;
    public static final int recipeInstructionMissedCall = 0x10a;
    public static final int recipeInstructionReadSMS = 0x10b;
    public static final int recipeInstructionWeather = 0x10c;
    public static final int recipeInstructionBattry = 0x10d;
    public static final int recipeInstructionSchedule = 0x10e;
    public static final int recipeInstructionHelp = 0x10f;

    public static final int recipeBattry = 0xd;
    /**
     * Finish and Pause share 0x8000, and Play and Start share 0x4000, so each pair has the same
     * value. Next (0x40000), Prev (0x80000) and the four info flags (0x100000 to 0x800000) are
     * each distinct single bits.
     */
    public static final int recipeFinish = 0x8000;
    public static final int recipePause = 0x8000;
    public static final int recipePlay = 0x4000;
    public static final int recipeStart = 0x4000;
    public static final int recipeInstruction = 0x100;
    public static final int recipeInfo = 0x100000;
    public static final int recipeInfoTitle = 0x200000;
    public static final int recipeInfoArtist = 0x400000;
    public static final int recipeInfoAlbum = 0x800000;
    public static final int recipeNext = 0x40000;
    public static final int recipePrev = 0x80000;

    /**
     * Accessory List
     */
    private static List<String> mListAccessory = new ArrayList<String>();
    /**
     * While set, broadcasts to the main accessory are suppressed
     */
    private static boolean mPreLayout = false;

    /**
     * Stays Unknown until setMainAccessory matches a known host name. It decides where gated
     * broadcasts go, which weather icon mapping applies, and whether the one-argument sendError
     * sends at all.
     */
    private static AccessoryName mMainAccessory = AccessoryName.Unknown;

    /**
     * Maps each known accessory to its host name string. Lookups here use equals on that string,
     * so a host name matches only if it is exactly equal, case included. Unknown is the fallback
     * for any unmatched name.
     */
    enum AccessoryName {
        /** Unknown client. */
        Unknown("Unknown"),

        /** Client host name is "A3". */
        A3("A3"),

        /** Client host name is "com.draratro.smarteyeglass". */
        AIZU("com.draratro.smarteyeglass");

        private AccessoryName(final String hostName) {
            this.mHostName = hostName;
        }

        public final String getHostName() {
            return this.mHostName;
        }

        private final String mHostName;
    }

    /**
     * Sent as a Serializable extra by sendError; only CRITICAL has an extra effect there, opening
     * the setting activity.
     */
    public enum ErrorType {
        EULA,
        UPDATE,
        Host,
        HISTORY,
        /** General error. */
        GENERAL,
        /** Critical error. */
        CRITICAL
    }

    private SmartConnectUtil() {
        // No-Op
    }

    /**
     * Packs the four contact strings and sends through the gate, so nothing is sent when the main
     * accessory is not registered or pre-layout is set. Null strings are stored as null.
     */
    public static void broadcastSmsConfirmation(Context context,
            String display_name, String first_name, String last_name,
            String phone_number) {
        Intent intent = new Intent();
        // Every broadcast built in this class carries this same extension_key extra alongside its
        // action.
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_SMS_CONFIRMATION_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putString(CONTACTITEM_DISPLAY_NAME, display_name);
        bundle.putString(CONTACTITEM_FIRST_NAME, first_name);
        bundle.putString(CONTACTITEM_LAST_NAME, last_name);
        bundle.putString(CONTACTITEM_PHONE_NUMBER, phone_number);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Null is ignored and duplicates are skipped through isAccessory, so the list holds each host
     * name at most once. Because of that, a single removeAccessory call fully unregisters a name.
     */
    public static void addAccessory(String host_name) {
        if (host_name != null) {
            if (!isAccessory(host_name)) {
                mListAccessory.add(host_name);
            }
        }
    }

    /**
     * This is the gate for sendBroadcastContent: it is true only when the host is registered and
     * pre-layout is off.
     */
    private static boolean checkAccessory(String host_name) {
        return isAccessory(host_name) && !mPreLayout;
    }

    /**
     * List.remove(Object) drops the first equal entry; removing a name that was never added
     * changes nothing.
     */
    public static void removeAccessory(String host_name) {
        if (host_name != null) {
            mListAccessory.remove(host_name);
        }
    }

    public static void cleanAccessory() {
        mListAccessory.clear();
    }

    /**
     * Linear scan using equals. A null argument returns false, since addAccessory never stores
     * null and String.equals(null) is false.
     */
    public static boolean isAccessory(String host_name) {
        boolean isAccessory = false;
        for (String hostName : mListAccessory) {
            if (hostName.equals(host_name)) {
                isAccessory = true;
                break;
            }
        }
        return isAccessory;
    }

    /**
     * Checks only whether A3 is registered, not whether it is the main accessory.
     */
    public static boolean isAccessoryA3() {
        return isAccessory(SAGENT_SMART_CONNECT_ACCESSORY_NAME_A3);
    }

    /**
     * Checks only whether the smarteyeglass host is registered, not whether it is the main
     * accessory.
     */
    public static boolean isAccessoryAizu() {
        return isAccessory(SAGENT_SMART_CONNECT_ACCESSORY_NAME_AIZU);
    }

    public static boolean isPreLayout() {
        return mPreLayout;
    }

    /**
     * While set to true, every sender that goes through sendBroadcastContent drops its intent.
     * sendError and the targeted sendContent still send.
     */
    public static void setPreLayout(boolean preLayout) {
        mPreLayout = preLayout;
    }

    /**
     * Unmatched or null input resets the main accessory to Unknown; for example "a3" in lower case
     * matches nothing and yields Unknown.
     */
    public static void setMainAccessory(String mainAccessory) {
        AccessoryName mainAccessoryName = AccessoryName.Unknown;

        for (AccessoryName name : AccessoryName.values()) {
            if (name.getHostName().equals(mainAccessory)) {
                mainAccessoryName = name;
                break;
            }
        }
        mMainAccessory = mainAccessoryName;
    }

    /**
     * Both the argument and the stored main accessory are reduced to enum host names before
     * comparing. Any unrecognised name becomes Unknown, so while the main accessory is still
     * Unknown, a call such as checkMainAccessory("xyz") returns true.
     */
    public static boolean checkMainAccessory(String accessory) {
        AccessoryName currentName = AccessoryName.Unknown;

        // Convert host name to enum
        for (AccessoryName name : AccessoryName.values()) {
            if (name.getHostName().equals(accessory)) {
                currentName = name;
                break;
            }
        }

        boolean result = true;
        if (!currentName.getHostName().equals(mMainAccessory.getHostName())) {
            result = false;
            String tmp = "checkMainAccessory() currentName:" + currentName + " MainAccessory:"
                    + mMainAccessory.getHostName();
        }

        return result;
    }

    /**
     * Returns the enum constant name, such as "AIZU", not the host name string.
     */
    public static String getMainAccessoryName() {
        return mMainAccessory.name();
    }

    /**
     * The raw timestamp and a relative-time text are both sent. The text is computed from time and
     * now, so now must be on the same millisecond clock as time.
     */
    public static void sendBroadcastCommunication(Context context, String display_name,
            String first_name, String last_name, String phone_number, String messageBody, long time,
            long now) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_COMMUNICATION_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putString(CONTACTITEM_DISPLAY_NAME, display_name);
        bundle.putString(CONTACTITEM_FIRST_NAME, first_name);
        bundle.putString(CONTACTITEM_LAST_NAME, last_name);
        bundle.putString(CONTACTITEM_PHONE_NUMBER, phone_number);
        bundle.putString(CONTACTITEM_MESSAGEBODY, messageBody);
        bundle.putLong(CONTACTITEM_TIME, time);

        bundle.putString(CONTACTITEM_TEXT_TIME, convLongToStringAgo(context, time, now));
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Sends only the phone number under the contact number key, through the gate.
     */
    public static void sendMakeCall(Context context, String tel) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_MAKE_CALL_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putString(CONTACTITEM_PHONE_NUMBER, tel);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * The main accessory's host name serves both as the gate key and as the aha_package_name
     * target. setPackage limits delivery to receivers in this app's own package. When the gate
     * fails, the intent is silently dropped.
     */
    private static void sendBroadcastContent(Context context, Intent intent) {
        String host_name = mMainAccessory.getHostName();
        if (checkAccessory(host_name)) {
            intent.putExtra("aha_package_name", host_name);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * The Calendar travels as a Serializable under SERIAL_CALENDAR; sendTime uses the same key
     * with a different action, so receivers tell them apart by action.
     */
    public static void sendDate(Context context, Calendar calendar) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_DATE_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERIAL_CALENDAR, calendar);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * The duration is sent in seconds as a long; no string form is included in this overload.
     */
    public static void sendTimer(Context context, long timeInSec) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_TIMER_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putLong(TIMER_LONG_TIME, timeInSec);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Adds a display string next to the same seconds value.
     */
    public static void sendTimer(Context context, String timeInStr, long timeInSec) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_TIMER_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putString(TIMER_STRING_TIME, timeInStr);
        bundle.putLong(TIMER_LONG_TIME, timeInSec);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * The display string and the Calendar go under separate keys; the Calendar reuses the date key
     * SERIAL_CALENDAR.
     */
    public static void sendAlarm(Context context, String alarm, Calendar cal) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_ALARM_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putString(ALARM_STRING_TIME, alarm);
        bundle.putSerializable(SERIAL_CALENDAR, cal);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Sends hour, minute and the am/pm text as separate values without validating their ranges.
     */
    public static void sendAlarm(Context context, int hour, int min, String ampm) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_ALARM_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(ALARM_INT_TIME_HOUR, hour);
        bundle.putInt(ALARM_INT_TIME_MIN, min);
        bundle.putString(ALARM_TEXT_TIME_AMPM, ampm);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Uses the set-alarm action, not the alarm action, and carries the given time under
     * ALARM_LONG_TIME.
     */
    public static void sendSetAlarm(Context context, long nowTime) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_ALARM_SET_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putLong(ALARM_LONG_TIME, nowTime);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Does nothing while the main accessory is Unknown, so errors raised before setMainAccessory
     * are not sent.
     */
    public static void sendError(Context context, ErrorType error_type) {

        // The main accessory may not have been set yet.
        if (!mMainAccessory.equals(AccessoryName.Unknown)) {
            sendError(context, mMainAccessory.getHostName(), error_type);
        }
    }

    /**
     * Bypasses the registration and pre-layout gate, so the error is sent to host_name even if
     * that host is not registered. For CRITICAL, context must be the SAgentClientApplication
     * instance, or the cast throws ClassCastException. The setting activity is opened only when
     * isRunningOnEmulator2 returns false.
     */
    public static void sendError(Context context, String host_name, ErrorType error_type) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_ERROR_REQUEST_INTENT);
        intent.putExtra("aha_package_name", host_name);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ERROR_TYPE, error_type);
        intent.putExtras(bundle);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

        if (error_type == ErrorType.CRITICAL) {
            ((SAgentClientApplication) context).getViewModel();
            if (!SAgentClientViewModel.isRunningOnEmulator2()) {
                startClientActivity(context, host_name);
            }
        }
    }

    /**
     * The Uri is put directly on the intent as a Parcelable extra rather than in a Bundle; a null
     * Uri is still sent.
     */
    public static void sendBitmapUri(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_BITMAP_REQUEST_INTENT);
        intent.putExtra(BITMAP_URI, uri);
        if (null != uri) {
            String tmp = "sendBitmapUri:" + uri.toString();
        }
        sendBroadcastContent(context, intent);
    }

    /**
     * The cast requires the list implementation to be Serializable, otherwise ClassCastException
     * is thrown (ArrayList qualifies).
     */
    public static void sendSchedule(Context context, int noOfSchedule,
            List<ScheduleItem> listSchedule) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_SCHEDULE_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(NUM_SCHEDULEITEM, noOfSchedule);
        bundle.putSerializable(SERIAL_SCHEDULEITEM, (Serializable) listSchedule);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Accessory and phone levels are forwarded as given, through the gate.
     */
    public static void sendBattery(Context context, int accessaryBattery, int phoneBattery) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_BATTERY_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(BATTERY_ACCESSARY, accessaryBattery);
        bundle.putInt(BATTERY_PHONE, phoneBattery);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Sends speech text and its type through the gate to the main accessory.
     */
    public static void sendContent(Context context, String contents, int type) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_SPEECH_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt("key_code", type);
        bundle.putString("text_from extension", contents);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Sends to the given target regardless of registration, pre-layout or the main accessory,
     * using the same keys as the gated overload.
     */
    public static void sendContent(Context context, String target, String contents, int type) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_SPEECH_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt("key_code", type);
        bundle.putString("text_from extension", contents);
        intent.putExtras(bundle);
        intent.putExtra("aha_package_name", target);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Same payload key as sendDate, with the time action.
     */
    public static void sendTime(Context context, Calendar calendar) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_TIME_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERIAL_CALENDAR, calendar);

        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * The cast requires an ArrayList; any other List implementation throws ClassCastException.
     */
    public static void sendBroadcastInstruction(Context context, List<String> examples) {
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_INSTRUCTION_REQUEST_INTENT);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(LIST_EXAMPLE, (ArrayList<String>) examples);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Walks seconds, minutes, hours and days. Each stage that still has a positive value
     * overwrites the result and divides down for the next stage, so the largest non-zero unit
     * wins. For example, a difference of 7,500,000 ms gives 7500 s, then 125 min, then 2 hours,
     * then 0 days, so sms_hours_ago formatted with 2 is returned.
     */
    private static String convLongToStringAgo(Context context, long time, long now) {
        // Default for differences under one second or negative: the singular seconds string
        // formatted with 1.
        String strResult = context.getResources().getString(R.string.sms_sec_ago, 1);
        // Integer division truncates toward zero, so -500 ms becomes 0 and 119 s later becomes 1
        // minute.
        long val = (now - time) / 1000L;
        if (0L < val) {
            if (1L == val) {
                strResult = context.getResources().getString(R.string.sms_sec_ago, val);
            } else {
                strResult = context.getResources().getString(R.string.sms_secs_ago, val);
            }
            val /= 60L;
        } else {
            // Forcing zero here keeps every later stage from overwriting the result.
            val = 0L;
        }

        if (0L < val) {
            if (1L == val) {
                strResult = context.getResources().getString(R.string.sms_min_ago, val);
            } else {
                strResult = context.getResources().getString(R.string.sms_mins_ago, val);
            }
            val /= 60L;
        } else {
            val = 0L;
        }

        if (0L < val) {
            if (1L == val) {
                strResult = context.getResources().getString(R.string.sms_hour_ago, val);
            } else {
                strResult = context.getResources().getString(R.string.sms_hours_ago, val);
            }
            val /= 24L;
        } else {
            val = 0L;
        }

        if (0L < val) {
            if (1L == val) {
                strResult = context.getResources().getString(R.string.sms_day_ago, val);
            } else {
                strResult = context.getResources().getString(R.string.sms_days_ago, val);
            }
        }

        String tmp = "time:" + time;
        tmp += "ago:" + strResult;
        return strResult;
    }

    /**
     * Any icon id passed in is replaced for AIZU and A3 main accessories and kept as given
     * otherwise, then the forecast is sent through the gate.
     */
    public static void sendWeather(Context context, WeatherForecastType weatherForecastType,
            int weatherID, String maxTemp, String minTemp, String state, String city) {

        // Determine Weather Icon by accessory's resources
        weatherID = getWeatherIconResourceId(weatherForecastType, weatherID);

        // Send Weather intent
        Intent intent = new Intent();
        intent.putExtra("extension_key", "com.draratro.agt.voice_control.control.key");
        intent.setAction(SAGENT_SMART_CONNECT_WEATHER_REQUEST_INTENT);

        Bundle bundle = new Bundle();
        bundle.putInt(WEATHER_ID, weatherID);
        bundle.putString(WEATHER_TEXT_TEMP_MAX, maxTemp);
        bundle.putString(WEATHER_TEXT_TEMP_MIN, minTemp);
        bundle.putString(WEATHER_TEXT_STATE, state);
        bundle.putString(WEATHER_TEXT_CITY, city);
        intent.putExtras(bundle);
        sendBroadcastContent(context, intent);
    }

    /**
     * Depends on mMainAccessory at call time, so calling setMainAccessory before sendWeather
     * decides which icon set is used.
     */
    private static int getWeatherIconResourceId(WeatherForecastType weatherForecastType,
            int weatherID) {
        switch (mMainAccessory) {
            case AIZU:
                weatherID = SmartConnectWeatherIconType.getEnum(weatherForecastType)
                        .getAizuWeatherIconType();
                break;
            case A3:
                weatherID = SmartConnectWeatherIconType.getEnum(weatherForecastType)
                        .getA3WeatherIconType();
                break;
            default: // For an unknown accessory the given id is kept
                break;
        }
        return weatherID;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because context may be a non-Activity context, such as
     * the application when called from sendError. The host name and the spot-start option are
     * passed as extras.
     */
    public static void startClientActivity(Context context, final String hostName) {
        Intent spot_intent = new Intent(context, SAgentClientSettingActivity.class);
        spot_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        spot_intent.putExtra(PACKAGE_NAME, hostName);
        spot_intent.putExtra(EXTRA_OPTION, OPTION_SPOT_START);
        context.startActivity(spot_intent);
    }

}
