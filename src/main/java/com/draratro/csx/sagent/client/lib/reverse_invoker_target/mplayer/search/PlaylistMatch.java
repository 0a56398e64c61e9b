/*
 * Holds one playlist's id and name together with a lowercased, punctuation-stripped form, and
 * scores how closely a normalized query matches it by storing the result in the inherited mScore.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import com.draratro.csx.sagent.common.util.common.TextUtils2;

import java.util.Locale;

public final class PlaylistMatch extends ScoredItem {
    String playlistId;
    String mName;
    String normalizedName;
    private String searchKey;

    /**
     * Example: "Road Trip, Vol.1" becomes "road trip vol1" with the search key "road trip vol1
     * playlist", and the score is the higher similarity against either.
     */
    public PlaylistMatch(String id, String name, Locale locale) {
        playlistId = id;
        mName = name;
        normalizedName = name.toLowerCase(locale);
        normalizedName = normalizedName.replaceAll("[\\.\\,]",""); // remove 'word-splitters'
        searchKey = normalizedName + " playlist";
    }

    /**
     * Compute the similarity index between this instance and the passed-in normalized text
     */
    public final void computeScore(String normalizedText) {
        mScore = Math.max(TextUtils2.similarityScore(normalizedText, searchKey),           // search key
                          TextUtils2.similarityScore(normalizedText, normalizedName));     // playlist name 
    }
}
