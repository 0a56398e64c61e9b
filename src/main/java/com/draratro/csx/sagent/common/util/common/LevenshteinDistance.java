/*
 * Computes the Levenshtein edit distance, the fewest single-character insertions, deletions or
 * substitutions that turn s1 into s2, by filling a full (len1+1) by (len2+1) table.
 */
package com.draratro.csx.sagent.common.util.common;

/**
 * Levenshtein Distance Util.
 */
public final class LevenshteinDistance {

    public static int distance(final CharSequence s1, final CharSequence s2) {
        final int[][] distance = new int[s1.length() + 1][s2.length() + 1];

        for (int i = 0; i <= s1.length(); i++) {
            distance[i][0] = i;
        }
        for (int j = 1; j <= s2.length(); j++) {
            distance[0][j] = j;
        }

        for (int i = 1; i <= s1.length(); i++) {
            for (int j = 1; j <= s2.length(); j++) {
                // Cell [i][j] holds the cost for the first i characters of s1 and the first j of
                // s2; kitten vs sitting ends at 3.
                distance[i][j] =
                        Math.min(Math.min(distance[i - 1][j] + 1, distance[i][j - 1] + 1), distance[i - 1][j - 1]
                                + ((s1.charAt(i - 1) == s2.charAt(j - 1)) ? 0 : 1));
            }
        }

        return distance[s1.length()][s2.length()];
    }
}
