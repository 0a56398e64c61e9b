/*
 * Orders ScoredItem objects by descending mScore and treats scores under 0.0001 apart as equal;
 * 0.8 against 0.5 gives -1, so 0.8 sorts first.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import java.util.Comparator;

// sorter for scored items
public final class ScoreComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ScoredItem scored1 = (ScoredItem)o1;
        ScoredItem scored2 = (ScoredItem)o2;
        float diff = scored1.mScore - scored2.mScore;
        float fuzz = 0.0001F;
        if (Math.abs(diff) < fuzz) {
            return 0;
        } else if (diff >= fuzz) {
            return -1;
        } else {
            return 1;
        }
    }
}
