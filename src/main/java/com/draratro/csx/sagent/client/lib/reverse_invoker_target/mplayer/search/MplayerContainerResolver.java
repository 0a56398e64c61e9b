/*
 * Resolves a media-player request container to at most one track, artist, album or playlist item,
 * searching the inherited songs, albums and playlists lists that resolveContainers loads from the
 * library. resolveContainers attaches cached search IDs and tries an ID lookup first. It then
 * normalizes every track and runs a cascade of exact, substring, similarity-score and, for the
 * "ja" locale language, kana matchers; each stage either runs only while the result list is still
 * empty or narrows the previous stage's result. Several matchers sort the shared lists in place
 * and write per-element scores, so later stages see the reordered lists. storeSearchHistory and
 * storeSoundSearchHistory write text-to-ID pairs to EntryCache, and attachSearchIds reads those
 * pairs on later requests.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.content.Context;

import com.draratro.csx.sagent.common.util.common.TextUtil;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerInput;
import com.draratro.csx.sagent.recipe.mplayer.reverse_invoker.r1.MplayerReverseInvokerOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MplayerContainerResolver extends ContainerSelector {

    private static final Logger logger = LoggerFactory.getLogger(MplayerContainerResolver.class.getSimpleName());

    public MplayerContainerResolver(final Context context, final Locale locale) {
        super(context, locale);
    }

    /**
     * Last-resort cascade, used only after the attribute cascade and both ID lookups have returned
     * nothing. The title is tried first, by containment and then by combined-key score. The music
     * text is used only when at most one attribute was given, and it then runs through eight
     * matchers in a fixed order. Each later matcher replaces the list only if every earlier one
     * came back empty, so the first non-empty stage decides the result.
     */
    private List<MplayerContainerItem> matchItemsWithFallbacks(final MplayerContainerItem container, final int not_null) {
        List<MplayerContainerItem> container_list = new ArrayList<MplayerContainerItem>();

        String music = container.getMusic();
        String normalizedMusicTitle;

        String title = container.getTitle();

        normalizedMusicTitle = TextUtil.normalizeMusic(music);

        // A title, when present, is searched even if not_null is above one, because this block
        // sits outside the not_null check below.
        if (TextUtils2.isNotEmpty(title)) {
            // if a title is given, search the tracks using the title
            container_list = matchTitleContaining(title);
            if (container_list.size() == 0) {
                container_list = matchTitleBestScore(title);
            }
        }
        if (not_null <= 1) {
            if (TextUtils2.isNotEmpty(normalizedMusicTitle)) {
                // at most one attribute is given:
                // use the music value to search album, artist, title and playlist
                if (container_list.size() == 0) {
                    container_list = matchAlbumByScore(normalizedMusicTitle);
                }
                if (container_list.size() == 0) {
                    container_list = matchTitleBestScore(normalizedMusicTitle);
                }
                if (container_list.size() == 0) {
                    // if not found, use the normalizedMusicTitle value as an artist name
                    container_list = matchArtistName(normalizedMusicTitle);
                }
                if (container_list.size() == 0) {
                    // container_list is always empty at this point, so passing it makes
                    // matchAlbumFuzzy take its branch for no prior results instead of narrowing
                    // anything.
                    container_list = matchAlbumFuzzy(normalizedMusicTitle, container_list);
                }
                if (container_list.size() == 0) {
                    // if not found, search song titles containing the normalizedMusicTitle value
                    container_list = matchTitleContaining(normalizedMusicTitle);
                }
                if (container_list.size() == 0) {
                    // As with the album step, the empty list makes matchPlaylistFuzzy search all
                    // playlists by substring and by score.
                    container_list = matchPlaylistFuzzy(normalizedMusicTitle, container_list);
                }
                if (container_list.size() == 0) {
                    container_list = matchPlaylistByScore(normalizedMusicTitle);
                }
                if (container_list.size() == 0) {
                    // if not found, search song titles contained in the normalizedMusicTitle value
                    container_list = matchTitleSubstring(normalizedMusicTitle);
                }
            }
        }
        return container_list;
    }

    /**
     * Resolves cached search IDs to items through the searchQuery, searchLabel and normalizedName
     * values that attachSearchIds set. The id is chosen in the order title, artist, album, music;
     * only the first non-null id is used.
     */
    private List<MplayerContainerItem> findItemsByIntId(final MplayerContainerItem container, final boolean contain_value) {
        List<MplayerContainerItem> container_list = new ArrayList<MplayerContainerItem>();
        String id;
        if (!contain_value) {
            // In this mode a title, artist or album id is tried only against its own kind, while a
            // music id, whose kind is unknown, is tried as a track id, then an artist id, then an
            // album id.
            if (container.getSearchTitleIntId() != null) {
                container_list = matchTracksByTitleId(container.getSearchTitleIntId());
            } else if (container.getSearchArtistIntId() != null) {
                container_list = matchArtistsByName(container.getSearchArtistIntId());
            } else if (container.getSearchAlbumIntId() != null) {
                container_list = matchAlbumsByTitleId(container.getSearchAlbumIntId());
            } else if (container.getSearchMusicIntId() != null) {
                id = container.getSearchMusicIntId();
                if (id != null) {
                    if (container_list.size() == 0) {
                        container_list = matchTracksByTitleId(id);
                    }
                    if (container_list.size() == 0) {
                        container_list = matchArtistsByName(id);
                    }
                    if (container_list.size() == 0) {
                        container_list = matchAlbumsByTitleId(id);
                    }
                }
            }
        } else {
            // In this mode the chosen id, whatever its kind, runs through all three lookups in the
            // order track, artist, album. resolveContainers uses this broader pass after the text
            // cascade has failed.
            if (container.getSearchTitleIntId() != null) {
                id = container.getSearchTitleIntId();
            } else if (container.getSearchArtistIntId() != null) {
                id = container.getSearchArtistIntId();
            } else if (container.getSearchAlbumIntId() != null) {
                id = container.getSearchAlbumIntId();
            } else if (container.getSearchMusicIntId() != null) {
                id = container.getSearchMusicIntId();
            } else {
                id = null;
            }
            if (id != null) {
                if (container_list.size() == 0) {
                    container_list = matchTracksByTitleId(id);
                }
                if (container_list.size() == 0) {
                    container_list = matchArtistsByName(id);
                }
                if (container_list.size() == 0) {
                    container_list = matchAlbumsByTitleId(id);
                }
            }
        }
        return container_list;
    }

    /**
     * Matches an artist either across all songs or inside an earlier result list. Every branch
     * yields artist items with empty title and album, or keeps items from the earlier list. It
     * needs normalizedArtist2, which only the normalization loop in resolveContainers fills.
     */
    private List<MplayerContainerItem> matchArtistItems(final String artist, final List<MplayerContainerItem> items) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String localizedArtist = TextNormalizer.normalizeTitle(artist, mContext, mLocale);
        if (!TextUtils2.isEmpty(localizedArtist)) {
            Map<String, Integer> artistMap = new HashMap<String, Integer>();
            // With no earlier results, each song whose normalizedArtist2 equals the normalized
            // query exactly is counted per artist id. One artist item is created the first time
            // each id is seen, so results hold one item per distinct artist.
            if (items.size() == 0) {
                for (TrackHolder song1 : songs) {
                    if (song1.normalizedArtist2.equals(localizedArtist)) {
                        String artistId = song1.trackData.mArtistId;
                        if (artistMap.containsKey(artistId)) {
                            int n = artistMap.get(artistId).intValue();
                            artistMap.put(artistId, n + 1);
                        } else {
                            artistMap.put(artistId, 1);
                            results.add(new MplayerContainerItem(song1.trackData.mArtist, "", "", song1.trackData.mArtist, "", "", "", artistId, "",
                                    ""));
                        }
                    }
                }
                // Several distinct artist ids matched, for example two artists with the same
                // normalized name, so only the one with the most songs is kept.
                if (results.size() > 1) {
                    // keep the most frequent item in artist_map
                    results = keepMostFrequentArtist(results, artistMap);
                }
            } else if (items.size() == 1) {
                for (MplayerContainerItem item : items) {
                    results.add(item);
                }
            } else if (items.size() > 1) {
                // With several earlier results, the first whose normalized artist equals the query
                // wins, and the break keeps at most one item.
                for (MplayerContainerItem item : items) {
                    String name = item.getArtist();
                    String localizedName = TextNormalizer.normalizeText(name, mLocale);
                    if (TextUtils2.isNotEmpty(localizedName)) {
                        if (localizedName.equals(localizedArtist)) {
                            // exact match
                            results.add(item);
                            break;
                        }
                    }
                }
                // No exact artist equality was found, so the first earlier item whose normalized
                // artist contains the query is taken instead, again at most one.
                if (results.size() == 0) {
                    for (MplayerContainerItem item : items) {
                        String name = item.getArtist();
                        String localizedName = TextNormalizer.normalizeText(name, mLocale);
                        if (TextUtils2.isNotEmpty(localizedName)) {
                            if (localizedName.contains(localizedArtist)) {
                                results.add(item);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Picks the artist id with the highest count in artistMap and keeps only the items with that
     * id, marking them with attribute "most" and the count as numSongs. For example, counts {a1:
     * 3, a2: 1} keep only the a1 item, with numSongs 3. Lists of zero or one item are returned
     * unchanged, as the same list object.
     */
    private static List<MplayerContainerItem> keepMostFrequentArtist(final List<MplayerContainerItem> items, final Map<String, Integer> artistMap) {
        final List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();

        if (items.size() > 1) {
            String maxId = "";
            int maxValue = -1;
            // Because the comparison is strict, a tie goes to whichever id the HashMap iteration
            // reaches first, and that order does not follow insertion order.
            for (Map.Entry<String, Integer> e : artistMap.entrySet()) {
                if (e.getValue().intValue() > maxValue) {
                    maxId = e.getKey();
                    maxValue = e.getValue().intValue();
                }
            }
            for (MplayerContainerItem item : items) {
                if (item.getArtistId().equals(maxId)) {
                    item.setAttribute("most");
                    item.setNumSongs(maxValue);
                    results.add(item);
                }
            }
            return results;
        }
        return items;
    }

    /**
     * Fuzzy containment of the query in each song's artist, producing one artist item per artist
     * id, with the match score stored in numSongs for pickFirstFewestSongs. artistMap is shared
     * with the caller, so any artist id an earlier stage recorded is not added again.
     */
    private List<MplayerContainerItem> matchTracksByArtistName(final Map<String, Integer> artistMap, final String localizedArtist) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        // A one-element array serves as an out-parameter: fuzzyContains writes its score into
        // score[0], and addArtistItem reads it.
        int[] score = {0};
        for (TrackHolder song1 : songs) {
            if (TextUtils2.fuzzyContains(song1.normalizedArtist2, localizedArtist,
                    false,
                    score)) {
                addArtistItem(song1, artistMap, score, results);
            }
        }
        results = pickFirstFewestSongs(results);
        return results;
    }

    /**
     * Builds a track item from the song's fields, including the playlist id that
     * matchPlaylistTrack passes in, and copies the song's idate so that later filters can use it.
     */
    private static void addTrackItem(final TrackHolder song, final List<MplayerContainerItem> container_list, final String playlistId) {
        final MplayerContainerItem container =
                new MplayerContainerItem(song.trackData.mTitle, song.trackData.mTitle, song.trackData.mAlbum, song.trackData.mArtist, "", "", song.trackData.mAlbumId,
                        song.trackData.mArtistId, playlistId, song.trackData.soundId);
        container.setIdate(song.trackData.mIdate);
        container_list.add(container);
    }

    /**
     * Only the first song seen for an artist id creates an item, with score[0] as both its map
     * value and its numSongs. Later songs of the same artist are ignored even when their score
     * differs.
     */
    private static void addArtistItem(final TrackHolder song, final Map<String, Integer> artistMap, final int[] score,
            final List<MplayerContainerItem> results) {
        String artistId = song.trackData.mArtistId;
        if (!artistMap.containsKey(artistId)) {
            artistMap.put(artistId, score[0]);
            MplayerContainerItem item = new MplayerContainerItem(song.trackData.mArtist, "", "", song.trackData.mArtist, "", "", "", artistId, "", "");
            item.setNumSongs(score[0]);
            results.add(item);
        }
    }

    /**
     * Narrows earlier results to one track that is in a playlist whose normalized name contains
     * the query. Each earlier item is matched by its music id against the playlist's sound ids,
     * or, when it has no music id, by its artist id. The first hit adds a track item tagged with
     * that playlist id, and match_ok then stops both loops, so at most one result is added.
     */
    private void matchPlaylistTrack(
            final String localizedPlaylist, final List<MplayerContainerItem> items, final List<MplayerContainerItem> results) {
        boolean match_ok = false;
        for (PlaylistMatch playlist : playlists) {
            if (match_ok) {
                break;
            }
            if (playlist.normalizedName.contains(localizedPlaylist)) {
                // playlistId must parse as a long; a non-numeric id throws NumberFormatException
                // here.
                long playlist_id = Long.parseLong(playlist.playlistId);
                List<TrackHolder> list = library.getSongsByPlaylist(playlist_id);
                for (MplayerContainerItem item : items) {
                    if (!match_ok) {
                        if (TextUtils2.isNotEmpty(item.getMusicId())) {
                            match_ok = false;
                            for (TrackHolder song1 : list) {
                                if (song1.trackData.soundId.equals(item.getMusicId())) {
                                    match_ok = true;
                                    addTrackItem(song1, results, playlist.playlistId);
                                    break;
                                }
                            }
                        } else {
                            if (TextUtils2.isNotEmpty(item.getArtistId())) {
                                match_ok = false;
                                for (TrackHolder song1 : list) {
                                    if (song1.trackData.mArtistId.equals(item.getArtistId())) {
                                        match_ok = true;
                                        addTrackItem(song1, results, playlist.playlistId);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Narrows earlier results by album. An item with an empty title is treated as an artist item:
     * albums whose name contains the query and whose artist contains the item's artist become new
     * album items, and the search stops after the first item that produces any. An item with a
     * title is kept as it is if its own normalized album contains the query.
     */
    private void matchAlbumItems(
            final List<MplayerContainerItem> items, final List<MplayerContainerItem> results, final String localizedAlbum) {
        for (MplayerContainerItem item : items) {
            if (TextUtils2.isEmpty(item.getTitle())) {
                String name = TextNormalizer.normalizeText(item.getArtist(), mLocale);
                if (TextUtils2.isNotEmpty(name)) {
                    for (SearchKey al : albums) {
                        if (al.normalizedAlbum.contains(localizedAlbum)) {
                            if (al.normalizedArtist.contains(name)) {
                                String artistId = item.getArtistId();
                                results.add(new MplayerContainerItem(al.mAlbum, "", al.mAlbum, al.mArtist, "", "", al.soundId, artistId, "", ""));
                            }
                        }
                    }
                }
                if (results.size() > 0) {
                    break;
                }
            } else {
                String name = TextNormalizer.normalizeVolume(item.getAlbum(), mLocale);
                if (TextUtils2.isNotEmpty(name)) {
                    if (name.contains(localizedAlbum)) {
                        results.add(item);
                    }
                }
            }
        }
    }

    /**
     * Finds tracks whose normalizedTitle equals the normalized query. When none match and the
     * query is longer than three characters, it falls back to the single best similarity score,
     * which must be above 0.93.
     */
    private List<MplayerContainerItem> matchExactTitle(final String title) {
        List<MplayerContainerItem> container_list = new ArrayList<MplayerContainerItem>();
        String localizedTitle = TextNormalizer.normalizeText(title, mLocale);

        if (!TextUtils2.isEmpty(localizedTitle)) {
            for (TrackHolder song1 : songs) {
                if (localizedTitle.equals(song1.normalizedTitle)) {
                    container_list.add(MplayerContainerItemFactory.toContainerItem(song1));
                }
            }
            if (container_list.size() == 0 &&
                    localizedTitle.length() > 3) {
                for (TrackHolder song1 : songs) {
                    song1.mScore = TextUtils2.similarity(localizedTitle, song1.normalizedTitle);
                }
                // The shared songs list is sorted in place, so every later stage in the same
                // request iterates songs in this score order, which changes which match a loop
                // that stops early finds first.
                Collections.sort(songs, new ScoreComparator());
                if (songs.size() > 0) {
                    TrackHolder song = songs.get(0);
                    if (song.mScore > 0.93F) {
                        container_list.add(MplayerContainerItemFactory.toContainerItem(song));
                    }
                }
                // Scores are cleared so that this pass does not leave values on the shared song
                // list.
                for (TrackHolder song1 : songs) {
                    song1.mScore = 0.0F;
                }
            }
        }
        return container_list;
    }

    /**
     * Substring, then fuzzy, then kana search of track titles. The resulting list is reduced by
     * filterFewestSongs and then filterRecent.
     */
    private List<MplayerContainerItem> matchTitleContaining(final String title) {
        final String localizedTitle = TextNormalizer.normalizeText(title, mLocale);
        List<MplayerContainerItem> container_list = new ArrayList<MplayerContainerItem>();
        // The substring pass runs for queries longer than three characters or for those containing
        // any character outside printable ASCII. For example, "love" and a single kanji qualify,
        // while "abc" does not, because it has only three ASCII characters. The size check is
        // always true here, since the list was just created.
        if (container_list.size() == 0 && (localizedTitle.length() > 3 || !localizedTitle.matches("^[\\u0020-\\u007E]+$"))) {
            // printable ASCII characters (32 to 126)
            for (TrackHolder song : songs) {
                String title2 = song.normalizedTitle;
                if (title2.contains(localizedTitle)) {
                    MplayerContainerItem item = MplayerContainerItemFactory.toContainerItem(song);
                    // numSongs carries the matched title's length, giving filterFewestSongs a
                    // value to compare between candidates.
                    item.setNumSongs(title2.length());
                    container_list.add(item);
                }
            }
        }
        // Fuzzy containment runs only for queries longer than three characters, whatever the
        // script. The score it writes goes into numSongs in place of the length.
        if (container_list.size() == 0 && localizedTitle.length() > 3) {
            int[] score = {0};
            for (TrackHolder song : songs) {
                if (TextUtils2.fuzzyContains(song.normalizedTitle, localizedTitle, false, score)) {
                    MplayerContainerItem item = MplayerContainerItemFactory.toContainerItem(song);
                    item.setNumSongs(score[0]);
                    container_list.add(item);
                }
            }
        }
        // For the "ja" language and a query that is not pure printable ASCII, the query is
        // converted with toKana and fuzzily matched against artistAndAlbum, which the
        // normalization loop fills with the kana form of the title.
        if (mLocale.getLanguage().equals("ja")) {
            // japanese
            if (container_list.size() == 0 && !localizedTitle.matches("^[\\u0020-\\u007E]+$")) {
                String kana = TextUtil.toKana(localizedTitle);
                int[] score = {0};
                for (TrackHolder song : songs) {
                    if (TextUtils2.fuzzyContains(song.artistAndAlbum, kana, true, score)) {
                        MplayerContainerItem item = MplayerContainerItemFactory.toContainerItem(song);
                        item.setNumSongs(score[0]);
                        container_list.add(item);
                    }
                }
            }
        }
        container_list = filterFewestSongs(container_list);
        container_list = filterRecent(container_list);
        return container_list;
    }

    /**
     * Scores each song on how well the query matches a key made of title plus artist or title plus
     * album. It returns the top song only if its score is above 0.9, and only for queries longer
     * than three characters.
     */
    private List<MplayerContainerItem> matchTitleBestScore(final String title) {
        List<MplayerContainerItem> container_list = new ArrayList<MplayerContainerItem>();
        String localizedTitle = TextNormalizer.normalizeText(title, mLocale);
        if (localizedTitle.length() > 3) {
            for (TrackHolder song : songs) {
                float alba_first_score = Math.max(TextUtils2.similarity(localizedTitle, song.normalizedArtist2),
                        TextUtils2.similarity(localizedTitle, song.normalizedAlbum2));
                float title_score = TextUtils2.similarity(localizedTitle, song.normalizedAlbum);
                float artist_score = TextUtils2.similarity(localizedTitle, song.normalizedArtist);
                float album_score = TextUtils2.similarity(localizedTitle, song.albumKey);
                float albba_score = TextUtils2.similarity(localizedTitle, song.albumByArtist);
                float key_score = Math.max(Math.max(title_score, artist_score), Math.max(album_score, albba_score));
                // When the query matches the artist alone or the album alone better than any
                // combined key, the song scores 0. For example, a single-field similarity of 0.95
                // against a best combined score of 0.8 rules the song out, so the combined keys
                // can win only against a single field.
                if (key_score < alba_first_score) {
                    key_score = 0.0f;
                }
                song.mScore = key_score;
            }
            // Like matchExactTitle, this sorts the shared songs list in place, but it leaves the
            // scores on the songs.
            Collections.sort(songs, new ScoreComparator());
            if (songs.size() > 0) {
                TrackHolder song = songs.get(0);
                if (song.mScore > 0.9F) {
                    container_list.add(MplayerContainerItemFactory.toContainerItem(song));
                }
            }
        }
        return container_list;
    }

    /**
     * Reverse containment: finds songs whose title appears inside the query, using the same length
     * and ASCII gate as matchTitleContaining, with numSongs holding the title length.
     */
    private List<MplayerContainerItem> matchTitleSubstring(final String title) {
        final String localizedTitle = TextNormalizer.normalizeText(title, mLocale);
        List<MplayerContainerItem> container_list = new ArrayList<MplayerContainerItem>();

        if (container_list.size() == 0 && (localizedTitle.length() > 3 || !localizedTitle.matches("^[\\u0020-\\u007E]+$"))) {
            // printable ASCII characters (32 to 126)
            for (TrackHolder song : songs) {
                // isPlayable is true only for titles of at most three printable-ASCII characters.
                // Without this skip, a title such as "go" would match any query that contains it,
                // such as "good morning".
                if (song.isPlayable) {
                    // skip short ASCII-only titles
                    continue;
                }

                String title2 = song.normalizedTitle;
                if (localizedTitle.contains(title2)) {
                    MplayerContainerItem item = MplayerContainerItemFactory.toContainerItem(song);
                    item.setNumSongs(title2.length());
                    container_list.add(item);
                }
            }
        }
        container_list = filterFewestSongs(container_list);
        container_list = filterRecent(container_list);
        return container_list;
    }

    /**
     * With no earlier results, returns every playlist whose normalized name equals the query;
     * otherwise it narrows the earlier results through matchPlaylistTrack. If the query normalizes
     * to empty, the input list itself is returned.
     */
    private List<MplayerContainerItem> matchPlaylist(final String playlist, final List<MplayerContainerItem> items) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String localizedPlaylist = TextNormalizer.normalizeText(playlist, mLocale);

        if (!TextUtils2.isEmpty(localizedPlaylist)) {
            if (items.size() == 0) {
                for (PlaylistMatch map : playlists) {
                    if (map.normalizedName.equals(localizedPlaylist)) {
                        results.add(MplayerContainerItemFactory.toContainerItem(map));
                    }
                }
            } else {
                matchPlaylistTrack(localizedPlaylist, items, results);
            }
            return results;
        }
        return items;
    }

    /**
     * Converts the artist query to kana and fuzzily matches it against titleKey, which the
     * normalization loop fills with the kana form of the song's artist. It builds artist items
     * scored through addArtistItem.
     */
    private List<MplayerContainerItem> matchTracksByKana(final Map<String, Integer> artistMap, final String artist) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String kanaArtist = TextUtil.toKana(artist);
        int[] score = {0};
        for (TrackHolder song : songs) {
            if (TextUtils2.fuzzyContains(song.titleKey, kanaArtist, true, score)) {
                addArtistItem(song, artistMap, score, results);
            }
        }
        results = pickFirstFewestSongs(results);
        return results;
    }

    /**
     * Artist search with escalating looseness: containment with song counts, then fuzzy
     * containment, then kana, then similarity above 0.78. Each step runs only if the previous ones
     * found nothing.
     */
    private List<MplayerContainerItem> matchArtistName(final String artist) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String name = TextNormalizer.normalizeTitle(artist, mContext, mLocale);

        if (!TextUtils2.isEmpty(name)) {
            Map<String, Integer> artistMap = new HashMap<String, Integer>();

            // Containment runs only for names longer than five characters or names with any
            // non-ASCII character. An ASCII name such as "abba", four characters, skips this step
            // and also the fuzzy steps below, so it returns an empty list.
            if (name.length() > 5 || !name.matches("^[\\u0020-\\u007E]+$")) {
                for (TrackHolder song : songs) {
                    if (song.normalizedArtist2.contains(name)) {
                        String artistId = song.trackData.mArtistId;
                        if (artistMap.containsKey(artistId)) {
                            int n = artistMap.get(artistId).intValue();
                            artistMap.put(artistId, n + 1);
                        } else {
                            artistMap.put(artistId, 1);
                            results.add(new MplayerContainerItem(song.trackData.mArtist, "", "", song.trackData.mArtist, "", "", "", artistId, "", ""));
                        }
                    }
                }
            }
            if (results.size() > 1) {
                // keep the most frequent item in artist_map
                results = keepMostFrequentArtist(results, artistMap);
            }
            // artistMap is empty whenever results are empty here, since every map entry above is
            // paired with a result item. The later stages therefore start with no recorded ids
            // unless one of them has added some.
            if (results.size() == 0 && name.length() > 5) {
                // sub-string matching
                results = matchTracksByArtistName(artistMap, name);
            }
            if (mLocale.getLanguage().equals("ja")) {
                // japanese
                if (results.size() == 0 && name.length() > 1 && !name.matches("^[\\u0020-\\u007E]+$")) {
                    results = matchTracksByKana(artistMap, name);
                }
            }

            // fuzzy search for artist
            if (results.size() == 0 && (name.length() > 5 || !name.matches("^[\\u0020-\\u007E]+$"))) {
                results = matchArtistsFuzzy(artistMap, name);
            }
        }

        return results;
    }

    /**
     * Scores every playlist against the query with computeScore and returns the top-sorted one if
     * its score is above 0.9. It sorts the shared playlists list in place.
     */
    private List<MplayerContainerItem> matchPlaylistByScore(final String playlist) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String localizedPlaylist = TextNormalizer.normalizeText(playlist, mLocale);
        if (!TextUtils2.isEmpty(localizedPlaylist)) {
            String cleanPlaylist = localizedPlaylist;
            // A leading "the " is dropped, so "the chill mix" is scored as "chill mix". If nothing
            // remains, no scoring happens.
            cleanPlaylist = cleanPlaylist.replaceAll("^the ", "");
            if (!TextUtils2.isEmpty(cleanPlaylist)) {
                if (cleanPlaylist.length() > 3 || !cleanPlaylist.matches("^[\\u0020-\\u007E]+$")) {
                    for (PlaylistMatch m : playlists) {
                        m.computeScore(cleanPlaylist);
                    }
                    Collections.sort(playlists, new ScoreComparator());
                    if (playlists.size() > 0) {
                        PlaylistMatch mm = playlists.get(0);
                        if (mm.mScore > 0.9F) {
                            results.add(MplayerContainerItemFactory.toContainerItem(mm));
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Scores every album key against the query in two combined forms and returns the top-sorted
     * album if its score is above 0.9. It sorts the shared albums list in place.
     */
    private List<MplayerContainerItem> matchAlbumByScore(final String album) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String localizedAlbum = TextNormalizer.normalizeVolume(album, mLocale);
        if (!TextUtils2.isEmpty(localizedAlbum)) {
            if (localizedAlbum.length() > 3 || !localizedAlbum.matches("^[\\u0020-\\u007E]+$")) {
                for (SearchKey m : albums) {
                    float score1 = TextUtils2.similarity(localizedAlbum, m.albumByArtist);
                    float score2 = TextUtils2.similarity(localizedAlbum, m.artistAndAlbum);
                    float score3 = TextUtils2.similarity(localizedAlbum, m.normalizedArtist);
                    float score = Math.max(score1, score2);
                    // An album whose artist name alone matches the query better than either
                    // combined form scores 0, so an artist name is not resolved to one of that
                    // artist's albums.
                    if (score3 > score) {
                        score = 0.0f;
                    }
                    m.mScore = score;
                }
                Collections.sort(albums, new ScoreComparator());
                if (albums.size() > 0) {
                    SearchKey mm = albums.get(0);
                    if (mm.mScore > 0.9F) {
                        results.add(MplayerContainerItemFactory.toContainerItem(mm));
                    }
                }
            }
        }
        return results;
    }

    /**
     * Exact comparison with the searchQuery that attachSearchIds copied from the cache entry keyed
     * by the track's title; songs without such an entry cannot match.
     */
    private List<MplayerContainerItem> matchTracksByTitleId(final String id) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        for (TrackHolder song : songs) {
            if (id.equals(song.searchQuery)) {
                results.add(MplayerContainerItemFactory.toContainerItem(song));
            }
        }
        return results;
    }

    /**
     * Exact comparison of the id with each song's searchLabel, set from the cache entry keyed by
     * the artist name. Matches are grouped per artist id, and the artist with the most songs is
     * kept.
     */
    private List<MplayerContainerItem> matchArtistsByName(final String artist) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        Map<String, Integer> artistMap = new HashMap<String, Integer>();

        if (results.size() == 0) {
            for (TrackHolder song : songs) {
                if (artist.equals(song.searchLabel)) {
                    String artistId = song.trackData.mArtistId;
                    if (artistMap.containsKey(artistId)) {
                        int n = artistMap.get(artistId).intValue();
                        artistMap.put(artistId, n + 1);
                    } else {
                        artistMap.put(artistId, 1);
                        results.add(new MplayerContainerItem(song.trackData.mArtist, "", "", song.trackData.mArtist, "", "", "", artistId, "", ""));
                    }
                }
            }
            if (results.size() > 1) {
                // keep the most frequent item in artist_map
                results = keepMostFrequentArtist(results, artistMap);
            }
        }
        return results;
    }

    /**
     * Exact comparison with the normalizedName that attachSearchIds set on album keys from the
     * cache entry keyed by the album name.
     */
    private List<MplayerContainerItem> matchAlbumsByTitleId(final String id) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();

        for (SearchKey a : albums) {
            if (id.equals(a.normalizedName)) {
                results.add(MplayerContainerItemFactory.toContainerItem(a));
            }
        }
        return results;
    }

    /**
     * Accepts songs whose artist similarity is above 0.78. Each is converted to a distance of (1 -
     * score) * 100, truncated, so a score of 0.9 gives 10. The distance is stored as numSongs for
     * pickFirstFewestSongs, with one item per artist id.
     */
    private List<MplayerContainerItem> matchArtistsFuzzy(final Map<String, Integer> artistMap, final String artist) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        for (TrackHolder song : songs) {
            float score = TextUtils2.similarity(song.normalizedArtist2, artist);
            if (score > 0.78F) {
                String artistId = song.trackData.mArtistId;
                if (!artistMap.containsKey(artistId)) {
                    int distance = (int) ((1.0F - score) * 100.0F);
                    artistMap.put(artistId, distance);
                    MplayerContainerItem item = new MplayerContainerItem(song.trackData.mArtist, "", "", song.trackData.mArtist, "", "", "", artistId, "", "");
                    item.setNumSongs(distance);
                    results.add(item);
                }
            }
        }
        results = pickFirstFewestSongs(results);
        return results;
    }

    /**
     * Without earlier results, tries the first playlist whose name contains the query, then adds
     * the top similarity match if its score is above 0.9. Both steps require a name longer than
     * three characters or one with non-ASCII text.
     */
    private List<MplayerContainerItem> matchPlaylistFuzzy(final String playlist, final List<MplayerContainerItem> items) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String localizedPlaylist = TextNormalizer.normalizeText(playlist, mLocale);

        if (!TextUtils2.isEmpty(localizedPlaylist)) {
            if (items.size() == 0) {
                if (localizedPlaylist.length() > 3 || !localizedPlaylist.matches("^[\\u0020-\\u007E]+$")) {
                    for (PlaylistMatch map : playlists) {
                        if (map.normalizedName.contains(localizedPlaylist)) {
                            results.add(MplayerContainerItemFactory.toContainerItem(map));
                            break;
                        }
                    }
                    // This check is always true here, so the score pass runs even after a
                    // substring hit, and results can hold two entries, possibly for the same
                    // playlist. The pass also sorts the shared playlists list in place.
                    if (items.size() == 0) {
                        // use fuzzy matching
                        for (PlaylistMatch m : playlists) {
                            m.computeScore(localizedPlaylist);
                        }

                        Collections.sort(playlists, new ScoreComparator());

                        if (playlists.size() > 0) {
                            PlaylistMatch m = playlists.get(0);
                            if (m.mScore > 0.9F) {
                                results.add(MplayerContainerItemFactory.toContainerItem(m));
                            }
                        }
                    }
                }
            }
        }

        return results;
    }

    /**
     * With no earlier results, returns albums whose normalized name equals the query; otherwise it
     * narrows the earlier results through matchAlbumItems.
     */
    private List<MplayerContainerItem> matchAlbumsByName(final String album, final List<MplayerContainerItem> container_list) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String name = TextNormalizer.normalizeVolume(album, mLocale);
        if (!TextUtils2.isEmpty(name)) {
            if (container_list.size() == 0) {
                for (SearchKey key : albums) {
                    if (key.normalizedAlbum.equals(name)) {
                        results.add(MplayerContainerItemFactory.toContainerItem(key));
                    }
                }
            } else {
                matchAlbumItems(container_list, results, name);
            }
        }
        return results;
    }

    /**
     * Album search in four steps: the first substring hit, then similarity above 0.88, then fuzzy
     * containment, then kana for the "ja" language. Candidates carry a score in numSongs, and each
     * group is reduced by pickFirstFewestSongs.
     */
    private List<MplayerContainerItem> matchAlbumFuzzy(final String album, final List<MplayerContainerItem> items) {
        List<MplayerContainerItem> results = new ArrayList<MplayerContainerItem>();
        String localizedAlbum = TextNormalizer.normalizeVolume(album, mLocale);

        if (!TextUtils2.isEmpty(localizedAlbum)) {
            if (items.size() == 0) {
                // use sub-string matching
                if (localizedAlbum.length() > 3 || !localizedAlbum.matches("^[\\u0020-\\u007E]+$")) {
                    for (SearchKey al : albums) {
                        if (al.normalizedAlbum.contains(localizedAlbum)) {
                            results.add(MplayerContainerItemFactory.toContainerItem(al));
                            break;
                        }
                    }
                }
            }
            // This runs even when the substring step found an album, so that hit, whose numSongs
            // is not set here, competes with the fuzzy candidates in pickFirstFewestSongs. A score
            // of 0.95 is stored as numSongs 5.
            if (items.size() == 0 && localizedAlbum.length() > 3) {
                // use fuzzy matching
                for (SearchKey al : albums) {
                    float score = TextUtils2.similarity(al.normalizedAlbum, localizedAlbum);
                    if (score > 0.88F) {
                        MplayerContainerItem obj = MplayerContainerItemFactory.toContainerItem(al);
                        obj.setNumSongs((int) ((1.0F - score) * 100.0F));
                        results.add(obj);
                    }
                }
                results = pickFirstFewestSongs(results);
            }
            // Fuzzy containment is tried only if both earlier steps left nothing and the query is
            // longer than three characters.
            if (results.size() == 0 && localizedAlbum.length() > 3) {
                int[] score = {0};
                for (SearchKey al : albums) {
                    if (TextUtils2.fuzzyContains(al.normalizedAlbum, localizedAlbum, true, score)) {
                        MplayerContainerItem obj = MplayerContainerItemFactory.toContainerItem(al);
                        obj.setNumSongs(score[0]);
                        results.add(obj);
                    }
                }
                results = pickFirstFewestSongs(results);
            }
            if (mLocale.getLanguage().equals("ja")) {
                // japanese
                if (results.size() == 0 && !localizedAlbum.matches("^[\\u0020-\\u007E]+$")) {
                    localizedAlbum = TextUtil.toKana(localizedAlbum);
                    int[] score = {0};
                    for (SearchKey al : albums) {
                        if (TextUtils2.fuzzyContains(al.albumKey, localizedAlbum, true, score)) {
                            MplayerContainerItem obj = MplayerContainerItemFactory.toContainerItem(al);
                            obj.setNumSongs(score[0]);
                            results.add(obj);
                        }
                    }
                    results = pickFirstFewestSongs(results);
                }
            }
        }
        return results;
    }

    /**
     * Copies cached search IDs onto the loaded data. A track's title and artist, and an album's
     * name, are looked up as cache keys, and the matching values become searchQuery, searchLabel
     * and normalizedName. It must run after songs and albums are loaded and before any ID lookup.
     */
    private void attachSearchIds() {
        List<CacheEntry> entries = EntryCache.getCachedEntries(mContext);

        Map<String, CacheEntry> entry_set = new HashMap<String, CacheEntry>();
        for (CacheEntry e : entries) {
            // When two cache entries share a key, the one later in the list overwrites the earlier
            // one in the map.
            entry_set.put(e.getKey(), e);
        }

        for (TrackHolder track : songs) {
            CacheEntry e = entry_set.get(track.trackData.mTitle);
            if (e != null) {
                track.searchQuery = e.getValue();
            }
            CacheEntry a = entry_set.get(track.trackData.mArtist);
            if (a != null) {
                track.searchLabel = a.getValue();
            }
        }
        for (SearchKey key : albums) {
            CacheEntry e = entry_set.get(key.mAlbum);
            if (e != null) {
                key.normalizedName = e.getValue();
            }
        }
    }

    /**
     * Collects up to three pairs of request text and ID (title, artist, album); a pair is added
     * only when both parts are non-empty. These pairs are merged into EntryCache so that
     * attachSearchIds can find them on a later request.
     */
    public final void storeSearchHistory(final MplayerReverseInvokerInput request) {
        List<CacheEntry> searchEntries = new ArrayList<CacheEntry>();
        String string, id;
        string = request.getContainer().getTitle();
        id = request.getContainer().getSearchTitleIntId();
        if (TextUtils2.isNotEmpty(string) && TextUtils2.isNotEmpty(id)) {
            searchEntries.add(new CacheEntry(string, id));
        }

        string = request.getContainer().getArtist();
        id = request.getContainer().getSearchArtistIntId();
        if (TextUtils2.isNotEmpty(string) && TextUtils2.isNotEmpty(id)) {
            searchEntries.add(new CacheEntry(string, id));
        }

        string = request.getContainer().getAlbum();
        id = request.getContainer().getSearchAlbumIntId();
        if (TextUtils2.isNotEmpty(string) && TextUtils2.isNotEmpty(id)) {
            searchEntries.add(new CacheEntry(string, id));
        }

        if (searchEntries.size() > 0) {
            List<CacheEntry> storedSearchEntries = EntryCache.getCachedEntries(mContext);
            // The cache file is written only when mergeEntries returns true.
            if (EntryCache.mergeEntries(searchEntries)) {
                EntryCache.saveToFile(mContext);
            }
        }
    }

    /**
     * Entry point: fills the response with the track count and a list of at most one resolved
     * container. The order of steps is ID lookup, normalization, attribute cascade, broad ID
     * lookup, then fallbacks.
     */
    public final void resolveContainers(final MplayerReverseInvokerInput request_param, final MplayerReverseInvokerOutput response_param) {
        final ContainerList container_list1 = new ContainerList();

        // songs is replaced on each call, and every matcher below reads this list.
        songs = library.getAllSongs();

        response_param.setNumTracks(library.getNumTracks());
        String msg = "NumTracks = " + response_param.getNumTracks();

        // Albums, playlists and search IDs are not loaded in this case, and the method returns
        // before any matching.
        if (songs.isEmpty()) {
            // no music files on the device
            response_param.setMplayerReverseInvokerContainerList(new ArrayList<MplayerContainerItem>());
            return;
        }
        albums = library.getAlbums();
        playlists = library.getPlaylists();
        // Must follow the loading of songs and albums, because it writes onto them, and must
        // precede findItemsByIntId, which reads what it writes.
        attachSearchIds();

        final MplayerContainerItem item = request_param.getContainer();
        String music, title, artist, album, play;
        music = item.getMusic();
        // Each request field is normalized, and "featuring " is rewritten to "feat " on the
        // request side only; null fields stay null.
        if (music != null) {
            music = TextUtil.normalize(music);
            music = music.replaceAll("featuring ", "feat ");
        }
        title = item.getTitle();
        if (title != null) {
            title = TextUtil.normalize(title);
            title = title.replaceAll("featuring ", "feat ");
        }
        artist = item.getArtist();
        if (artist != null) {
            artist = TextUtil.normalize(artist);
            artist = artist.replaceAll("featuring ", "feat ");
        }
        album = item.getAlbum();
        if (album != null) {
            album = TextUtil.normalize(album);
            album = album.replaceAll("featuring ", "feat ");
        }
        play = TextUtil.normalize(item.getPlaylist());
        final MplayerContainerItem orig_container = new MplayerContainerItem(music, title, album, artist, play,
                item.getAttribute(), item.getAlbumId(), item.getArtistId(), item.getPlaylistId(), item.getMusicId());
        orig_container.setSearchMusicInfo(item.getSearchMusicIntId(), item.getSearchTitleIntId(), item.getSearchAlbumIntId(), item.getSearchArtistIntId());

        music = orig_container.getMusic();
        // Counts the non-empty title, playlist, artist and album; music is not counted. A request
        // with only music text gives 0 and keeps every ID and fallback stage enabled, while title
        // plus artist gives 2 and leaves only the attribute cascade.
        int not_null = 0;
        if (TextUtils2.isNotEmpty(orig_container.getTitle())) {
            ++not_null;
        }
        if (TextUtils2.isNotEmpty(orig_container.getPlaylist())) {
            ++not_null;
        }
        if (TextUtils2.isNotEmpty(orig_container.getArtist())) {
            ++not_null;
        }
        if (TextUtils2.isNotEmpty(orig_container.getAlbum())) {
            ++not_null;
        }

        List<MplayerContainerItem> container_list = new ArrayList<MplayerContainerItem>();
        String normalizedTitle, normalizedAlbum, normalizedArtist, normalizedPlaylist;

        // An ID match found here skips the normalization loop and the whole text cascade.
        if (not_null <= 1) {
            container_list = findItemsByIntId(orig_container, false);
        }
        if (container_list.size() == 0) {
            // set normalized strings for every track
            String refined;
            // reg1 captures the shortest non-empty prefix before the first bracket or separator
            // character in its class. Applying it after the replacements below cuts each key at
            // whichever of those characters survive them.
            Pattern reg1 = Pattern.compile("(.+?)[\\(\\<\\[\\)\\>\\]\\/;:\uff09\uff1e\u300d\u300f\u300b\uff3d\uff0f\uff08\u300c\u300e\u300a\uff1c\uff3b\uff65\u30fb].*");
            Matcher m1;
            for (TrackHolder song : songs) {
                refined = song.trackData.mAlbum.toLowerCase(mLocale);
                // "vol." has to be rewritten before the next line turns "." into a space; for
                // example, "vol.2" becomes "volume2".
                refined = refined.replaceAll("vol\\.", "volume");
                refined = refined.replaceAll("[\\.\\,\uff65\u30fb\uff01\u3000\u301c\\&\\'\\!\\/;:]", " ");
                song.normalizedAlbum2 = TextUtil.normalize(refined);
                m1 = reg1.matcher(song.normalizedAlbum2);
                if (m1.find()) {
                    song.normalizedAlbum2 = m1.group(1);
                }
                song.normalizedAlbum2 = song.normalizedAlbum2.replaceAll(" +", " ").trim();

                refined = song.trackData.mArtist.toLowerCase(mLocale);
                refined = refined.replaceAll("[\\.\\,\uff65\u30fb\uff01\u3000\u301c\\&\\'\\!\\/;:]", " ");
                song.normalizedArtist2 = TextUtil.normalize(refined);
                m1 = reg1.matcher(song.normalizedArtist2);
                if (m1.find()) {
                    song.normalizedArtist2 = m1.group(1);
                }
                song.normalizedArtist2 = song.normalizedArtist2.replaceAll(" +", " ").trim();
                refined = song.trackData.mTitle.toLowerCase(mLocale);
                refined = refined.replaceAll("vol\\.", "volume");
                // Unlike album and artist, titles also have opening brackets replaced with spaces,
                // so reg1 can cut a title only at a closing bracket or another surviving character
                // from its class.
                refined = refined.replaceAll("[\\.\\,\uff08\u300c\u300e\u300a\uff1c\uff0f\uff06\uff3b\uff65\u30fb\uff01\u3000\u301c\\&\\'\\!\\(\\<\\[\\/;:]", " ");
                song.normalizedTitle = TextUtil.normalize(refined);
                m1 = reg1.matcher(song.normalizedTitle);
                if (m1.find()) {
                    song.normalizedTitle = m1.group(1);
                }
                song.normalizedTitle = song.normalizedTitle.replaceAll(" +", " ").trim();
                // An empty title fails this regex, because + needs at least one character, so an
                // empty title stays not playable.
                if (song.normalizedTitle.matches("^[\\u0020-\\u007E]+$")
                        && song.normalizedTitle.length() <= 3) {
                    // short title of printable ASCII characters (32 to 126)
                    song.isPlayable = true;
                } else {
                    song.isPlayable = false;
                }
                // combined keys for fuzzy scoring
                song.normalizedAlbum = song.normalizedTitle + " by " + song.normalizedArtist2;
                song.normalizedArtist = song.normalizedArtist2 + " " + song.normalizedTitle;
                song.albumKey = song.normalizedTitle + " " + song.normalizedAlbum2;
                song.albumByArtist = song.normalizedAlbum2 + " " + song.normalizedTitle;
                // converted forms of title and artist for Japanese matching
                song.artistAndAlbum = TextUtil.toKana(song.normalizedTitle);
                song.titleKey = TextUtil.toKana(song.normalizedArtist2);
            }
            // searchDone marks that the normalization ran. Only the playlist-narrowing branch
            // resets it, which later blocks matchItemsWithFallbacks.
            container_list1.searchDone = true;
            normalizedTitle = orig_container.getTitle();
            normalizedArtist = orig_container.getArtist();
            normalizedPlaylist = orig_container.getPlaylist();
            normalizedAlbum = orig_container.getAlbum();
            // The exact-title result becomes the candidate list that the artist, playlist and
            // album steps then narrow.
            if (TextUtils2.isNotEmpty(normalizedTitle)) {
                container_list1.mContainerList = matchExactTitle(normalizedTitle);
            }
            if (TextUtils2.isNotEmpty(normalizedArtist)) {
                // The artist step runs when no title was given or the title matched. A title that
                // found nothing therefore skips this step, and also the standalone playlist and
                // album steps.
                if (TextUtils2.isEmpty(normalizedTitle) || !container_list1.isEmpty()) {
                    container_list1.mContainerList = matchArtistItems(normalizedArtist, container_list1.mContainerList);
                    if (container_list1.isEmpty()) {
                        // When narrowing leaves nothing, an artist-only search replaces the list,
                        // dropping the title constraint.
                        container_list1.mContainerList = matchArtistName(normalizedArtist);
                    }
                }
            }
            if (TextUtils2.isNotEmpty(normalizedPlaylist)) {
                // With candidates present, the playlist narrows them. On its own, the playlist is
                // searched only if no title or artist was given, first exactly and then fuzzily.
                if (!container_list1.isEmpty()) {
                    container_list1.searchDone = false;
                    container_list1.mContainerList = matchPlaylist(normalizedPlaylist, container_list1.mContainerList);
                } else if (TextUtils2.isEmpty(normalizedTitle) && TextUtils2.isEmpty(normalizedArtist)) {
                    container_list1.mContainerList = matchPlaylist(normalizedPlaylist, container_list1.mContainerList);
                    if (container_list1.isEmpty()) {
                        container_list1.mContainerList = matchPlaylistFuzzy(normalizedPlaylist, container_list1.mContainerList);
                    }
                }
            }
            if (TextUtils2.isNotEmpty(normalizedAlbum)) {
                // Same pattern as the playlist: narrow existing candidates, or search albums
                // exactly and then fuzzily only when no other attribute was given.
                if (!container_list1.isEmpty()) {
                    container_list1.mContainerList = matchAlbumsByName(normalizedAlbum, container_list1.mContainerList);
                } else if (TextUtils2.isEmpty(normalizedTitle)
                        && TextUtils2.isEmpty(normalizedArtist) && TextUtils2.isEmpty(normalizedPlaylist)) {
                    container_list1.mContainerList = matchAlbumsByName(normalizedAlbum, container_list1.mContainerList);
                    if (container_list1.isEmpty()) {
                        container_list1.mContainerList = matchAlbumFuzzy(normalizedAlbum, container_list1.mContainerList);
                    }
                }
            }
            if (not_null <= 1) {
                // at most one attribute is given:
                // use the music value to search title, artist, album or playlist
                if (TextUtils2.isNotEmpty(music) && container_list1.isEmpty()) {
                    List<MplayerContainerItem> containers = new ArrayList<MplayerContainerItem>();
                    containers = matchExactTitle(music);
                    if (containers.size() == 0) {
                        containers = matchArtistItems(music, containers);
                    }
                    if (containers.size() == 0) {
                        containers = matchAlbumsByName(music, containers);
                    }
                    if (containers.size() == 0) {
                        containers = matchPlaylist(music, containers);
                    }
                    container_list1.mContainerList = containers;
                }
            }
            container_list = container_list1.mContainerList;
        }
        // Broader ID pass: the first non-null id is tried as a track, an artist and an album id,
        // instead of only against its own kind.
        if (container_list.size() == 0 && not_null <= 1) {
            container_list = findItemsByIntId(orig_container, true);
        }
        // Reaching here with an empty list means the normalization loop has run. searchDone is
        // false only after playlist narrowing, and in that case these fallbacks are skipped.
        if (container_list.size() == 0 && not_null <= 1 && container_list1.searchDone) {
            container_list = matchItemsWithFallbacks(orig_container, not_null);
        }
        if (container_list.size() == 0 && not_null <= 1 && TextUtils2.isEmpty(music)) {
            // When the request had no music text, setMusicbyOtherAttr is called on the container
            // and the fallback cascade runs again on the same container.
            orig_container.setMusicbyOtherAttr();
            container_list = matchItemsWithFallbacks(orig_container, not_null);
        }
        // After filterRecent, only the first item is copied into the response. Its five text
        // fields pass through truncateToLimit, and the attribute and ids are copied unchanged; an
        // empty list yields an empty response list.
        container_list = filterRecent(container_list);
        List<MplayerContainerItem> result = new ArrayList<MplayerContainerItem>();
        for (MplayerContainerItem obj : container_list) {
            String s1 = TextNormalizer.truncateToLimit(obj.getMusic());
            String s2 = TextNormalizer.truncateToLimit(obj.getTitle());
            String s3 = TextNormalizer.truncateToLimit(obj.getAlbum());
            String s4 = TextNormalizer.truncateToLimit(obj.getArtist());
            String s5 = TextNormalizer.truncateToLimit(obj.getPlaylist());
            String a1 = obj.getAttribute();
            String a2 = obj.getAlbumId();
            String a3 = obj.getArtistId();
            String a4 = obj.getPlaylistId();
            String a5 = obj.getMusicId();
            result.add(new MplayerContainerItem(s1, s2, s3, s4, s5, a1, a2, a3, a4, a5));
            break;
        }
        response_param.setMplayerReverseInvokerContainerList(result);
    }

    /**
     * Stores one cache entry that pairs getSoundMusicInfoforSearch with an ID, picked in the order
     * music, title, artist, album; this differs from the order used by findItemsByIntId. Nothing
     * is stored unless both the query and an ID are present.
     */
    public final void storeSoundSearchHistory(final MplayerReverseInvokerInput request_param) {
        List<CacheEntry> searchEntries = new ArrayList<CacheEntry>();
        String query = request_param.getContainer().getSoundMusicInfoforSearch();
        if (query != null) {
            String id = null;
            if (request_param.getContainer().getSearchMusicIntId() != null) {
                id = request_param.getContainer().getSearchMusicIntId();
            } else if (request_param.getContainer().getSearchTitleIntId() != null) {
                id = request_param.getContainer().getSearchTitleIntId();
            } else if (request_param.getContainer().getSearchArtistIntId() != null) {
                id = request_param.getContainer().getSearchArtistIntId();
            } else if (request_param.getContainer().getSearchAlbumIntId() != null) {
                id = request_param.getContainer().getSearchAlbumIntId();
            }
            if (id != null) {
                searchEntries.add(new CacheEntry(query, id));

                List<CacheEntry> storedSearchEntries = EntryCache.getCachedEntries(mContext);
                // As in storeSearchHistory, the cache file is rewritten only when mergeEntries
                // reports true.
                if (EntryCache.mergeEntries(searchEntries)) {
                    EntryCache.saveToFile(mContext);
                }
            }
        }
    }
}
