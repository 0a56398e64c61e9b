package com.draratro.csx.sagent.common.util.common;

import java.text.Normalizer;

/**
 * Text helpers for the contact and music searches; the matching itself is {@link TextUtils2}.
 */
public final class TextUtil extends TextUtils2 {

    private TextUtil() {
    }

    /** Same as {@link TextUtils2#isSimilarEnough(String, String)}. */
    public static boolean fuzzyEquals(String text1, String text2) {
        return isSimilarEnough(text1, text2);
    }

    /**
     * NFKC form (full-width letters and digits become ASCII, half-width kana full-width) with
     * hiragana turned into katakana. Null stays null.
     */
    public static String normalize(String text) {
        return text == null ? null : toKana(Normalizer.normalize(text, Normalizer.Form.NFKC));
    }

    /** {@link #normalize(String)} of a music title, trimmed. Null stays null. */
    public static String normalizeMusic(String music) {
        return music == null ? null : normalize(music).trim();
    }

    /** Turns hiragana into katakana; other characters stay. */
    public static String toKana(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // U+3041..U+3096 (small a to small ke) sit 0x60 below their katakana.
            result.append(c >= '\u3041' && c <= '\u3096' ? (char) (c + 0x60) : c);
        }
        return result.toString();
    }

    /** Grouping key of a text: its normalized form without white space. */
    public static String toKey(String text) {
        return normalize(text).replaceAll("\\s+", "");
    }
}
