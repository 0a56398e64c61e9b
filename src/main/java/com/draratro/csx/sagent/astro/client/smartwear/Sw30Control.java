/*
 * Draws the voice assistant's screens for a wrist accessory. Each screen is inflated into an
 * off-screen 128x296 LinearLayout, rendered to a bitmap and passed to the base class's showImage.
 * Requests come in through Sw30Receiver, which is registered in onStart and removed in onStop; it
 * calls the on...Request methods. onSpeechRequest and recipeSpeech turn numeric message and recipe
 * codes into a screen. The fields mLayoutState, mRecipe and mRecipeState carry state from one call
 * to the next, so communication, time and find-phone handling depend on the recipe decoded last.
 * Session control (start, cancel, logging, Bluetooth SCO) is sent as intents to
 * SAgentClientLocalService.
 */
package com.draratro.csx.sagent.astro.client.smartwear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.miravik.extension.ControlInstance;
import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectScheduleIconType;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil.ErrorType;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Control instance for one accessory. All drawing goes through onLayoutRequest. User settings read
 * through SAgentClientSettingActivity decide whether display, vibration, auto-stop and volume
 * handling take effect.
 */
public class Sw30Control extends ControlInstance
{
    /**
     * Logger named after the simple class name; in this class it is used when UTF-8 encoding fails
     * in getSplitWord.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(Sw30Control.class.getSimpleName());
    /** SPOT A3のアクセサリー名 */
    public static final String ACCESSORY_NAME = "A3";
    public static final String ACTION_SMARTWEAR_CONTROL = "com.draratro.csx.sagent.smartwear.control";

    /** String->Byte変換用の文字コード */
    private static final String STRING_BYTE_CHARSET = "UTF-8";

    /**
     * Context given at construction. It is used to inflate views, read resources and settings,
     * register the receiver and start the local service.
     */
    private Context mContext;
    /**
     * Non-null only between onStart and onStop. The null check in onStart stops the receiver from
     * being registered twice if onStart runs again.
     */
    private Sw30Receiver mSw30Receiver;
    /** ユーザ発話 */
    private String mUserSpeech;
    /** サーバ発話 */
    private String mSAgentSpeech;
    /**
     * Set only when the volume-control setting was on during onStart. setAudioMode and onKey do
     * nothing while it is null, and onStop clears it again.
     */
    private AudioManager mAudioManager;
    /**
     * Audio mode saved before onStart forced communication mode; onStop restores it.
     */
    private int mAudioMode;
    /**
     * Name of the screen now shown. It is "" after any unconditional draw. After a conditional
     * draw it holds "RECOGNIZING", "PROCESSING", "start" or "recipeFindPhone". The two-argument
     * onLayoutRequest skips a redraw when the name matches. onTap and recipeSpeech check for
     * "recipeFindPhone" to detect the ringing find-phone screen.
     */
    private String mLayoutState;
    /**
     * Set by onTap when the user taps while the find-phone screen is ringing. The session start
     * then waits until recipeSpeech receives the find-phone finished state, which starts it and
     * clears this flag.
     */
    private boolean mlateStart;

    /**
     * Recipe number decoded by recipeSpeech from the low 9 bits of the code. It also picks the
     * layout in onCommunicationRequest, onSmsConfirmationRequest and onTimeRequest, so those
     * depend on the last recipe code received.
     */
    private int mRecipe;
    /**
     * The rest of the recipe code with the low 9 bits cleared, for example 2048, 4096 or 65536;
     * recipeSpeech switches on it.
     */
    private int mRecipeState;

    public Sw30Control(final Context context, final String hostAppPackageName, final Messenger uiMessenger) {
        super(context, hostAppPackageName, uiMessenger);
        mContext = context;
    }

    /**
     * recipeの解析を行う
     * @param messageValue
     * @return int STATUS
     */
    private int[] analyzeErrorSpeech(final String messageValue) {
        // Splits an integer code into its whole value and its four bytes, lowest byte first.
        // messageValue must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException. Example: "66305" (0x10301) gives [66305, 1, 3, 1, 0].
        int[] retInt = new int[5];
        retInt[0] = Integer.parseInt(messageValue);
        retInt[1] = retInt[0] & 0xff;
        retInt[2] = (retInt[0] & 0xff00) >> 8;
        retInt[3] = (retInt[0] & 0xff0000) >> 16;
        retInt[4] = (retInt[0] & 0xff000000) >> 24;
        return retInt;
    }

    private void cancel() {
        // Asks the local service to cancel the current session for this accessory, then requests
        // auto-stop mode 0x01. The setAutoStopMode override may replace that mode with 0x00.
        Intent intent = new Intent();
        intent.setClass(mContext, SAgentClientLocalService.class);
        intent.setAction("com.draratro.csx.sagent.smart_connect.control");
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", ACCESSORY_NAME);
        intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.CANCEL", -1);
        mContext.startService(intent);
        setAutoStopMode(0x01);
    }

    /**
     * 午前/午後の文字列を取得
     * @param calendar
     * @return String AM/PM
     */
    private String getDateFormatAMPM(final Calendar calendar) {
        // The language setting is expected in "ll_CC" form such as "ja_JP". Characters 0–1 become
        // the language and 3–4 the country, so a string shorter than five characters throws
        // StringIndexOutOfBoundsException.
        final String language = SAgentClientSettingActivity.getLanguageType(mContext);
        // 日本語(ja_JP)なのか英語(en_US)なのかは重要で、言語判定で日本にするかUSにするか。
        final Locale locale = new Locale(language.substring(0, 2), language.substring(3, 5), "");
        // The pattern "a" formats only the AM/PM marker for that locale, taken from the calendar's
        // time.
        final java.text.SimpleDateFormat sdfAMPM = new java.text.SimpleDateFormat("a", locale);
        return sdfAMPM.format(calendar.getTime());
    }

    /**
     * 時刻の文字列を取得
     * @param calendar
     * @return String 時間
     */
    private String getDateFormatTime(final Calendar calendar) {
        final Date date = calendar.getTime();
        // The format pattern is itself a "|"-separated resource passed through getSplitString, so
        // the time layout can differ per configured language.
        SimpleDateFormat sDay = new SimpleDateFormat(getSplitString(R.string.main_setting_date_format_time),
                Locale.getDefault());
        // For German, midnight is shown as "24:00" instead of the formatted value. onTimeRequest
        // later splits this into "24" and "00".
        if ("de_DE".equals(SAgentClientSettingActivity.getLanguageType(mContext)) && calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(
                Calendar.MINUTE) == 0) {
            return "24:00";
        }
        return sDay.format(date);
    }

    /**
     * タイマーを文字列に変換する.
     * 
     * @param context
     * @param time
     * @return
     */
    public static String getDateFormatTimer(final Context context, final long time) {
        // Turns a count of seconds into HH:MM:SS, and hours are not wrapped at 24. Example: 3725
        // gives 01:02:05, and 90000 gives 25:00:00. Locale.ENGLISH keeps the digits ASCII whatever
        // the device locale.
        long hour = time / 3600L;
        long min = time % 3600L / 60L;
        long sec = time % 60L;
        return String.format(Locale.ENGLISH, "%1$02d:%2$02d:%3$02d", new Object[] { Long.valueOf(hour), Long.valueOf(min),
                Long.valueOf(sec) });
    }

    /**
     * 聞き返しの描画
     * @param rootView
     * @param rID
     * @return
     */
    private LinearLayout getLayoutAsk(final LinearLayout rootView, final String rID) {
        // Returns null without inflating anything when the state is "RETRY_COUNT_EXCEEDED".
        // Callers check for null and then draw nothing.
        if ("RETRY_COUNT_EXCEEDED".equals(mLayoutState)) {
            return null;
        }
        final String text = getSplitString(rID);
        // View.inflate with a non-null root attaches the new content to rootView and returns
        // rootView, so findViewById searches the children just added.
        final LinearLayout layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_ask, rootView);
        ((TextView) layout.findViewById(R.id.swr30_text)).setText(text);
        return layout;
    }

    /**
     * キャンセル、終了描画
     * @param rootView
     * @param rID
     * @return
     */
    private LinearLayout getLayoutCancelled(final LinearLayout rootView, final String rID) {
        // The same layout shows cancellation messages and, through getLayoutError, error screens.
        final String text = getSplitString(rID);
        final LinearLayout layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_canseled, rootView);
        ((TextView) layout.findViewById(R.id.swr30_text)).setText(text);
        return layout;
    }

    /**
     * エラー描画
     * @param rootView
     * @param rID
     * @param userSpeech
     * @return
     */
    private LinearLayout getLayoutError(final LinearLayout rootView, final String rID, String userSpeech) {
        // Starts from the cancelled layout with rID as its message, then changes the image and the
        // detail line.
        final LinearLayout layout = getLayoutCancelled(rootView, rID);
        final ImageView imageView = (ImageView) layout.findViewById(R.id.swr30_image);
        final TextView deatil = (TextView) layout.findViewById(R.id.swr30_deatil_text);
        // With no recognized speech, the detail line is hidden, the plain error image is shown and
        // the message text stays. Otherwise the user's words go in the detail line with the
        // microphone error image, and the message text is hidden.
        if (TextUtils2.isBlank(userSpeech)) {
            deatil.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.spot_a3_error);
        } else {
            deatil.setVisibility(View.VISIBLE);
            deatil.setText(userSpeech);
            imageView.setImageResource(R.drawable.spot_a3_error_mic);
            final TextView textView = (TextView) layout.findViewById(R.id.swr30_text);
            textView.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * 携帯探す描画
     * @param rootView
     * @param rID
     * @return
     */
    private LinearLayout getLayoutFindPhone(final LinearLayout rootView, final String rID) {
        final String text = getSplitString(rID);
        final LinearLayout layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_findphone, rootView);
        ((TextView) layout.findViewById(R.id.swr30_text)).setText(text);
        return layout;
    }

    /**
     * Inflates the fixed instruction screen used for recipes 257 through 271; it sets no text.
     */
    private LinearLayout getLayoutInstruction(final LinearLayout rootView) {
        return (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_instruction, rootView);
    }

    /**
     * 名前の選択肢描画
     * @param rootView
     * @param displayName
     * @param firstName
     * @param lastName
     * @param messageValue
     * @param showQuestion
     * @return
     */
    private LinearLayout getLayoutName(final LinearLayout rootView, final String displayName, final String firstName,
            final String lastName, final String messageValue, final boolean showQuestion) {
        String firstRowName = "";
        String secondRowName = "";
        // Swapping the rows is only considered when the display name, first name and last name are
        // all non-empty.
        if (!displayName.isEmpty() && !firstName.isEmpty() && !lastName.isEmpty()) {
            int first = displayName.indexOf(firstName);
            int last = displayName.indexOf(lastName);
            // When the last name appears in the display name before the first name, the last name
            // goes on row one. Example: displayName "B A", firstName "A", lastName "B" gives
            // first=2 and last=0, so row one shows "B" and row two shows "A".
            if (last != -1 && first > last) {
                firstRowName = lastName;
                secondRowName = firstName;
            }
        }
        // Both rows still empty means no swap happened, so the default order is first name then
        // last name.
        if (firstRowName.isEmpty() && secondRowName.isEmpty()) {
            firstRowName = firstName;
            secondRowName = lastName;
        }
        // Fallback chain for the top row: the row-one name; else the row-two name alone; else the
        // display name; else messageValue, which callers fill with the phone number. Every
        // fallback hides the second row.
        if (firstRowName != null && !firstRowName.isEmpty()) {
            ((TextView) rootView.findViewById(R.id.swr30_text_fast)).setText(firstRowName);
        } else if (secondRowName != null && !secondRowName.isEmpty()) {
            ((TextView) rootView.findViewById(R.id.swr30_text_fast)).setText(secondRowName);
            ((TextView) rootView.findViewById(R.id.swr30_text_last)).setVisibility(View.GONE);
        } else if (!displayName.isEmpty()) {
            ((TextView) rootView.findViewById(R.id.swr30_text_fast)).setText(displayName);
            ((TextView) rootView.findViewById(R.id.swr30_text_last)).setVisibility(View.GONE);
        } else {
            ((TextView) rootView.findViewById(R.id.swr30_text_fast)).setText(messageValue);
            ((TextView) rootView.findViewById(R.id.swr30_text_last)).setVisibility(View.GONE);
        }
        // The second row is filled only when it has a name and no fallback above has already
        // hidden it.
        if (secondRowName != null && !secondRowName.isEmpty()
                && View.GONE != ((TextView) rootView.findViewById(R.id.swr30_text_last)).getVisibility()) {
            ((TextView) rootView.findViewById(R.id.swr30_text_last)).setText(secondRowName);
        } else {
            ((TextView) rootView.findViewById(R.id.swr30_text_last)).setVisibility(View.GONE);
        }
        // The question icon replaces any image the caller set, for example the phone-call icon for
        // recipe 9.
        if (showQuestion) {
            ((ImageView) rootView.findViewById(R.id.swr30_image)).setImageResource(R.drawable.spot_a3_question);
        }
        // Returns the same view it was given, and callers pass it straight to onLayoutRequest.
        return rootView;
    }

    /**
     * 見つかりません 描画
     * 2行対応
     * @param rootView
     * @param rID
     * @return
     */
    private LinearLayout getLayoutNotFound(final LinearLayout rootView, final String rID) {
        String text = getSplitString(rID);
        LinearLayout layout;
        // getSplitWord always returns one or two elements. With two, the second TextView gets the
        // second line and is made visible; otherwise the whole text goes on one line.
        String[] strings = getSplitWord(text);
        if (1 < strings.length) {
            layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_not_found, rootView);
            ((TextView) layout.findViewById(R.id.swr30_text)).setText(strings[0]);
            ((TextView) layout.findViewById(R.id.swr30_text_2lines)).setText(strings[1]);
            ((TextView) layout.findViewById(R.id.swr30_text_2lines)).setVisibility(View.VISIBLE);
        } else {
            layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_not_found, rootView);
            ((TextView) layout.findViewById(R.id.swr30_text)).setText(text);
        }
        return layout;
    }

    /**
     * リソースIDの文字列を|で区切り、設定言語の文字列を返す
     * @param id
     * @return 設定言語の文字列
     */
    private String getSplitString(final int id) {
        // The resource text holds one entry per language, separated by "|".
        final String string = mContext.getResources().getString(id);
        return getSplitString(string);
    }

    /**
     * |で区切られた文字列から、設定言語の文字列を返す
     * @param string
     * @return 設定言語の文字列
     */
    private String getSplitString(final String string) {
        // The limit of -1 keeps empty trailing entries, so each position still lines up with the
        // language list.
        final String split[] = string.split("\\|", -1);
        final String language = SAgentClientSettingActivity.getLanguageType(mContext);
        // i ends as the index of the configured language in R.array.languageValues, or as the
        // array length when the language is not found.
        int i = 0;
        final String[] languages = mContext.getResources().getStringArray(R.array.languageValues);
        for (String i18nlanguage : languages) {
            if (language.equals(i18nlanguage)) {
                break;
            }
            ++i;
        }
        // Falls back to the first entry when the text has no entry at that index. For
        // "Hello|Hallo", language index 1 returns "Hallo" and index 3 returns "Hello". A text
        // without "|" always returns itself.
        if (split.length <= i) {
            i = 0;
        }
        return split[i];
    }

    /**
     * 文字列を2行に分割する
     * @param rawString 元のテキスト
     * @return 分割した文字列
     */
    private String[] getSplitWord(final String rawString) {
        // Splits on line breaks first. A text with no line break is split on single spaces
        // instead.
        String[] split = rawString.split("\\n", -1);
        if (1 == split.length) {
            split = rawString.split(" ", -1);
        }
        // Only three or more pieces are repacked. One or two pieces are returned as they are, so
        // the result never has more than two elements.
        if (2 < split.length) {
            final int MAX_BYTES = 10; // 1行目の最大バイト数
            String line0 = "";
            String line1 = "";
            String[] strings = new String[] { line0, line1 };
            int line = 0;
            for (String request : split) {
                try {
                    // Moves to line two once the first line's UTF-8 byte count plus the next
                    // word's would reach MAX_BYTES; the joining space is not counted. After that
                    // every remaining word stays on line two. Example "No results for this": "No"
                    // (2), "No results" (2+7=9), then "for" gives 10+3=13, so line two is "for
                    // this".
                    if (MAX_BYTES <= (strings[line].getBytes(STRING_BYTE_CHARSET).length + request.getBytes(STRING_BYTE_CHARSET).length)
                            && 0 >= line) {
                        line++;
                    }
                } catch (UnsupportedEncodingException e) {
                    LOGGER.error("UnsupportedEncodingException");
                    // Returns the lines packed so far.
                    return strings;
                }
                if (strings[line].isEmpty()) {
                    strings[line] = request;
                } else if ("?".equals(request)) {
                    strings[line] += request;
                } else {
                    strings[line] += " " + request;
                }
            }
            split = strings;
        }
        return split;
    }

    /**
     * True when byte 1 (bits 8–15) of the numeric error code equals the ordinal of
     * RECIPE_PRIVACY_DENY; for example, code 0x0301 has byte 1 equal to 3.
     */
    private boolean isPrivacyError(final String messageValue) {
        // recipeの解析。必要な部分を取得
        final int[] status = analyzeErrorSpeech(messageValue);
        if (status != null && status[2] == ErrorPresentation.ErrorType.RECIPE_PRIVACY_DENY.ordinal()) {
            return true;
        }
        return false;
    }

    private void logging(final String messageValue) {
        // Logs with an empty detail string.
        logging(messageValue, "");
    }

    private void logging(final String messageValue, final String detail) {
        // Sends a log event to the local service as a two-element array of message and detail. It
        // uses the same control action and keycode 4 as start, cancel and the SCO request.
        Intent intent = new Intent();
        intent.setClass(mContext, SAgentClientLocalService.class);
        intent.setAction("com.draratro.csx.sagent.smart_connect.control");
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", ACCESSORY_NAME);
        intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.LOGGING", new String[] { messageValue, detail });
        mContext.startService(intent);
    }

    /**
     * アラーム描画
     * @param hour
     * @param min
     * @param AMPM
     */
    final void onAlarmRequest(final int hour, final int min, final String AMPM) {
        // Each screen starts from a new 128x296 LinearLayout root, the same size that
        // onLayoutRequest measures with.
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        Calendar calendar = Calendar.getInstance();
        // Moves the date forward one day when the current hour is already at or past the requested
        // hour. Example: at 14:05, a request for 9:30 becomes 9:30 on the next day.
        if (calendar.get(Calendar.HOUR_OF_DAY) == hour && calendar.get(Calendar.MINUTE) >= min
                || calendar.get(Calendar.HOUR_OF_DAY) >= hour) {
            // 過ぎた時刻は次の日とする
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        final LinearLayout alarmView = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_alarm, rootView);
        // This variant hides the confirmation image and keeps the alarm image; the Calendar
        // variant does the opposite.
        alarmView.findViewById(R.id.swr30_image_confirm).setVisibility(View.GONE);
        ((TextView) alarmView.findViewById(R.id.swr30_text_time)).setText(getDateFormatTime(calendar));
        ((TextView) alarmView.findViewById(R.id.swr30_text_ampm)).setText(getDateFormatAMPM(calendar));
        // The AM/PM label is always filled from the calendar, but it is hidden when the caller
        // sent an empty marker.
        if (AMPM.isEmpty()) {
            ((TextView) alarmView.findViewById(R.id.swr30_text_ampm)).setVisibility(View.GONE);
        }
        onLayoutRequest(alarmView);
    }

    /**
     * アラーム描画
     * @param alarm
     * @param calendar
     */
    final void onAlarmRequest(final String alarm, final Calendar calendar) {
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        // Shows the time of the given Calendar as it is, without the next-day adjustment of the
        // hour-and-minute variant.
        final LinearLayout alarmView = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_alarm, rootView);
        alarmView.findViewById(R.id.swr30_image).setVisibility(View.GONE);
        ((TextView) alarmView.findViewById(R.id.swr30_text_time)).setText(getDateFormatTime(calendar));
        ((TextView) alarmView.findViewById(R.id.swr30_text_ampm)).setText(getDateFormatAMPM(calendar));
        onLayoutRequest(alarmView);
    }

    /**
     * バッテリー描画
     * @param accessory
     * @param phone
     */
    final void onBatteryRequest(final int accessory, final int phone) {
        LinearLayout rootView = new LinearLayout(mContext);
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        // Both levels are shown as plain percentages, so 80 becomes "80%".
        LinearLayout batteryView = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_battery, rootView);
        ((TextView) batteryView.findViewById(R.id.swr30_text_accessory)).setText(accessory + "%");
        ((TextView) batteryView.findViewById(R.id.swr30_text_phone)).setText(phone + "%");
        onLayoutRequest(batteryView);
    }

    /**
     * bitmap描画
     * @param uri
     */
    final void onBitmapRequest(final Uri uri) {
        // A null URI draws nothing and leaves mLayoutState unchanged.
        if (null != uri) {
            LinearLayout rootView = new LinearLayout(mContext);
            ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
            rootView.setLayoutParams(lParams);
            LinearLayout bitmapView = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_bitmap, rootView);
            ((ImageView) bitmapView.findViewById(R.id.swr30_image)).setImageURI(uri);
            onLayoutRequest(bitmapView);
        }
    }

    /**
     *
     * @param displayName
     * @param firstName
     * @param lastName
     * @param phoneNumber
     * @param messageBody
     * @param time
     */
    final void onCommunicationRequest(final String displayName, final String firstName, final String lastName,
            final String phoneNumber, final String messageBody, final long time) {
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        LinearLayout layout;
        // The layout depends on the recipe decoded by the last recipeSpeech call, and other
        // recipes draw nothing. Recipe 9 shows the phone-call image, 10 keeps the layout's default
        // image, and 11 shows the SMS image. All three pass the phone number as the last name
        // fallback.
        switch (mRecipe) {
            case 9:
                layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_missedcall, rootView);
                ((ImageView) layout.findViewById(R.id.swr30_image)).setImageResource(R.drawable.spot_a3_phonecall);
                // 状態が付いている場合は質問アイコンを表示する
                onLayoutRequest(getLayoutName(layout, displayName, firstName, lastName, phoneNumber, 0 != mRecipeState));
                break;
            case 10:
                layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_missedcall, rootView);
                onLayoutRequest(getLayoutName(layout, displayName, firstName, lastName, phoneNumber, false));
                break;
            case 11:
                layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_missedcall, rootView);
                ((ImageView) layout.findViewById(R.id.swr30_image)).setImageResource(R.drawable.spot_a3_sms);
                onLayoutRequest(getLayoutName(layout, displayName, firstName, lastName, phoneNumber, false));
                break;
            default:
                break;
        }
    }

    /**
     * 日付描画
     * @param calendar　時間
     */
    final void onDateRequest(final Calendar calendar) {
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        final String language = SAgentClientSettingActivity.getLanguageType(mContext);
        // 日本語(ja_JP)なのか英語(en_US)なのかは重要で、言語判定で日本にするかUSにするか。3月とMarでは違う
        Locale locale = new Locale(language.substring(0, 2), language.substring(3, 5), "");
        final Date date = calendar.getTime();
        // "MMM" gives the short month name for the locale, such as "Mar" in English.
        java.text.SimpleDateFormat sdfMonth = new java.text.SimpleDateFormat("MMM", locale);
        String month = sdfMonth.format(date);
        // For Russian, March is cut to its first three characters plus a period.
        if ("ru_RU".equals(language) && Calendar.MARCH == calendar.get(Calendar.MONTH)) {
            month = month.substring(0, 3) + ".";
        }
        // The second line shows the short weekday, a comma and the four-digit year.
        java.text.SimpleDateFormat sdfWeekYear = new java.text.SimpleDateFormat("EEE, yyyy", locale);
        final LinearLayout layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_date, rootView);
        ((TextView) layout.findViewById(R.id.swr30_text_month)).setText(month);
        ((TextView) layout.findViewById(R.id.swr30_text_day)).setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        ((TextView) layout.findViewById(R.id.swr30_text_week_year)).setText(sdfWeekYear.format(date));
        onLayoutRequest(layout);
    }

    /**
     * 画面描画
     * @param layout 描画するレイアウト
     */
    private void onLayoutRequest(final LinearLayout layout) {
        // Measures, lays out at the origin at the measured size and draws into a bitmap from the
        // base class's createBitmap. The bitmap is recycled right after showImage, and this class
        // keeps no reference to it.
        layout.measure(128, 296);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        Bitmap bitmap = createBitmap(true);
        layout.draw(new Canvas(bitmap));
        showImage(bitmap);
        bitmap.recycle();
        // Every unconditional draw clears the state, so the next conditional draw with a non-empty
        // state ID always renders.
        mLayoutState = "";
    }

    /**
     * 画面描画(同じ状態の場合は描画しない)
     * @param layout 描画するレイアウト
     * @param stateID 描画後の状態
     */
    private void onLayoutRequest(final LinearLayout layout, final String stateID) {
        // Draws only when the state differs, so repeated "RECOGNIZING" updates render once. A null
        // state skips drawing, and onStart sets it to "". The state is assigned after the draw
        // because the one-argument overload resets it to "".
        if (mLayoutState != null && !mLayoutState.equals(stateID)) {
            onLayoutRequest(layout);
            mLayoutState = stateID;
        }
    }

    /**
     * カレンダー確認
     * @param num
     * @param scheduleItemList
     */
    @SuppressLint("SimpleDateFormat")
    final void onScheduleRequest(final int num, final List<ScheduleItem> scheduleItemList) {
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        LinearLayout layout;
        // A positive num requires scheduleItemList to hold at least one item, and only the first
        // one is shown. Zero or less, including the -1 Sw30Receiver passes when the count is
        // missing, shows the not-found screen.
        if (0 < num) {
            layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_schedule, rootView);
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(scheduleItemList.get(0).getStartDateInMillis());
            // "kk" is the 1–24 hour field, so an item starting at midnight shows 24:00. The icon
            // is chosen by the day of month of the item's start through
            // SmartConnectScheduleIconType.
            SimpleDateFormat sdf = new SimpleDateFormat("kk:mm");
            ((ImageView) layout.findViewById(R.id.swr30_image)).setImageResource(
            //@formatter:off
                    SmartConnectScheduleIconType.getEnum(
                            date.get(Calendar.DAY_OF_MONTH))
                                .getA3WeatherIconType());
                                //@formatter:on
            ((TextView) layout.findViewById(R.id.swr30_text_time)).setText(sdf.format(date.getTime()));
            ((TextView) layout.findViewById(R.id.swr30_text_title)).setText(scheduleItemList.get(0).getTitle());
        } else {
            layout = getLayoutNotFound(rootView, mContext.getResources().getString(R.string.calendar_no_result_a3));
        }
        onLayoutRequest(layout);
    }

    /**
     * SMS電話番号選択
     * @param bundle
     */
    final void onSmsConfirmationRequest(final Bundle bundle) {
        // Missing keys default to "", which suits the isEmpty checks in getLayoutName.
        final String displayName = bundle.getString("text_contactitem_disp_name", "");
        final String firstName = bundle.getString("text_contactitem_first_name", "");
        final String lastName = bundle.getString("text_contactitem_last_name", "");
        final String phoneNumber = bundle.getString("text_contactitem_phone_number", "");
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        // Only the SMS recipe (11) draws here, showing the contact with the question icon.
        switch (mRecipe) {
            case 11:
            {
                final LinearLayout layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_missedcall, rootView);
                ((ImageView) layout.findViewById(R.id.swr30_image)).setImageResource(R.drawable.spot_a3_question);
                onLayoutRequest(getLayoutName(layout, displayName, firstName, lastName, phoneNumber, false));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 時刻描画
     * @param calendar　時間
     */
    final void onTimeRequest(final Calendar calendar) {
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        final LinearLayout layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_time, rootView);
        // The formatted time is split on ":", so "07:30" gives hour "07" and minute "30". Any
        // other shape falls back to zero-padded 24-hour fields read from the calendar.
        String[] strings = getDateFormatTime(calendar).split(":", -1);
        if (2 != strings.length) {
            ((TextView) layout.findViewById(R.id.swr30_text_hour)).setText(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)));
            ((TextView) layout.findViewById(R.id.swr30_text_minute)).setText(String.format("%02d", calendar.get(Calendar.MINUTE)));
        } else {
            ((TextView) layout.findViewById(R.id.swr30_text_hour)).setText(strings[0]);
            ((TextView) layout.findViewById(R.id.swr30_text_minute)).setText(strings[1]);
        }
        // The AM/PM label is shown only when the last decoded recipe is 3 or 4.
        if (3 == mRecipe || 4 == mRecipe) {
            ((TextView) layout.findViewById(R.id.swr30_text_12)).setText(getDateFormatAMPM(calendar));
            ((TextView) layout.findViewById(R.id.swr30_text_12)).setVisibility(View.VISIBLE);
        }
        onLayoutRequest(layout);
    }

    /**
     * タイマー描画(本体)
     * @param time　 time
     */
    final void onTimerRequest(Long time) {
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        final LinearLayout timerView = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_timer, rootView);
        // Shows the timer result message, chosen for the language by getSplitString, and hides the
        // confirmation image.
        timerView.findViewById(R.id.swr30_image_confirm).setVisibility(View.GONE);
        String text = mContext.getResources().getString(R.string.timer_result_a3);
        ((TextView) timerView.findViewById(R.id.swr30_text)).setText(getSplitString(text));
        onLayoutRequest(timerView);
    }

    /**
     * タイマー描画(本体)
     * @param text 　イベント名
     * @param time　 time
     */
    final void onTimerRequest(final String text, final Long time) {
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        final LinearLayout timerView = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_timer, rootView);
        // Shows the time as HH:MM:SS through getDateFormatTimer. The Long is unboxed, so a null
        // value would throw NullPointerException; Sw30Receiver always passes a primitive long.
        timerView.findViewById(R.id.swr30_image).setVisibility(View.GONE);
        String splitString = getDateFormatTimer(mContext, time);
        ((TextView) timerView.findViewById(R.id.swr30_text)).setText(splitString);
        onLayoutRequest(timerView);
    }

    /**
     * 天気描画(スマートウェア)
     * @param imageID
     * @param max
     * @param min
     * @param unit
     * @param area
     */
    final void onWeatherRequest(final int imageID, final String max, final String min, final String unit, final String area) {
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        final LinearLayout layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_weather, rootView);
        ((ImageView) layout.findViewById(R.id.swr30_image)).setImageResource(imageID);
        ((TextView) layout.findViewById(R.id.swr30_text_maximum)).setText(max);
        ((TextView) layout.findViewById(R.id.swr30_text_minimum)).setText(min);
        // The city line falls back to the unit text when area is empty.
        if (area.isEmpty()) {
            ((TextView) layout.findViewById(R.id.swr30_text_city)).setText(unit);
        } else {
            ((TextView) layout.findViewById(R.id.swr30_text_city)).setText(area);
        }
        onLayoutRequest(layout);
    }

    /**
     * Decodes a recipe code and draws its screen, either at once or at the end through the layout
     * variable.
     */
    private void recipeSpeech(final String messageValue, String userSpeech) {
        LinearLayout layout = null;
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        // The low 9 bits are the recipe and the higher bits are the state. Example: "2055" = 2048
        // + 7 gives recipe 7 and state 2048, which shows the alarm_question_a3 prompt.
        // messageValue must be a decimal integer string.
        mRecipe = Integer.parseInt(messageValue);
        // 下位9ビットがレシピ、それより上のビットが状態
        mRecipeState = mRecipe & 0xfffffe00;
        mRecipe &= 0x000001ff;
        // Most cases leave layout set so it is drawn once at the end. State 8192 draws the general
        // error at once and leaves layout null. States not listed draw nothing.
        switch (mRecipe) {
            case 1:
                layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_greeting, rootView);
                ((TextView) layout.findViewById(R.id.swr30_text)).setText(mSAgentSpeech);
                break;
            case 7:
                switch (mRecipeState) {
                    case 2048:
                        layout = getLayoutAsk(rootView, mContext.getResources().getString(R.string.alarm_question_a3));
                        break;
                    case 4096:
                        // State 4096 uses the timer_failed_a3 text in every recipe that handles
                        // it.
                        layout = getLayoutCancelled(rootView, mContext.getResources().getString(R.string.timer_failed_a3));
                        break;
                    case 8192:
                        onErrorRequest(ErrorType.GENERAL);
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                switch (mRecipeState) {
                    case 2048:
                        layout = getLayoutAsk(rootView, mContext.getResources().getString(R.string.timer_question_a3));
                        break;
                    case 4096:
                        layout = getLayoutCancelled(rootView, mContext.getResources().getString(R.string.timer_failed_a3));
                        break;
                    case 8192:
                        onErrorRequest(ErrorType.GENERAL);
                        break;
                    default:
                        break;
                }
                break;
            case 12:
                switch (mRecipeState) {
                    case 2048:
                        layout = getLayoutAsk(rootView, mContext.getResources().getString(R.string.weather_question_where_a3));
                        break;
                    case 1024:
                        layout = getLayoutNotFound(rootView, mContext.getResources().getString(R.string.weather_no_location_a3));
                        break;
                    case 8192:
                        onErrorRequest(ErrorType.GENERAL);
                        break;
                    case 4096:
                        layout = getLayoutCancelled(rootView, mContext.getResources().getString(R.string.timer_failed_a3));
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (mRecipeState) {
                    case 32768:
                        layout = getLayoutFindPhone(rootView, mContext.getResources().getString(R.string.findphone_finished_a3));
                        // When find-phone finishes, audio switches to communication mode. If a tap
                        // came in while it was ringing, the deferred session starts now, while
                        // mLayoutState still says "recipeFindPhone". The finished screen is drawn
                        // afterwards, which resets the state.
                        setAudioMode(true);
                        if (mlateStart && mLayoutState.equals("recipeFindPhone")) {
                            mlateStart = false;
                            start();
                        }
                        break;
                    case 16384:
                        layout = getLayoutFindPhone(rootView, mContext.getResources().getString(R.string.findphone_ringing_a3));
                        // The ringing screen is drawn conditionally with state "recipeFindPhone",
                        // so repeats do not redraw. layout is then cleared so the final
                        // unconditional draw neither repeats it nor resets that state.
                        onLayoutRequest(layout, "recipeFindPhone");
                        layout = null;
                        break;
                    default:
                        break;
                }
                break;
            case 257:
            case 258:
            case 259:
            case 260:
            case 261:
            case 262:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
                // Recipes 257–271 all show the same instruction screen.
                layout = getLayoutInstruction(rootView);
                break;
            case 16:
                // Recipe 16 shows the user's speech with the phone error image and hides the
                // message text.
                layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_help, rootView);
                ((TextView) layout.findViewById(R.id.swr30_deatil_text)).setText(userSpeech);
                ((ImageView) layout.findViewById(R.id.swr30_image)).setImageResource(R.drawable.spot_a3_error_phone);
                final TextView textView = (TextView) layout.findViewById(R.id.swr30_text);
                textView.setVisibility(View.GONE);
                break;
            case 15:
                layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_help, rootView);
                // Recipe 15 shows the help text, chosen for the language, and hides the detail
                // line.
                String text = mContext.getResources().getString(R.string.help_result_a3);
                ((TextView) layout.findViewById(R.id.swr30_text)).setText(getSplitString(text));
                ((TextView) layout.findViewById(R.id.swr30_deatil_text)).setVisibility(View.GONE);
                break;
            case 10:
                switch (mRecipeState) {
                    case 4096:
                        layout = getLayoutCancelled(rootView, mContext.getResources().getString(R.string.timer_failed_a3));
                        break;
                    case 65536:
                        // State 65536 and state 1024 pick different not-found messages. For recipe
                        // 9 both states use the same text.
                        layout = getLayoutNotFound(rootView, mContext.getResources().getString(R.string.phone_call_no_result_a3));
                        break;
                    case 1024:
                        layout = getLayoutNotFound(rootView, mContext.getResources().getString(R.string.missed_call_noresult_a3));
                        break;
                    default:
                        break;
                }
                break;
            case 9:
                switch (mRecipeState) {
                    case 4096:
                        layout = getLayoutCancelled(rootView, mContext.getResources().getString(R.string.timer_failed_a3));
                        break;
                    case 65536:
                        layout = getLayoutNotFound(rootView, mContext.getResources().getString(R.string.phone_call_no_result_a3));
                        break;
                    case 1024:
                        layout = getLayoutNotFound(rootView, mContext.getResources().getString(R.string.phone_call_no_result_a3));
                        break;
                    case 2048:
                        layout = getLayoutAsk(rootView, mContext.getResources().getString(R.string.phone_call_question_a3));
                        break;
                    default:
                        break;
                }
                break;
            case 11:
                switch (mRecipeState) {
                    case 4096:
                        layout = getLayoutCancelled(rootView, mContext.getResources().getString(R.string.timer_failed_a3));
                        break;
                    case 65536:
                        layout = getLayoutNotFound(rootView, mContext.getResources().getString(R.string.phone_call_no_result_a3));
                        break;
                    case 1024:
                        layout = getLayoutNotFound(rootView, mContext.getResources().getString(R.string.sms_no_result_a3));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        if (null != layout) {
            // The unconditional draw also resets mLayoutState to "".
            onLayoutRequest(layout);
        }
    }

    private void setAudioMode(final boolean isON) {
        // Does nothing unless volume control was enabled at onStart. Turning it on forces
        // communication mode. Turning it off only acts when in communication mode, and then
        // switches to ringtone mode.
        if (mAudioManager != null) {
            int mode = mAudioManager.getMode();
            if (isON && mode != AudioManager.MODE_IN_COMMUNICATION) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else if (!isON && mode == AudioManager.MODE_IN_COMMUNICATION) {
                mAudioManager.setMode(AudioManager.MODE_RINGTONE);
            }
        }
    }

    private void setBluetoothSco(boolean enable) {
        // Asks the local service to turn Bluetooth SCO on or off; onStart passes true and onStop
        // passes false.
        Intent intent = new Intent();
        intent.setClass(mContext, SAgentClientLocalService.class);
        intent.setAction("com.draratro.csx.sagent.smart_connect.control");
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", ACCESSORY_NAME);
        intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO", enable);
        mContext.startService(intent);
    }

    private void start() {
        // Asks the local service to start a voice session. It is called from onStart in tapless
        // mode, from onTap, and from recipeSpeech for a deferred start.
        Intent intent = new Intent();
        intent.setClass(mContext, SAgentClientLocalService.class);
        intent.setAction("com.draratro.csx.sagent.smart_connect.control");
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", ACCESSORY_NAME);
        intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.START", -1);
        mContext.startService(intent);
    }

    private void stopAlert() {
        final Intent stopAlertIntent = new Intent("com.sonyericsson.extras.liveware.extension.findphone.stop");
        // Limits the stop broadcast to this app's package, so only receivers inside this app get
        // it.
        stopAlertIntent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(stopAlertIntent);
    }

    @Override
    public Bitmap getStartImage() {
        // The start image is the voice layout with the white icon, inflated without a parent and
        // rendered by renderView.
        View dummyView = LayoutInflater.from(mContext).inflate(R.layout.swr30_voice, null);
        ((ImageView) dummyView.findViewById(R.id.swr30_image)).setImageResource(R.drawable.spot_a3_icon_white);
        return renderView(dummyView, true);
    }

    @Override
    protected void makeCall(Uri url) {
        // Overriding this protected method only delegates, but it makes the method callable from
        // Sw30Receiver, which is in the same package.
        super.makeCall(url);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onBatteryStatus(boolean isCharging, int level) {
        // Passes the accessory's battery level and charging flag to the local service under the
        // battery action.
        Intent intent = new Intent();
        intent.setClass(mContext, SAgentClientLocalService.class);
        intent.setAction("com.draratro.agt.voice_control.intent.action.BATTERY");
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", ACCESSORY_NAME);
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_LEVEL", level);
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_ISCHARGING", isCharging);
        mContext.startService(intent);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    /**
     * エラー表示
     * @param type
     */
    public void onErrorRequest(ErrorType type) {
        // EULA, UPDATE, HISTORY and CRITICAL share the critical message, and GENERAL uses the
        // general one. A null type or any other type draws nothing. The error screen includes the
        // last recognized user speech.
        String criticalTitle = null;
        if (type != null)
        {
            switch (type) {
                case EULA:
                case UPDATE:
                case HISTORY:
                case CRITICAL:
                    criticalTitle = mContext.getResources().getString(R.string.error_critical_a3);
                    break;
                case GENERAL:
                    criticalTitle = mContext.getResources().getString(R.string.error_general_a3);
                    break;
                default:
                    break;
            }
        }
        if (null != criticalTitle) {
            final LinearLayout rootView = new LinearLayout(mContext);
            final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
            rootView.setLayoutParams(lParams);
            onLayoutRequest(getLayoutError(rootView, criticalTitle, mUserSpeech));
        }
        // Vibrates even when nothing was drawn, subject to the vibration setting.
        vibrateStart(100, 100, 2);
    }

    @Override
    public void onKey(int action, long keyCode) {
        if (null != mAudioManager) {
            // Volume keys act only while the session's SCO state value is 12. ACTION_DOWN raises
            // and ACTION_UP lowers the suggested stream volume, with the system volume UI shown.
            int state = ClientManagerRegistry.get(mContext.getApplicationContext().getPackageName()).getSessionState()
                    .getScoState().getValue();
            if (12 == state) {
                switch (action) {
                    case KeyEvent.ACTION_DOWN:
                        // VOLUME_UP
                        mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_RAISE, AudioManager.USE_DEFAULT_STREAM_TYPE,
                                AudioManager.FLAG_SHOW_UI);
                        break;
                    case KeyEvent.ACTION_UP:
                        // VOLUME_DOWN
                        mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_LOWER, AudioManager.USE_DEFAULT_STREAM_TYPE,
                                AudioManager.FLAG_SHOW_UI);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRemoved() {
    }

    @Override
    public void onSetAlarmResult(int result) {
        // Passes the alarm-setting result to the local service under the alarm action.
        Intent intent = new Intent();
        intent.setClass(mContext, SAgentClientLocalService.class);
        intent.setAction("com.draratro.agt.voice_control.intent.action.ALARM");
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", ACCESSORY_NAME);
        intent.putExtra("com.draratro.agt.voice_control.intent.extra.ALARM_RESULT", result);
        mContext.startService(intent);
    }

    public void onSpeechRequest(int messageID, String messageValue) {
        // Null values and a disabled display return before any field changes, so user and server
        // speech are not stored in those cases either.
        if (null == messageValue) {
            return;
        }
        if (!SAgentClientSettingActivity.isDisplayEnabled(mContext)) {
            return;
        }
        final LinearLayout rootView = new LinearLayout(mContext);
        final ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(128, 296);
        rootView.setLayoutParams(lParams);
        // Message IDs: 1 stores user speech and shows recognizing; 2 stores server speech; 3
        // carries RECOGNIZING, PROCESSING or STOPPED; 5 a recipe code; 6 an error code; 8 and 9
        // the idle and loading screens. Other IDs are ignored, including -1 from a missing key.
        switch (messageID) {
            case 1:
                mUserSpeech = messageValue;
                LinearLayout layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_voice, rootView);
                ((ImageView) layout.findViewById(R.id.swr30_image_recognition)).setVisibility(View.VISIBLE);
                // The conditional draw avoids redrawing the same recognizing screen; a short
                // vibration follows.
                onLayoutRequest(layout, "RECOGNIZING");
                vibrateStart(250, 10, 1);
                break;
            case 2:
                // サーバ発話を保持する
                mSAgentSpeech = messageValue;
                break;
            case 5:
                recipeSpeech(messageValue, mUserSpeech);
                break;
            case 6:
                // messageValueはエラーコード
                boolean result = isPrivacyError(messageValue);
                if (result) {
                    onErrorRequest(ErrorType.HISTORY);
                } else {
                    onErrorRequest(ErrorType.GENERAL);
                }
                break;
            case 8:
                // Goes back to the idle icon only from the start, recognizing or processing
                // screens, so result screens stay visible.
                if (mLayoutState != null && ("start".equals(mLayoutState) || "RECOGNIZING".equals(mLayoutState)
                        || "PROCESSING".equals(mLayoutState))) {
                    layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_voice, rootView);
                    ((ImageView) layout.findViewById(R.id.swr30_image)).setImageResource(R.drawable.spot_a3_icon_white);
                    onLayoutRequest(layout);
                }
                break;
            case 3:
                // Auto-stop is turned off while the session runs and turned back on when STOPPED
                // arrives.
                setAutoStopMode(0x00);
                if ("RECOGNIZING".equalsIgnoreCase(messageValue)) {
                    // Clears the last speech so that PROCESSING shows the loading image until new
                    // speech arrives.
                    mUserSpeech = "";
                    layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_voice, rootView);
                    ((ImageView) layout.findViewById(R.id.swr30_image_recognition)).setVisibility(View.VISIBLE);
                    onLayoutRequest(layout, "RECOGNIZING");
                    vibrateStart(250, 10, 1);
                } else if ("PROCESSING".equalsIgnoreCase(messageValue)) {
                    // With no recognized speech, PROCESSING shows the loading image; otherwise it
                    // shows the recognized phrase.
                    if (TextUtils2.isBlank(mUserSpeech)) {
                        layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_voice, rootView);
                        ((ImageView) layout.findViewById(R.id.swr30_image_recognition)).setImageResource(R.drawable.spot_a3_loading);
                        ((ImageView) layout.findViewById(R.id.swr30_image_recognition)).setVisibility(View.VISIBLE);
                    } else {
                        layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_phrase, rootView);
                        ((TextView) layout.findViewById(R.id.swr30_phrase)).setText(mUserSpeech);
                    }
                    onLayoutRequest(layout, "PROCESSING");
                } else if ("STOPPED".equalsIgnoreCase(messageValue)) {
                    // Leaves communication audio mode only when the session stops while the
                    // find-phone screen is ringing.
                    if ("recipeFindPhone".equals(mLayoutState)) {
                        setAudioMode(false);
                    }
                    setAutoStopMode(0x01);
                }
                break;
            case 9:
                // The loading screen is drawn once per session start. It is skipped when "start"
                // is already shown or the state is null.
                if (mLayoutState != null && !"start".equals(mLayoutState)) {
                    layout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.swr30_voice, rootView);
                    ((ImageView) layout.findViewById(R.id.swr30_image)).setImageResource(R.drawable.spot_a3_icon_white);
                    ((ImageView) layout.findViewById(R.id.swr30_image_recognition)).setImageResource(R.drawable.spot_a3_loading);
                    ((ImageView) layout.findViewById(R.id.swr30_image_recognition)).setVisibility(View.VISIBLE);
                    onLayoutRequest(layout, "start");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // Mutes the music stream for the accessory session; onStop unmutes it.
        final AudioManager audioManager = AudioManager.class.cast(mContext.getSystemService(Context.AUDIO_SERVICE));
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        setAutoStopMode(0x01);
        setBluetoothSco(true);
        // The receiver is registered once and is not exported, so only broadcasts from this app
        // reach it.
        if (null == mSw30Receiver) {
            mSw30Receiver = new Sw30Receiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.draratro.csx.sagent.control.SPEECH_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.LAYOUT_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.ERROR_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.COMMUNICATION_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.SMS_CONFIRMATION_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.WEATHER_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.ALARM_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.TIMER_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.DATE_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.TIME_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.SCHEDULE_REQUEST");
            intentFilter.addAction("com.draratro.csx.sagent.control.BATTERY_REQUEST");
            intentFilter.addAction("com.draratro.agt.voicecontrol.control.SET_ALARM_REQUEST");
            intentFilter.addAction("com.draratro.agt.voicecontrol.control.MAKECALL");
            intentFilter.addAction("com.draratro.csx.sagent.control.BITMAP_REQUEST");
            mContext.registerReceiver(mSw30Receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        // The volume-control setting is read only here. The current mode is saved so onStop can
        // restore it.
        if (mAudioManager == null && SAgentClientSettingActivity.isVolumeControl(mContext)) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            mAudioMode = mAudioManager.getMode();
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        // Reset so the first conditional draw always renders.
        mLayoutState = "";
        // In tapless mode the session starts at once, like onTap, but without its logging,
        // vibration or deferred find-phone handling.
        if (SAgentClientSettingActivity.isTaplessSetting(mContext)) {
            setAutoStopMode(0x00);
            stopAlert();
            requestBatteryStatus();
            start();
        }
    }

    @Override
    public void onStop() {
        // Unregistered first so that no further requests draw during teardown.
        if (null != mSw30Receiver) {
            mContext.unregisterReceiver(mSw30Receiver);
            mSw30Receiver = null;
        }
        cancel();
        stopAlert();
        // Restores the mode saved in onStart and clears the manager, which turns off setAudioMode
        // and onKey.
        if (null != mAudioManager) {
            mAudioManager.setMode(mAudioMode);
            mAudioManager = null;
        }
        setBluetoothSco(false);
        setAutoStopMode(0x01);
        final AudioManager audioManager = AudioManager.class.cast(mContext.getSystemService(Context.AUDIO_SERVICE));
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        // Logs the app exit with an empty detail string.
        logging("CLIENT_APP_EXIT", "");
    }

    @Override
    public void onTap(long action) {
        logging("CLIENT_APP_UTTERANCE_START");
        setAutoStopMode(0x00);
        vibrateStart(50, 10, 1);
        stopAlert();
        requestBatteryStatus();
        // If the tap comes while the find-phone screen is ringing and volume control is on, the
        // start is deferred through mlateStart. Otherwise communication audio mode is set and the
        // session starts now.
        if (null != mAudioManager && mLayoutState.equals("recipeFindPhone")) {
            mlateStart = true;
        } else {
            setAudioMode(true);
            start();
        }
    }

    @Override
    protected void setAutoStopMode(final int requestedAutoStopMode) {
        // The requested mode is used only when the auto-stop setting is on; otherwise the mode is
        // always 0x00.
        if (SAgentClientSettingActivity.isAutoStopMode(mContext)) {
            super.setAutoStopMode(requestedAutoStopMode);
        } else {
            super.setAutoStopMode(0x00);
        }
    }

    @Override
    protected void vibrateStart(int duration, int interval, int count) {
        // Vibrates only when the vibration setting is on.
        if (SAgentClientSettingActivity.isVibrationEnabled(mContext)) {
            super.vibrateStart(duration, interval, count);
        }
    }
}
