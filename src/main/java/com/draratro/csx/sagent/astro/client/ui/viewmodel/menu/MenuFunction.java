/*
 * Enumerates the default help-menu entries, each binding a title string resource, a
 * sample-utterance string-array resource and an icon drawable. SessionRequest walks values() in
 * declaration order to build the DEFAULT help list, so the order of the constants is the order of
 * the rows. The timer, battery check and find-phone entries use the platform's default app icon
 * instead of an app drawable. Unlike TutorialMenu, these strings are used as they are and are not
 * split per language.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.menu;

import com.draratro.agt.voicecontrol.R;

/**
 * ヘルプメニュー関連のリソースを列挙する
 */
public enum MenuFunction {

    /** FAQ */
    MENU_PHONE_FAQ(
            R.string.help_function_faq,
            R.array.help_samples_faq,
            R.drawable.icon_faq),

    /** ヘルプ */
    MENU_HELP(
            R.string.help_function_help,
            R.array.help_samples_help,
            R.drawable.icon_help),

    /** 電話 */
    MENU_PHONE_CALL(
            R.string.help_function_phonecall,
            R.array.help_samples_phonecall,
            R.drawable.icon_phone),

    /** メール */
    MENU_MAIL(
            R.string.help_function_mail,
            R.array.help_samples_mail,
            R.drawable.icon_email),

    /** SMS */
    MENU_SEND_SMS(
            R.string.help_function_sms,
            R.array.help_samples_sms,
            R.drawable.icon_messaging),

    /** スケジュール */
    MENU_SCHEDULE(
            R.string.help_function_schedule,
            R.array.help_samples_schedule,
            R.drawable.icon_calendar),

    /** 現在時刻 */
    MENU_CLOCK(
            R.string.help_function_clock,
            R.array.help_samples_clock,
            R.drawable.icon_clock),

    /** アラーム */
    MENU_ALARM(
            R.string.help_function_alarm,
            R.array.help_samples_alarm,
            R.drawable.icon_alarm),

    /** タイマー */
    MENU_TIMER(R.string.help_function_timer, R.array.help_samples_timer,
            android.R.drawable.sym_def_app_icon),

    /** 現在の天気 */
    MENU_WEATHER(R.string.help_function_weather, R.array.help_samples_weather,
            R.drawable.icon_weather),

    /** バッテリーチェック */
    MENU_BATTERYCHECK(R.string.help_function_batterycheck,
            R.array.help_samples_batterycheck, android.R.drawable.sym_def_app_icon),

    /** 端末探索 */
    MENU_FINDPHONE(R.string.help_function_findphone,
            R.array.help_samples_findphone, android.R.drawable.sym_def_app_icon);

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
    private MenuFunction(int text, int samples, int icon) {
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
