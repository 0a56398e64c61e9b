package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

/**
 * mScore stays 0 until a subclass computes it, and ScoreComparator sorts on this field.
 */
public class ScoredItem {
    float mScore = 0F;   // container item score for matching command
}
