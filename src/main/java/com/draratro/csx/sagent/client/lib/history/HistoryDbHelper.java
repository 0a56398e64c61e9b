/*
 * Creates and versions the SQLite file that stores recipe history. It holds one table with an
 * auto-incremented id, recipe id, save time, item type and serialized item.
 */
package com.draratro.csx.sagent.client.lib.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class HistoryDbHelper extends SQLiteOpenHelper {

    public HistoryDbHelper(Context context) {
        // Raising this version number makes existing databases go through onUpgrade when they are
        // next opened.
        super(context, "history.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String query = String.format(
                "CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "%s TEXT NOT NULL," +
                        "%s INTEGER NOT NULL," +
                        "%s INTEGER NOT NULL," +
                        "%s TEXT NOT NULL" +
                        ");",
                "table_recipe_history",
                "_id",
                "recipe_history_recipe_id",
                "recipe_history_saved_date",
                "recipe_history_history_item_type",
                "recipe_history_history_item");

        db.execSQL(query);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored history: the table is dropped and recreated empty, with
        // no data carried over.
        db.execSQL("DROP TABLE IF EXISTS table_recipe_history");
        onCreate(db);
    }
}
