package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.content.Context;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.mplayer.api.a1.MplayerContainerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The songs, playlists and albums lists start empty. addPlayedTracks finds nothing until playlists
 * is filled.
 */
public class ContainerSelector {
    Context mContext;
    Locale mLocale;
    List<TrackHolder> songs = new ArrayList<TrackHolder>();
    List<PlaylistMatch> playlists = new ArrayList<PlaylistMatch>();
    List<SearchKey> albums = new ArrayList<SearchKey>();
    MediaLibrary library;

    public ContainerSelector(Context context, Locale locale) {
        mContext = context;
        mLocale = locale;
        library = new MediaLibrary(context, locale);
    }

    /**
     * Looks up the played tracks playlist and adds the first container whose music id
     * is one of its tracks.
     */
    private void addPlayedTracks(List<MplayerContainerItem> items, List<MplayerContainerItem> out) {
        // Only the first playlist with a matching name is used, and its playlistId must parse as a
        // long. This adds at most one item: the first in items order whose music id is in that
        // playlist.
        MplayerContainerItem resultItem = null;

        // iterate through the playlists to find 'WALKMAN played tracks'
        for (PlaylistMatch pl : playlists) {
            if ("WALKMAN played tracks".equalsIgnoreCase(pl.mName)) {
                long plid = Long.parseLong(pl.playlistId);
                // get a list of the tracks in this playlist
                List<TrackHolder> songs = library.getSongsByPlaylist(plid);
                // iterate through the container items
                for (MplayerContainerItem item : items) {
                    if (TextUtils2.isNotBlank(item.getMusicId())) {
                        // for each container item, cycle through the list of played tracks
                        for (TrackHolder track : songs) { 
                            // soundId must be non-null because equals is called on it.
                            if (track.trackData.soundId.equals(item.getMusicId())) {
                                // we have a match.  
                                out.add(item);
                                resultItem = item;
                                break;
                            }
                        }
                        if (resultItem != null) {
                            break; // break from MplayerContainerItem loop
                        }
                    }
                }
                break; // we've parsed the playlist we wanted.  So we break
            }
        }
    }

    /**
     * Creates a new list of MplayerContainerItems and add any item that has the fewest num_songs
     * 
     * @param items the input list of containers
     * @return the new list
     */
    protected static List<MplayerContainerItem> filterFewestSongs(List<MplayerContainerItem> items) {
        // min_val starts at 999, so if every item has 999 songs or more, none is added. All ties
        // are kept in input order. Empty input gives an empty list.
        final List<MplayerContainerItem> out = new ArrayList<MplayerContainerItem>();
        int num;
        int min_val = 999;
        // find the lowest value for num_songs
        for (MplayerContainerItem item : items) {
            num = item.getNumSongs();
            min_val = Math.min(min_val, num);
        }
        // add all the lowest entries into the list
        for (MplayerContainerItem item : items) {
            num = item.getNumSongs();
            if (num == min_val) {
                out.add(item);
            }
        }
        return out;
    }
    
    /**
     * Creates a new list of MplayerContainerItems and add the first item has the fewest num_songs
     */
    protected static List<MplayerContainerItem> pickFirstFewestSongs(List<MplayerContainerItem> items) {
        // Same minimum as filterFewestSongs, with the same 999 start, but only the first tied item
        // is kept.
        final List<MplayerContainerItem> out = new ArrayList<MplayerContainerItem>();
        int num;
        int min_val = 999;
        // find the lowest value for num_songs
        for (MplayerContainerItem item : items) {
            num = item.getNumSongs();
            min_val = Math.min(min_val, num);
        }
        // add the first of the lowest entries into the list
        for (MplayerContainerItem item : items) {
            num = item.getNumSongs();
            if (num == min_val) {
                out.add(item);
                break; // only need one
            }
        }
        return out;
    }

    /**
     * Keeps only the first recent container.  If none of the containers
     * is recent, a played track match or else the first entry is taken.
     */
    protected final List<MplayerContainerItem> filterRecent(List<MplayerContainerItem> items) {
        // An empty input is returned as the same list. Otherwise exactly one item is returned: the
        // first recent one, else a played-track match, else the first item.
        List<MplayerContainerItem> list = items;

        long now = System.currentTimeMillis() / 1000;
        // now is in seconds, so getIdate is compared as seconds. Fourteen days is 1,209,600
        // seconds.
        long cutoff_date = now - (60L * 60L * 24L *  14L);  // two weeks back

        if (list.size() != 0) {
            List<MplayerContainerItem> out = new ArrayList<MplayerContainerItem>();
            boolean found = false;
            for (MplayerContainerItem item : list) {
                long track_date = item.getIdate();
                if (track_date > cutoff_date) {
                    out.add(item);
                    found = true;
                    break;
                }
            }
            if (found) {
                list = out;
            } else {
                addPlayedTracks(list, out);
                if (out.size() == 0) {
                    // if no 'played tracks' match, add the first result
                    out.add(list.get(0));
                }
                list = out;
            }
        }
        return list;
    }
}
