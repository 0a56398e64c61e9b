/*
 * Provides static helpers that lowercase text with a locale and strip periods, commas and two
 * katakana middle-dot characters, returning null for blank input. The class also has a helper that
 * cuts text to a length limit.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.content.Context;

import com.draratro.csx.sagent.common.util.common.TextUtils2;

import java.util.Locale;

public final class TextNormalizer {

    public static String normalizeTitle(String title, Context context, Locale locale) {
        if (TextUtils2.isNotBlank(title)) {
            // The resource string is applied as a regular expression, and an empty resource string
            // skips this step.
            String replaceStr = context.getResources().getString(ResourceIds.replace_str);
            title = title.toLowerCase(locale);
            title = title.replaceAll("[\\.\\,\uff65\u30fb]","");
            if (replaceStr != null && replaceStr.length() > 0) {
                title = title.replaceAll(replaceStr, "");
            }
        } else {
            title = null;
        }
        return title;
    }

    public static String normalizeText(String text, Locale locale) {
        if (TextUtils2.isNotBlank(text)) {
            text = text.toLowerCase(locale);
            text = text.replaceAll("[\\.\\,\uff65\u30fb]","");
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Without Japanese text, whole words are appended until the length passes 90, so the result
     * can overrun by the last word; for example, 5-letter words stop at 16 words, which is 95
     * characters after trimming. With Japanese text the first 30 characters are kept.
     */
    public static String truncateToLimit(String input) {
        String trunc = "";
        if (!TextUtils2.containsJapaneseText(input)) {
            String[] words = input.split(" ");
            for (String word : words) {
                trunc += word;
                trunc += " ";
                if (trunc.length() > 90) {
                    break;
                }
            }
        } else {
            trunc = input.substring(0, Math.min(30, input.length()));
        }
        return trunc.trim();
    }

    /**
     * Normalize the volume text, converting "vol." to "volume" and removing periods, etc.
     */
    public static String normalizeVolume(String text, Locale locale) {
        if (TextUtils2.isNotBlank(text)) {
            text = text.toLowerCase(locale);
            // "vol." must be expanded before punctuation is stripped, or it would already be
            // "vol"; for example, "Best Vol. 2" becomes "best volume 2".
            text = text.replaceAll("vol\\.", "volume");
            text = text.replaceAll("[\\.\\,\uff65\u30fb]","");
        } else {
            text = null;
        }
        return text;
    }

}
