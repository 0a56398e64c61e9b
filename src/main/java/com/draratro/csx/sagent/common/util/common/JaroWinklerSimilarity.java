/*
 * Scores how alike two strings are with the Jaro-Winkler measure, giving a float from 0 when no
 * characters match up to 1 for identical non-empty strings. The only state is scalingFactor, which
 * drives equals, hashCode and toString as well as the score.
 */
package com.draratro.csx.sagent.common.util.common;

import java.util.Arrays;

/**
 * Jaro Winkler String Similarity Class.
 */
public final class JaroWinklerSimilarity {
    /**
     * Used as a threshold, not a multiplier: the prefix bonus is added only when the plain Jaro
     * score reaches 0.7.
     */
    private float scalingFactor = .7f;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final JaroWinklerSimilarity other = (JaroWinklerSimilarity) obj;
        return Float.floatToIntBits(other.scalingFactor) == Float.floatToIntBits(scalingFactor);
    }

    @Override
    public final int hashCode() {
        return 113 * Float.floatToIntBits(scalingFactor) * getClass().hashCode();
    }

    /**
     * Get Jaro Winkler similarity between two strings
     * 
     * @param s1 first string
     * @param s2 second string
     * @return jaro winkler similarity between given strings s1 and s2.
     */
    public final float similarity(String s1, String s2) {
        String shorter, longer;
        float jaro_distance, jaro_winkler_distance;
        int l;

        if (s1.length() > s2.length()) {
            longer = s1;
            shorter = s2;
        } else {
            longer = s2;
            shorter = s1;
        }

        // Match window: characters may pair only if their positions differ by at most l; a longer
        // string of length 6 gives 6/2-1 = 2, and lengths under 4 give 0, with -1 clamped up at
        // lengths 0 and 1.
        int halfen = longer.length() / 2 - 1;
        l = Math.max(halfen, 0);

        // #1 Calculate matching characters.
        // Creating a list of joint caracters of s1 and s2 which are matching
        int[] commons = new int[shorter.length()];
        Arrays.fill(commons, -1);
        boolean[] matched = new boolean[longer.length()];

        int common = 0;

        for (int i = 0; i < shorter.length(); i++) {
            final char ch1 = shorter.charAt(i);
            int xi = Math.max(i - l, 0);
            final int xn = Math.min(i + l + 1, longer.length());

            for (; xi < xn; xi++) {
                // Greedy pairing: each character of the shorter string takes the first unmatched
                // equal character in its window, so no position of the longer string is used
                // twice.
                if (!matched[xi] && ch1 == longer.charAt(xi)) {
                    commons[i] = xi;
                    matched[xi] = true;
                    common++;
                    break;
                }
            }
        }

        final char[] a = new char[common];
        final char[] b = new char[common];
        int j = 0;
        for (int i = 0; i < shorter.length(); i++) {
            if (commons[i] != -1) {
                a[j] = shorter.charAt(i);
                j++;
            }
        }

        j = 0;
        for (int i = 0; i < longer.length(); i++) {
            if (matched[i]) {
                b[j] = longer.charAt(i);
                j++;
            }
        }

        // #2 Calculate transpositions
        int transpositions = 0;
        // a and b hold the matched characters in each string's own order; half the positions where
        // they differ count as transpositions.
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                transpositions++;
            }
        }
        transpositions /= 2;

        // #3 jaro calculation
        float dist = 0.0f;

        // With no matches the score stays 0, which also avoids dividing by common; two empty
        // strings therefore return 0.
        if (common != 0) {
            dist = common / (float) s1.length() + common / (float) s2.length();
            dist += (common - transpositions) / (float) common;
            dist /= 3.0f;
        }
        jaro_distance = dist;

        // #4 common prefix
        int prefix = 0;
        final int min = shorter.length();
        for (int i = 0; i < min && (s1.charAt(i) == s2.charAt(i)); i++) {
            prefix++;
        }

        // #5 jaro_winkler_distance
        if (jaro_distance < scalingFactor) {
            jaro_winkler_distance = jaro_distance;
        } else {
            // Example: MARTHA vs MARHTA matches all 6 characters with 1 transposition, so Jaro is
            // (1 + 1 + 5/6)/3 ≈ 0.944; a prefix of 3 with weight min(0.1, 1/6) = 0.1 gives ≈
            // 0.961.
            jaro_winkler_distance =
                    jaro_distance + Math.min(0.1f, 1 / (float) longer.length()) * prefix
                            * (1 - jaro_distance);
        }

        return jaro_winkler_distance;
    }

    @Override
    public final String toString() {
        return "jarowinkler(" + scalingFactor + ")";
    }
}
