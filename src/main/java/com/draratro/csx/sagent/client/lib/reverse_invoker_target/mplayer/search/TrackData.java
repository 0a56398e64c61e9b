/*
 * Holds one library track's album, artist, title, sound ID, album and artist IDs and idate in
 * package-private fields that MplayerContainerItemFactory reads directly.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

public final class TrackData
{
    String mAlbum;
    String mArtist;
    String mTitle;
    String soundId;
    String mAlbumId;
    String mArtistId;
    long   mIdate;

    public TrackData(final String album, final String artist,
     final String title, final String id, final String albumId, final String artistId, final long idate) {
        mAlbum = album;
        mArtist = artist;
        mTitle = title;
        soundId = id;
        mAlbumId = albumId;
        mArtistId = artistId;
        mIdate = idate;
    }
}
