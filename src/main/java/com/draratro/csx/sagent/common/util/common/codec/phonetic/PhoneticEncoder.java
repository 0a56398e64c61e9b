package com.draratro.csx.sagent.common.util.common.codec.phonetic;

import java.util.Locale;

/**
 * Encodes a string into its phonetic representation.
 * 
 * <p>
 * The result is a Soundex-style code: the first letter followed by the codes of the letters,
 * with repeated codes collapsed.
 * 
 */
public final class PhoneticEncoder {

    /**
     * The code table, indexed by the letter's offset from 'A'.
     */
    public static final char[] CODE_TABLE = "01360240043788015936020505".toCharArray();

    /**
     * A singleton instance of the {@code PhoneticEncoder}.
     */
    public static final PhoneticEncoder INSTANCE = new PhoneticEncoder();

    /**
     * Instance reference to the code table.
     */
    private final char[] codeTable = CODE_TABLE;

    /**
     * Encodes a string into its phonetic representation.
     * 
     * @param source
     *            The string to encode.
     * 
     * @return The encoded string.
     */
    public final String encode(String source) {
        String result = null;

        // Null input returns null.
        if (source == null) {
            return result;
        } else {
            result = source;
        }

        if (result != null && result.length() != 0) {
            int len = result.length();
            char list[] = new char[len];
            int count = 0;

            // Everything but letters is dropped. When nothing was dropped, the original string is
            // reused.
            for (int i = 0; i < len; ++i) {
                if (Character.isLetter(result.charAt(i))) {
                    list[count++] = result.charAt(i);
                }
            }

            if (count == len) {
                // A fixed locale keeps the upper-casing independent of the device's default
                // locale.
                result = result.toUpperCase(Locale.ENGLISH);
            } else {
                result = new String(list, 0, count).toUpperCase(Locale.ENGLISH);
            }
        }

        // Start to encode
        if (result.length() != 0) {

            StringBuffer sb = new StringBuffer();
            // The first letter is kept as is, and the loop below also codes it from index 0.
            sb.append(result.charAt(0));

            char last = '*';
            for (int i = 0; i < result.length(); i++) {
                char c = result.charAt(i);

                // Letters outside A to Z get no code and add nothing. They still reset last, so
                // equal codes on either side of them are both kept.
                char mapped = '\0';
                if (Character.isLetter(c)) {
                    int index = Character.toUpperCase(c) - 'A';
                    if (index >= 0 && index < codeTable.length) {
                        mapped = codeTable[index];
                    }
                }
                if (mapped != last) {
                    if (mapped != '\0') {
                        sb.append(mapped);
                    }
                    last = mapped;
                }
            }
            result = sb.toString();
        }

        return result;
    }

}
