/*
 * Builds normalized album and artist strings for matching a search against library tracks, plus
 * combined variants. Each string is lower-cased with the given locale, has punctuation replaced,
 * goes through TextUtil.normalize, and is cut before the first listed bracket or separator that
 * follows some text. Runs of spaces are then collapsed and the result trimmed. albumKey is derived
 * last from normalizedAlbum by TextUtil.toKey.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import com.draratro.csx.sagent.common.util.common.TextUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchKey extends ScoredItem
{
    String normalizedName;
    String mAlbum;
    String mArtist;
    String soundId;
    String normalizedAlbum;
    String normalizedArtist;
    String albumByArtist;
    String artistAndAlbum;
    String albumKey;

    public SearchKey(final String soundId, final String artist, final String album, final Locale locale) {
        this.mAlbum = album;
        this.mArtist = artist;
        this.soundId = soundId;

        // search 正規化
        final Pattern parentheisPattern = Pattern.compile("(.+?)[\\(\\<\\[\\)\\>\\]\\/;:）＞」』》］／（「『《＜［\uFF65\u30FB].*");
        String lowAlbum = album.toLowerCase(locale);
        // vol. becomes volume before punctuation is blanked, so its period never turns into a
        // space.
        lowAlbum = lowAlbum.replaceAll("vol\\.", "volume");
        // Unlike the Bis variant below, this also blanks opening brackets such as ( < [ and
        // several escaped full-width symbols, so text after them survives the cut.
        lowAlbum = lowAlbum.replaceAll("[\\.\\,\uFF08\u300C\u300E\u300A\uFF1C\uFF0F\uFF06\uFF3B\uFF65\u30FB\uFF01\u3000\u301C\\&\\'\\!\\(\\<\\[\\/;:]"," " );
        normalizedAlbum = TextUtil.normalize(lowAlbum);
        Matcher m = parentheisPattern.matcher(normalizedAlbum);
        if (m.find()) {
            normalizedAlbum = m.group(1);
        }
        normalizedAlbum = normalizedAlbum.replaceAll(" +", " ").trim();

        lowAlbum = artist.toLowerCase(locale);
        // Artist punctuation (periods, commas and two escaped characters) is deleted rather than
        // spaced, and vol. is not expanded.
        lowAlbum = lowAlbum.replaceAll("[\\.\\,\uFF65\u30FB]","");
        normalizedArtist = TextUtil.normalize(lowAlbum);
        m = parentheisPattern.matcher(normalizedArtist);
        if (m.find()) {
            normalizedArtist = m.group(1);
        }
        normalizedArtist = normalizedArtist.replaceAll(" +", " ").trim();

        String lowAlbumBis = album.toLowerCase(locale);
        lowAlbumBis = lowAlbumBis.replaceAll("vol\\.", "volume");
        lowAlbumBis = lowAlbumBis.replaceAll("[\\.\\,\uFF65\u30FB\uFF01\u3000\u301C\\&\\'\\!\\/;:]" , " " );
        lowAlbumBis = TextUtil.normalize(lowAlbumBis);
        m = parentheisPattern.matcher(lowAlbumBis);
        if (m.find()) {
            lowAlbumBis = m.group(1);
        }
        final String normalizedAlbumBis = lowAlbumBis.replaceAll(" +", " ").trim();
        // Both combinations use the Bis album form, which keeps opening brackets, so the cut can
        // end the album earlier there than in normalizedAlbum.
        albumByArtist = normalizedAlbumBis + " by " + normalizedArtist;
        artistAndAlbum = normalizedArtist + " " + normalizedAlbumBis;

        // album集約キー
        albumKey = TextUtil.toKey(normalizedAlbum);
    }
};
