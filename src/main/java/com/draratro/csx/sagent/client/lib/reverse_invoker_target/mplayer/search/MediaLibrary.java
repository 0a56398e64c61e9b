/*
 * Reads audio data from the Android MediaStore on the external volume through the context's
 * ContentResolver and turns each row into a TrackHolder, PlaylistMatch or SearchKey. The song
 * queries keep only rows flagged IS_MUSIC and parse the modified date into a long. Each query
 * stops after a fixed number of rows and closes its cursor before returning. getAllSongs also
 * records the track count that getNumTracks returns, which stays 0 until getAllSongs has run on
 * this instance.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.common.util.common.TextUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaLibrary {
    private Context mContext;
    private Locale mLocale;
    private int mNumTracks;

    private static final Logger logger = LoggerFactory.getLogger(MediaLibrary.class.getSimpleName());

    public MediaLibrary(Context context, Locale locale) {
        mContext = context;
        mLocale = locale;
    }

    /**
     * Fetches the tracks of one playlist and takes the music id from the playlist member's
     * AUDIO_ID column. The cap is checked after each add, so at most 1001 tracks come back.
     */
    public final List<TrackHolder>
                 getSongsByPlaylist(long playlist_id) {
        ContentResolver cr = mContext.getContentResolver();
        Cursor cur = null;
        List<TrackHolder> list = new ArrayList<TrackHolder>();
        String selection = MediaStore.Audio.Media.IS_MUSIC + " = 1";
        // The members URI built from the external volume and the playlist id limits rows to that
        // playlist; no sort order is passed, so rows come in the provider's order.
        cur = cr.query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlist_id),
                               new String[] {MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST,
                               MediaStore.Audio.Media.TITLE, MediaStore.Audio.Playlists.Members.AUDIO_ID,
                               MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST_ID,
                               MediaStore.MediaColumns.DATE_MODIFIED},
                               selection, null, null);

        // Column indexes are looked up once before the loop, because the projection is fixed for
        // every row.
        int albumCol  = cur.getColumnIndex(MediaStore.Audio.Media.ALBUM);
        int artistCol = cur.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        int songCol   = cur.getColumnIndex(MediaStore.Audio.Media.TITLE);
        int musicIdCol = cur.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID);
        int albumIdCol = cur.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
        int artistIdCol = cur.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
        int dateModifiedCol = cur.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
        int count = 0;
        while (cur.moveToNext()) {
            TrackData td;
            String album    = cur.getString(albumCol  );
            String artist   = cur.getString(artistCol );
            String song     = cur.getString(songCol   );
            String musicId  = cur.getString(musicIdCol );
            String albumId  = cur.getString(albumIdCol );
            String artistId  = cur.getString(artistIdCol );
            String date_modified = cur.getString(dateModifiedCol);
            // DATE_MODIFIED is read as a string; a blank or non-numeric value leaves the date at 0
            // and the row is still added.
            long date = 0;
            try {
                if (TextUtils2.isNotBlank(date_modified)) {
                    date = Long.parseLong(date_modified);
                }
            } catch (NumberFormatException e) {
                // an unparsable date is left at 0
            }
            td = new TrackData(album, artist, song, musicId, albumId, artistId, date);
            list.add(new TrackHolder(td));
            count++;
            if (count > 1000) {
                break;
            }
        }
        cur.close();
        return list;
    }

    public final int getNumTracks() {
        return mNumTracks;
    }

    /**
     * Returns playlists as id and name pairs, each normalized with the stored locale by
     * PlaylistMatch; the loop stops after 1001 entries.
     */
    public final List<PlaylistMatch> getPlaylists() {
        Cursor cur = null;
        List<PlaylistMatch> list = new ArrayList<PlaylistMatch>();
        ContentResolver cr = mContext.getContentResolver();
        String id, name;
        int count = 0;
        cur = cr.query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME },
                null, null, null);
        while (cur.moveToNext()) {
            id = cur.getString(cur.getColumnIndex(MediaStore.Audio.Playlists._ID));
            name = cur.getString(cur.getColumnIndex(MediaStore.Audio.Playlists.NAME ));
            list.add(new PlaylistMatch(id, name, mLocale));
            count++;
            if (count > 1000) {
                break;
            }
        }
        cur.close();
        return list;
    }

    /**
     * Returns albums with their id, artist and album title as SearchKey objects built with the
     * stored locale; the loop stops after 4001 entries.
     */
    public final List<SearchKey> getAlbums() {
        Cursor cur = null;
        List<SearchKey> list = new ArrayList<SearchKey>();
        ContentResolver cr = mContext.getContentResolver();
        String id, artist, album;
        int count = 0;
        cur = cr.query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.ALBUM },
                null,
                null,
                null);
        while (cur.moveToNext()) {
            id = cur.getString(cur.getColumnIndex(MediaStore.Audio.Albums._ID));
            artist = cur.getString(cur.getColumnIndex(MediaStore.Audio.Albums.ARTIST));
            album  = cur.getString(cur.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
            list.add(new SearchKey(id, artist, album, mLocale));
            count++;
            if (count > 4000) { // FIXME hard coded limit
                break;
            }
        }
        cur.close();
        return list;
    }

    /**
     * Unlike getSongsByPlaylist, the music id comes from the media row's _ID column. Rows whose
     * album is "voice" and whose artist is "<unknown>" are skipped before the count goes up, so
     * they do not use up the 4001-row cap.
     */
    public final List<TrackHolder> getAllSongs() {
        Cursor cur = null;
        List<TrackHolder> list = new ArrayList<TrackHolder>();
        ContentResolver cr = mContext.getContentResolver();
        String selection = MediaStore.Audio.Media.IS_MUSIC + " = 1";
        cur = cr.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.MediaColumns.DATE_MODIFIED},
                selection,
                null,
                null);
        int albumCol  = cur.getColumnIndex(MediaStore.Audio.Media.ALBUM);
        int artistCol = cur.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        int songCol   = cur.getColumnIndex(MediaStore.Audio.Media.TITLE);
        int musicIdCol = cur.getColumnIndex(MediaStore.Audio.Media._ID);
        int albumIdCol = cur.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
        int artistIdCol = cur.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
        int dateModifiedCol = cur.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
        int count = 0;
        while (cur.moveToNext()) {
            TrackData td;
            String album    = cur.getString(albumCol  );
            String artist   = cur.getString(artistCol );
            if ("voice".equals(album) && "<unknown>".equals(artist)) {
                continue;
            }
            String song     = cur.getString(songCol   );
            String musicId  = cur.getString(musicIdCol );
            String albumId  = cur.getString(albumIdCol );
            String artistId  = cur.getString(artistIdCol );
            String date_modified = cur.getString(dateModifiedCol);
            long date = 0;
            try {
                if (TextUtils2.isNotBlank(date_modified)) {
                    date = Long.parseLong(date_modified);
                }
            } catch (NumberFormatException e) {
                // an unparsable date is left at 0
            }
            td = new TrackData(album, artist, song, musicId, albumId, artistId, date);
            list.add(new TrackHolder(td));
            count++;
            if (count > 4000) { // FIXME hard coded limit
                break;
            }
        }
        cur.close();
        // Once the cap is hit, count is 4001 and no longer the total, so a second query counts all
        // IS_MUSIC rows; that count includes the skipped voice rows. Example: 2500 music rows with
        // 100 voice rows give mNumTracks 2400, while 6000 rows give 6000.
        if (count > 4000) {
            cur = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Audio.Media._ID}, 
            		MediaStore.Audio.Media.IS_MUSIC + " = 1", null, null);
            count = cur.getCount();
            cur.close();
        }
        mNumTracks = count;
        return list;
    }
}
