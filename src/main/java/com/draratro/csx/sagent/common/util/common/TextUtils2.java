package com.draratro.csx.sagent.common.util.common;

import com.draratro.csx.sagent.common.util.common.codec.phonetic.PhoneticEncoder;

/**
 * Utility for text.
 * 
 */
public class TextUtils2 {

    /**
     * One scorer instance is shared by every call to isSimilarEnough and similarityScore.
     */
    private static final JaroWinklerSimilarity scorer = new JaroWinklerSimilarity();

    /**
     * Determines if two strings are similar, based on the difference between
     * their phonetic representations.
     * 
     * @param composingText
     *            a string to compare
     * @param terms
     *            a string to compare
     * @param strict
     *            whether strict check is to be performed
     * @param distance
     *            difference between each phonetic representations
     * @return if valid strings, determines if two strings are similar; return false otherwise
     */
    public static boolean isSimilar(String composingText, String terms, boolean strict, int[] distance) {
        boolean isSimilar = false;

        if (composingText == null || terms == null) {
            return isSimilar;
        }

        // Both texts must be non-empty and contain only printable ASCII (U+0020 to U+007E), so an
        // empty string or any non-ASCII character gives false.
        if (!composingText.matches("^[\\u0020-\\u007E]+$") || !terms.matches("^[\\u0020-\\u007E]+$")) {
            return isSimilar;
        }

        // The encoder keeps only letters, so a text with no letters encodes to an empty code.
        String phonetic1 = phoneticEncoder.encode(composingText);
        String phonetic2 = phoneticEncoder.encode(terms);

        // The allowed edit distance grows with the shorter code. For example, length 12 gives 3
        // when strict and 2 when not. Strict length 17 gives 5, and strict length 5 gives 1.
        int length = Math.min(phonetic1.length(), phonetic2.length());
        int interval = length / 5 + 1;
        if (strict) {
            if (length > 15) {
                interval += 2;
            } else if (length == 5) {
                interval--;
            }
        } else {
            interval = length / 10 + 1;
        }

        // An exact code match is accepted at any length. A near match also needs both raw texts to
        // be longer than 3 characters.
        if (phonetic1.equals(phonetic2)) {
            isSimilar = true;
            // distance must be non-null. Only slot 0 is written, and it is left untouched when the
            // result is false.
            if (distance.length > 0) {
                distance[0] = 0;
            }
        } else if (composingText.length() > 3 && terms.length() > 3
                && LevenshteinDistance.distance(phonetic1, phonetic2) <= interval) {
            isSimilar = true;
            if (distance.length > 0) {
                distance[0] = LevenshteinDistance.distance(phonetic1, phonetic2);
            }
        }

        return isSimilar;
    }

    /**
     * Encodes a string into its phonetic representation.
     */
    private static final PhoneticEncoder phoneticEncoder = new PhoneticEncoder();

    /**
     * 
     * Determines if a string is blank.
     * 
     * @param text
     *            Null is accepted. Spaces-only texts are regarded as blank too.
     */
    public static boolean isBlank(String text) {
        // trim() strips every character up to U+0020, so control-only text also counts as blank.
        return text == null || text.trim().length() <= 0;
    }

    /**
     * 
     * Determines if a string is not blank.
     * 
     * @param text
     *            Null is accepted. Spaces-only texts are regarded as blank too.
     */
    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * Checks to see if the text contains any Japanese character.
     * Hiragana, Katakana, Half- and full-width forms, CJK unified ideographs and
     * CJK symbols and punctuation are covered.
     * 
     * @param text
     *            a text to check for Japanese
     * @return true if the text contains Japanese characters, false otherwise
     */
    public static boolean containsJapaneseText(String text) {
        boolean containsJapanese = false;
        // A null text throws. The scan checks single chars, so a surrogate pair never matches
        // these blocks.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
            if (Character.UnicodeBlock.HIRAGANA.equals(unicodeBlock)) {
                containsJapanese = true;
            } else if (Character.UnicodeBlock.KATAKANA.equals(unicodeBlock)) {
                containsJapanese = true;
            } else if (Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS.equals(unicodeBlock)) {
                containsJapanese = true;
            } else if (Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(unicodeBlock)) {
                containsJapanese = true;
            } else if (Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION.equals(unicodeBlock)) {
                containsJapanese = true;
            }
        }
        return containsJapanese;
    }

    /**
     * Checks to see if the two texts are similar enough, i.e. their similarity score exceeds 0.88.
     * 
     * @param text1
     *            a text to compare with <code>text2</code>
     * @param text2
     *            a text to compare
     * @return true if the two texts are similar enough, false otherwise
     */
    public static boolean isSimilarEnough(String text1, String text2) {
        // The score must be strictly greater than 0.88. A null text gives false.
        return (text1 != null && text2 != null) && (scorer.similarity(text1, text2) > 0.88f);
    }

    /**
     * Checks and scores similarity between two texts.
     * 
     * @param text1
     *            a text to compare
     * @param text2
     *            a text to compare with <code>text1</code>
     * @return similarity score between the two text. Return a score of 0, if any string representation is null.
     */
    public static float similarityScore(String text1, String text2) {
        // A null on either side scores 0 instead of throwing.
        return (text1 == null || text2 == null) ? 0 : scorer.similarity(text1, text2);
    }

    /** Same as {@link #similarityScore(String, String)}. */
    public static float similarity(String text1, String text2) {
        return similarityScore(text1, text2);
    }

    /** Determines if a string is null or has no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Determines if a string has at least one character. */
    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * Determines if a text contains a part similar to the terms: the terms themselves, or a run
     * of as many words as the terms have that {@link #isSimilar} accepts.
     *
     * @param text a text to search
     * @param terms a string to look for
     * @param strict whether strict check is to be performed
     * @param distance slot 0 gets the phonetic distance of the match (0 for a plain contain)
     * @return true if a similar part is found
     */
    public static boolean fuzzyContains(String text, String terms, boolean strict, int[] distance) {
        if (isEmpty(text) || isEmpty(terms)) {
            return false;
        }
        if (text.contains(terms)) {
            if (distance.length > 0) {
                distance[0] = 0;
            }
            return true;
        }
        String[] words = text.trim().split(" +");
        int count = terms.trim().split(" +").length;
        for (int i = 0; i + count <= words.length; i++) {
            StringBuilder part = new StringBuilder(words[i]);
            for (int j = i + 1; j < i + count; j++) {
                part.append(' ').append(words[j]);
            }
            if (isSimilar(part.toString(), terms, strict, distance)) {
                return true;
            }
        }
        return false;
    }

}
