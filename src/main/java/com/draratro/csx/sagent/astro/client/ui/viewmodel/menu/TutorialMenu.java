/*
 * Enumerates the tutorial help entries, each fixing a title string resource, a sample-utterance
 * string-array resource and an icon drawable. SessionRequest walks values() in declaration order
 * when building the TUTORIAL help list, so reordering the constants reorders the menu. Unlike
 * MenuFunction, the title and every sample are passed through SessionRequest's localize, so each
 * string is expected to hold '|'-separated variants, one per entry of the languageValues array and
 * in the same order.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.menu;

import com.draratro.agt.voicecontrol.R;

/**
 * チュートリアル関連のテキストリソースを列挙する
 */
public enum TutorialMenu {

    /** チュートリアルメニュー 日付 */
    TUTORIAL_MENU_DATE(R.string.main_tuto_help_date_title,
            R.array.main_tuto_help_date_sample, R.drawable.date_time),

    /** チュートリアルメニュー 天気 */
    TUTORIAL_MENU_WEATHER(R.string.main_tuto_help_weather_title,
            R.array.main_tuto_help_weather_sample, R.drawable.weather),

    /** チュートリアルメニュー 発信 */
    TUTORIAL_MENU_PHONE_CALL(R.string.main_tuto_help_phone_call_title,
            R.array.main_tuto_help_phone_call_sample, R.drawable.call),

    /** チュートリアルメニュー 不在着信 */
    TUTORIAL_MENU_MISSED_CALL(R.string.main_tuto_help_missed_call_title,
            R.array.main_tuto_help_missed_call_sample, R.drawable.missedcall),

    /** チュートリアルメニュー SMS */
    TUTORIAL_MENU_SMS(R.string.main_tuto_help_sms_title,
            R.array.main_tuto_help_sms_sample, R.drawable.sms),

    /** チュートリアルメニュー スケジュール */
    TUTORIAL_MENU_SCHEDULE(R.string.main_tuto_help_schedule_title,
            R.array.main_tuto_help_schedule_sample, R.drawable.schedule),

    /** チュートリアルメニュー アラーム */
    TUTORIAL_MENU_ALARM(R.string.main_tuto_help_alarm_title,
            R.array.main_tuto_help_alarm_sample, R.drawable.alarm),

    /** チュートリアルメニュー タイマー */
    TUTORIAL_MENU_TIMER(R.string.main_tuto_help_timer_title,
            R.array.main_tuto_help_timer_sample, R.drawable.timer),

    /** チュートリアルメニュー バッテリ */
    TUTORIAL_MENU_BATTERY(R.string.main_tuto_help_battery_title,
            R.array.main_tuto_help_battery_sample, R.drawable.battery),

    /** チュートリアルメニュー 端末探索 */
    TUTORIAL_MENU_FIND_PHONE(R.string.main_tuto_help_find_phone_title,
            R.array.main_tuto_help_find_phone_sample, R.drawable.findphone),

    /** チュートリアルメニュー 使い方 */
    TUTORIAL_MENU_INSTRUCTION(R.string.main_tuto_help_instruction_title,
            R.array.main_tuto_help_instruction_sample, R.drawable.help);

    /**
     * Set once per constant and never changed; because they reference R fields, a missing resource
     * is a build error rather than a run-time one.
     */
    private final int textResId;
    private final int samplesResId;
    private final int iconResId;

    /**
     * The arguments map by position to title, samples and icon; all three are ints, so a swapped
     * pair still compiles but shows the wrong resource.
     */
    private TutorialMenu(int text, int samples, int icon) {
        textResId = text;
        samplesResId = samples;
        iconResId = icon;
    }

    /**
     * テキストリソース ID を取得する
     * @return テキストリソース ID
     */
    public final int getTextResId() {
        return textResId;
    }

    /**
     * サンプル発話リソース ID を取得する
     * @return サンプル発話リソース ID
     */
    public final int getSamplesResId() {
        return samplesResId;
    }

    /**
     * アイコンリソース ID を取得する
     * @return アイコンリソース ID
     */
    public final int getIconResId() {
        return iconResId;
    }


}
