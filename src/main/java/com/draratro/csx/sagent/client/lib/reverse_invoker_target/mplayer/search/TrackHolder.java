/*
 * Wraps a TrackData with a ScoredItem base plus playability, search text and normalized fields;
 * the constructor sets only trackData, so the rest start null or false.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

public final class TrackHolder extends ScoredItem
{
    TrackData trackData;
    boolean isPlayable;
    String searchQuery;
    String searchLabel;

    String normalizedTitle;
    String titleKey;
    String normalizedAlbum;
    String normalizedArtist;

    String albumKey;
    String normalizedAlbum2;
    String normalizedArtist2;
    String albumByArtist;
    String artistAndAlbum;
    public TrackHolder(TrackData trackData) {
        this.trackData = trackData;
    }
};
