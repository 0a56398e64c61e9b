package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * A media provider over an in-memory database: external audio media, albums, playlists and
 * their members (joined with the media rows, as the platform does).
 */
public class FakeMediaProvider extends ContentProvider {
    SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, album TEXT, artist TEXT,"
                + " album_id INTEGER, artist_id INTEGER, date_modified INTEGER, is_music INTEGER)");
        mDb.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist TEXT)");
        mDb.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
        mDb.execSQL("CREATE TABLE members (playlist_id INTEGER, audio_id INTEGER)");
        return true;
    }

    /** Adds a track, and its album when new. */
    public void addTrack(long id, String title, String album, String artist, long albumId, long artistId) {
        mDb.execSQL("INSERT INTO media VALUES (?, ?, ?, ?, ?, ?, ?, 1)",
                new Object[] {id, title, album, artist, albumId, artistId, 0});
        mDb.execSQL("INSERT OR IGNORE INTO albums VALUES (?, ?, ?)", new Object[] {albumId, album, artist});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 5 && "members".equals(path.get(4))) {
            return mDb.rawQuery("SELECT media.*, audio_id FROM members JOIN media ON audio_id = media._id"
                    + " WHERE playlist_id = " + Long.parseLong(path.get(3))
                    + (selection == null ? "" : " AND " + selection), args);
        }
        return mDb.query(path.get(2), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
