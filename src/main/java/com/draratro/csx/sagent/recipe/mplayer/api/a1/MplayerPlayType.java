package com.draratro.csx.sagent.recipe.mplayer.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * How the music to play was named.
 */
public enum MplayerPlayType implements Transportable {
    PLAY_BY_TITLE,
    PLAY_BY_ALBUM,
    PLAY_BY_ARTIST,
    PLAY_BY_PLAYLIST,
    PLAY_BY_OTHER
}
