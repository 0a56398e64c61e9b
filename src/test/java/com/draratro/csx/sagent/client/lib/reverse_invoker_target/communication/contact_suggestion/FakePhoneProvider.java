package com.draratro.csx.sagent.client.lib.reverse_invoker_target.communication.contact_suggestion;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The phone's contacts, call log and SMS providers over an in-memory database: contact data rows,
 * groups, phone lookup (an exact number match over the phone rows), calls and sms.
 */
public class FakePhoneProvider extends ContentProvider {
    SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE data (contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT,"
                + " data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT)");
        mDb.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY, title TEXT)");
        mDb.execSQL("CREATE TABLE calls (number TEXT, date INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT,"
                + " type INTEGER)");
        mDb.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, body TEXT, read INTEGER DEFAULT 0)");
        return true;
    }

    /** Adds a contact with a structured name and one mobile number. */
    public void addContact(long id, String given, String family, String number) {
        mDb.execSQL("INSERT INTO data (contact_id, mimetype, data1, data2, data3) VALUES (?, ?, ?, ?, ?)",
                new Object[] {id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                        given + " " + family, given, family});
        mDb.execSQL("INSERT INTO data (contact_id, mimetype, data1, data2) VALUES (?, ?, ?, ?)",
                new Object[] {id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, number,
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
    }

    public void addCall(String number, long date, int type) {
        mDb.execSQL("INSERT INTO calls (number, date, type) VALUES (?, ?, ?)", new Object[] {number, date, type});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = uri.getPathSegments().get(0);
        if ("phone_lookup".equals(table)) {
            return mDb.rawQuery("SELECT contact_id AS _id, contact_id AS lookup, data1 AS number, data2 AS type,"
                    + " NULL AS label FROM data WHERE mimetype = ? AND data1 = ?", new String[] {
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, uri.getLastPathSegment()});
        }
        return mDb.query(table, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return mDb.update(uri.getPathSegments().isEmpty() ? uri.getAuthority() : uri.getPathSegments().get(0),
                values, selection, args);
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
