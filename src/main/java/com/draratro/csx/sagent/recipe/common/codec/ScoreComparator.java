/*
 * Raw Comparator over ContactMatch that puts higher mScore first: scores 9 and 5 give 5 - 9 = -4,
 * so 9 sorts earlier.
 */
package com.draratro.csx.sagent.recipe.common.codec;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        ContactMatch p1 = (ContactMatch) obj1;
        ContactMatch p2 = (ContactMatch) obj2;
        return p2.mScore - p1.mScore;
    }
}
