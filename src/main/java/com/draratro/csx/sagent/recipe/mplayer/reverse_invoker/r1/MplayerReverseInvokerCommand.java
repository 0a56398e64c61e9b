package com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What the music player recipe asks the client.
 */
public enum MplayerReverseInvokerCommand implements Transportable {
    SEARCH_MUSIC,
    ANY_MUSIC,
    CHECK_CAPABILITY,
    TELL_TITLE,
    TELL_ARTIST,
    TELL_ALBUM,
    SAVE_SOUNDID
}
