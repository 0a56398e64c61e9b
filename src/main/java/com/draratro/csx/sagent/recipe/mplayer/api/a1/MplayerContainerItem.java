/*
 * Holds one music-player request's text fields with their matching IDs (music, title, album,
 * artist, playlist), plus search IDs, a song count and an idate. getPlayType picks a play mode
 * from which text/ID pairs are both non-blank. setMusicbyOtherAttr moves the first non-blank of
 * title, album, artist or playlist into the music field and then blanks all four, which changes
 * what getPlayType returns. The copy constructor carries over only the core fields, not the search
 * data.
 */
package com.draratro.csx.sagent.recipe.mplayer.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.common.util.common.TextUtils2;

import java.io.Serializable;

public final class MplayerContainerItem implements Transportable, Serializable {
    private String mAlbum;
    private String mAlbumId;
    private String mArtist;
    private String mArtistId;
    private String mAttribute;
    private long mIdate;
    private String mMusic;
    private String mMusicId;
    private int mNumSongs;
    private String mPlaylist;
    private String mPlaylistId;
    private String mSearchAlbumIntId;
    private String mSearchArtistIntId;
    private String mSearchMusicIntId;
    private String mSearchTitleIntId;
    private String mSoundMusicInfoforSearch;
    private String mTitle;

    /**
     * Copies music, title, album, artist, playlist, attribute, the four IDs, song count and idate;
     * the four search IDs and mSoundMusicInfoforSearch stay null in the copy.
     */
    public MplayerContainerItem(MplayerContainerItem original) {
        this.mMusic = original.mMusic;
        this.mTitle = original.mTitle;
        this.mAlbum = original.mAlbum;
        this.mArtist = original.mArtist;
        this.mPlaylist = original.mPlaylist;
        this.mAttribute = original.mAttribute;
        this.mAlbumId = original.mAlbumId;
        this.mArtistId = original.mArtistId;
        this.mPlaylistId = original.mPlaylistId;
        this.mMusicId = original.mMusicId;
        this.mNumSongs = original.mNumSongs;
        this.mIdate = original.mIdate;
    }

    /**
     * mNumSongs starts at 0 and the search fields start as null until their setters run; mIdate is
     * set to 0 explicitly.
     */
    public MplayerContainerItem(String music, String title, String album, String artist, String playlist,
            String attribute, String albumId, String artistId, String playlistId, String musicId) {
        this.mMusic = music;
        this.mTitle = title;
        this.mAlbum = album;
        this.mArtist = artist;
        this.mPlaylist = playlist;
        this.mAttribute = attribute;
        this.mAlbumId = albumId;
        this.mArtistId = artistId;
        this.mPlaylistId = playlistId;
        this.mMusicId = musicId;
        this.mIdate = 0;
    }

    /**
     * True only when both strings are non-blank according to TextUtils2.isNotBlank.
     */
    private boolean isNotEmptyTwoWords(String first, String second) {
        return TextUtils2.isNotBlank(first) && TextUtils2.isNotBlank(second);
    }

    public final String getAlbum() {
        return mAlbum;
    }

    public final String getAlbumId() {
        return mAlbumId;
    }

    public final String getArtist() {
        return mArtist;
    }

    public final String getArtistId() {
        return mArtistId;
    }

    public final String getAttribute() {
        return mAttribute;
    }

    public final long getIdate() {
        return mIdate;
    }

    public final String getMusic() {
        return mMusic;
    }

    public final String getMusicId() {
        return mMusicId;
    }

    public final int getNumSongs() {
        return mNumSongs;
    }

    /**
     * Checks pairs in a fixed priority: title with musicId, album with albumId, artist with
     * artistId, playlist with playlistId, then music alone. For example, title "Song" with a blank
     * musicId, plus album "A" with albumId "7", gives PLAY_BY_ALBUM. Returns null when no case
     * applies.
     */
    public final MplayerPlayType getPlayType() {
        MplayerPlayType type = null;
        if (isNotEmptyTwoWords(mTitle, mMusicId)) {
            type = MplayerPlayType.PLAY_BY_TITLE;
        } else if (isNotEmptyTwoWords(mAlbum, mAlbumId)) {
            type = MplayerPlayType.PLAY_BY_ALBUM;
        } else if (isNotEmptyTwoWords(mArtist, mArtistId)) {
            type = MplayerPlayType.PLAY_BY_ARTIST;
        } else if (isNotEmptyTwoWords(mPlaylist, mPlaylistId)) {
            type = MplayerPlayType.PLAY_BY_PLAYLIST;
        } else if (TextUtils2.isNotBlank(mMusic)) {
            type = MplayerPlayType.PLAY_BY_OTHER;
        }
        return type;
    }

    public final String getPlaylist() {
        return mPlaylist;
    }

    public final String getPlaylistId() {
        return mPlaylistId;
    }

    public final String getSearchAlbumIntId() {
        return mSearchAlbumIntId;
    }

    public final String getSearchArtistIntId() {
        return mSearchArtistIntId;
    }

    public final String getSearchMusicIntId() {
        return mSearchMusicIntId;
    }

    public final String getSearchTitleIntId() {
        return mSearchTitleIntId;
    }

    public final String getSoundMusicInfoforSearch() {
        return mSoundMusicInfoforSearch;
    }

    public final String getTitle() {
        return mTitle;
    }

    public final void setAttribute(String attribute) {
        this.mAttribute = attribute;
    }

    /**
     * Stores idate as given; the constructors set it to 0 or copy it from the original.
     */
    public final void setIdate(long idate) {
        this.mIdate = idate;
    }

    /**
     * Precedence is title, album, artist, then playlist; if all four are blank, mMusic keeps its
     * earlier value. Because all four are emptied afterwards, getPlayType can then only return
     * PLAY_BY_OTHER (when mMusic is non-blank) or null.
     */
    public final void setMusicbyOtherAttr() {
        if (TextUtils2.isNotBlank(mTitle)) {
            this.mMusic = this.mTitle;
        } else if (TextUtils2.isNotBlank(mAlbum)) {
            this.mMusic = this.mAlbum;
        } else if (TextUtils2.isNotBlank(mArtist)) {
            this.mMusic = this.mArtist;
        } else if (TextUtils2.isNotBlank(mPlaylist)) {
            this.mMusic = this.mPlaylist;
        }
        // Clearing runs whichever branch ran, even when none did.
        this.mTitle = "";
        this.mAlbum = "";
        this.mArtist = "";
        this.mPlaylist = "";
    }

    public final void setNumSongs(int numSongs) {
        this.mNumSongs = numSongs;
    }

    /**
     * Replaces all four search IDs together; passing null overwrites any earlier value.
     */
    public final void setSearchMusicInfo(String musicIntId, String titleIntId, String albumIntId, String artistIntId) {
        this.mSearchMusicIntId = musicIntId;
        this.mSearchTitleIntId = titleIntId;
        this.mSearchAlbumIntId = albumIntId;
        this.mSearchArtistIntId = artistIntId;
    }

    public final void setSoundMusicInfoforSearch(String soundMusicInfoforSearch) {
        this.mSoundMusicInfoforSearch = soundMusicInfoforSearch;
    }

}
