/*
 * Turns broadcasts from the voice assistant side into calls on the Sw30Control that registered
 * this receiver. An intent is dropped unless both its extension key and its accessory-name extra
 * match. Bundle extras supply the arguments, with defaults for missing keys, and Sw30Control
 * decides what is drawn.
 */
package com.draratro.csx.sagent.astro.client.smartwear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil.ErrorType;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;

import java.util.Calendar;
import java.util.List;

/**
 * Package-private; Sw30Control.onStart creates and registers it and Sw30Control.onStop unregisters
 * it.
 */
class Sw30Receiver extends BroadcastReceiver {

    /**
     * The control that receives every dispatched call; set once in the constructor.
     */
    final Sw30Control sw30Control;

    Sw30Receiver(final Sw30Control sw30Control) {
        this.sw30Control = sw30Control;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        final Bundle bundle = intent.getExtras();
        // 拡張キーまたはアクセサリー名が一致しない場合は無視する
        final String extension_key = intent.getStringExtra("extension_key");
        // Both filters must pass before the action is looked at. The second one compares against
        // Sw30Control.ACCESSORY_NAME.
        if (!"com.draratro.agt.voice_control.control.key".equals(extension_key)) {
            return;
        }
        if (!Sw30Control.ACCESSORY_NAME.equals(intent
                .getStringExtra("aha_package_name"))) {
            return;
        }
        if ("com.draratro.csx.sagent.control.SPEECH_REQUEST".equals(action)) {
            // A missing key_code gives -1, which onSpeechRequest ignores. Missing text gives "",
            // which gets past its null check.
            sw30Control.onSpeechRequest(bundle.getInt("key_code", -1),
                    bundle.getString("text_from extension", ""));
        } else if ("com.draratro.csx.sagent.control.LAYOUT_REQUEST".equals(action)) {
            // not support.
        } else if ("com.draratro.csx.sagent.control.ERROR_REQUEST".equals(action)) {
            // A missing entry gives null, and onErrorRequest then draws nothing but still
            // vibrates.
            sw30Control.onErrorRequest((ErrorType) bundle.getSerializable("error_type"));
        } else if ("com.draratro.csx.sagent.control.COMMUNICATION_REQUEST".equals(action)) {
            sw30Control.onCommunicationRequest(
                    bundle.getString("text_contactitem_disp_name", ""),
                    bundle.getString("text_contactitem_first_name", ""),
                    bundle.getString("text_contactitem_last_name", ""),
                    bundle.getString("text_contactitem_phone_number", ""),
                    bundle.getString("text_contactitem_messagebody", ""),
                    bundle.getLong("contactitem_time", -1));
        } else if ("com.draratro.csx.sagent.control.SMS_CONFIRMATION_REQUEST".equals(action)) {
            sw30Control.onSmsConfirmationRequest(bundle);
        } else if ("com.draratro.csx.sagent.control.WEATHER_REQUEST".equals(action)) {
            sw30Control.onWeatherRequest(
                    bundle.getInt("imageID_weater", -1),
                    bundle.getString("text_weater_maximum", ""),
                    bundle.getString("text_weater_minimum", ""),
                    bundle.getString("text_weater_state", ""),
                    bundle.getString("text_weater_city", ""));
        } else if ("com.draratro.csx.sagent.control.ALARM_REQUEST".equals(action)) {
            // The Calendar variant runs only when both keys are present. Otherwise the
            // hour-and-minute variant runs with 0 defaults, so missing keys ask for 0:00.
            if (bundle.containsKey("string_alarm")
                && bundle.containsKey("calendar_date")) {
                sw30Control.onAlarmRequest(bundle.getString("string_alarm", ""),
                        (Calendar) bundle.get("calendar_date"));
            } else {
                sw30Control.onAlarmRequest(
                        bundle.getInt("int_alarm_time_hour", 00),
                        bundle.getInt("int_alarm_time_min", 00),
                        bundle.getString("text_alarm_ampm", ""));
            }
        } else if ("com.draratro.csx.sagent.control.TIMER_REQUEST".equals(action)) {
            // Both keys select the HH:MM:SS display, and only the long key selects the fixed
            // message. With neither key nothing is drawn.
            if (bundle.containsKey("string_timer_time")
                && bundle.containsKey("long_timer_time")) {
                    sw30Control.onTimerRequest(bundle.getString("string_timer_time", ""),
                        bundle.getLong("long_timer_time", 0));
            } else if (bundle.containsKey("long_timer_time")) {
                sw30Control.onTimerRequest(bundle.getLong("long_timer_time", 0));
            }
        } else if ("com.draratro.csx.sagent.control.DATE_REQUEST".equals(action)) {
            // Date and time requests draw only when a calendar is present.
            if (bundle.containsKey("calendar_date")) {
                sw30Control.onDateRequest((Calendar) bundle.get("calendar_date"));
            }
        } else if ("com.draratro.csx.sagent.control.TIME_REQUEST".equals(action)) {
            if (bundle.containsKey("calendar_date")) {
                sw30Control.onTimeRequest((Calendar) bundle.get("calendar_date"));
            }
        } else if ("com.draratro.csx.sagent.control.SCHEDULE_REQUEST".equals(action)) {
            // A missing count gives -1, which shows the not-found screen.
            sw30Control.onScheduleRequest(
                    bundle.getInt("scheduleItem_num", -1),
                    (List<ScheduleItem>) bundle.get("scheduleItem_list"));
        } else if ("com.draratro.csx.sagent.control.BATTERY_REQUEST".equals(action)) {
            sw30Control.onBatteryRequest(
                    bundle.getInt("battery_accessary", 0),
                    bundle.getInt("battery_phone", 0));
        } else if ("com.draratro.agt.voicecontrol.control.SET_ALARM_REQUEST".equals(action)) {
            // Passes the delay to the base class's setSmartAlarm; a missing delay is 0.
            long delay = bundle.getLong("long_alarm", 0);
            sw30Control.setSmartAlarm(delay);
        } else if ("com.draratro.agt.voicecontrol.control.MAKECALL".equals(action)) {
            String phoneNumber = bundle.getString("text_contactitem_phone_number", "");
            // Calls only when the number is non-empty, as a "tel:" URI.
            if (!phoneNumber.isEmpty()) {
                sw30Control.makeCall(Uri.parse("tel:" + phoneNumber));
            }
        } else if ("com.draratro.csx.sagent.control.BITMAP_REQUEST".equals(action)) {
            Uri bitmap = intent.getParcelableExtra("bitmap_uri");
            // A missing URI gives null, which onBitmapRequest ignores.
            sw30Control.onBitmapRequest(bitmap);
        }
    }
}
