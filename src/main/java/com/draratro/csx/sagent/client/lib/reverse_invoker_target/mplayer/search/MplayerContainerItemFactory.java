/*
 * Converts the search package's holder types into MplayerContainerItem objects, each passing ten
 * constructor arguments. A SearchKey, a TrackHolder and a PlaylistMatch each fill different
 * positions and pass empty strings in the rest.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;

public final class MplayerContainerItemFactory {
    /**
     * Album name goes in positions one and three, artist in four and soundId in seven.
     */
    public static MplayerContainerItem toContainerItem(SearchKey searchKey) {
        return new MplayerContainerItem(
                searchKey.mAlbum,
                "",
                searchKey.mAlbum,
                searchKey.mArtist,
                "",
                "",
                searchKey.soundId,
                "", "",
                "");
    }

    /**
     * Title goes in positions one and two, album and artist in three and four, the album and
     * artist IDs in seven and eight, and soundId in ten; idate is set after construction.
     */
    public static MplayerContainerItem toContainerItem(TrackHolder trackHolder) {
        MplayerContainerItem item = new MplayerContainerItem(
                trackHolder.trackData.mTitle,
                trackHolder.trackData.mTitle,
                trackHolder.trackData.mAlbum,
                trackHolder.trackData.mArtist,
                "",
                "",
                trackHolder.trackData.mAlbumId,
                trackHolder.trackData.mArtistId,
                "",
                trackHolder.trackData.soundId);
        item.setIdate(trackHolder.trackData.mIdate);
        return item;
    }

    /**
     * Playlist name goes in positions one and five and playlistId in position nine; every other
     * position is an empty string.
     */
    public static MplayerContainerItem toContainerItem(PlaylistMatch playlistMatch) {
        return new MplayerContainerItem(
                playlistMatch.mName,
                "",
                "",
                "",
                playlistMatch.mName,
                "",
                "",
                "",
                playlistMatch.playlistId,
                "");
    }
}
