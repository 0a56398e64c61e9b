/*
 * Persists history entries in one SQLite table through HistoryDbHelper, serializing each item
 * container to SIMPLEJSON_1 text on insert and back on load. init must run first to create the
 * helper, and openWritable then sets the database field. Every read, insert or delete checks that
 * field and, when it is null, only logs an error and returns an empty list or does nothing.
 * Queries filter by recipe id and item type and sort newest first; loadEntries relies on that
 * order to stop early, and deleteEntries relies on it to skip the ten newest rows.
 */
package com.draratro.csx.sagent.client.lib.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draratro.csx.sagent.fw.serialize.SerializeWrapperException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryStore {
    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(HistoryStore.class);

    /**
     * Created by init; openWritable and close dereference it, so calling them before init throws
     * NullPointerException.
     */
    private HistoryDbHelper helper;

    /**
     * Non-null only between openWritable and close; the null checks below use it as the open flag.
     */
    private SQLiteDatabase database;

    /**
     * Initializes this instance.
     * 
     * @param context
     *            Context.
     */
    public final void init(Context context) {
        helper = new HistoryDbHelper(context);
    }

    /**
     * Releases this instance.
     */
    public final void destroy() {
        close();
    }

    /**
     * Opens the historyDbHelper for writing. Database instance is only valid between open and close.
     * 
     * @return HistoryStore instance.
     */
    public final HistoryStore openWritable() {
        database = helper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the historyDbHelper. Database instance will not be valid after close.
     */
    public final void close() {
        helper.close();
        database = null;
    }

    /**
     * Loads history from store, newest first.
     * 
     * @param recipeId
     *            Recipe id.
     * @param itemType
     *            History item type.
     * @param startDate
     *            Entries saved before this date are not loaded.
     * @param limitCount
     *            Maximum number of entries to load.
     * @return History entries.
     */
    public final List<HistoryEntry> loadEntries(String recipeId, int itemType, Date startDate, Integer limitCount) {
        final List<HistoryEntry> entries = new ArrayList<HistoryEntry>();

        if (database != null) {
            final Cursor cursor = queryByRecipe(recipeId, itemType);

            for (boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext()) {
                HistoryEntry entry = toEntry(cursor, recipeId);

                // Rows arrive newest first, so the first row older than startDate means every
                // later row is older too; for example, rows saved at 300, 200 and 100 with a
                // startDate of 150 yield only the first two.
                if (startDate != null && startDate.getTime() > entry.savedDate.getTime()) {
                    break;
                }

                // Checked before adding, so a limit of 2 returns at most two entries and a limit
                // of 0 returns an empty list; null means no limit.
                if (limitCount != null && entries.size() >= limitCount) {
                    break;
                }

                entries.add(entry);
            }

            cursor.close();
        } else {
            mLogger.error("Database is not opened.");
        }

        return entries;
    }

    /**
     * Inserts an entry into the store.
     * 
     * @param entry
     *            Entry to insert.
     */
    public final void insertEntry(HistoryEntry entry) {
        if (database != null) {

            // Written with the container's runtime class, while deserializeContainer reads it back
            // as HistoryItemContainer.
            final String container = Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1)
                    .serialize(entry.container, entry.container.getClass());

            final ContentValues contentValues = new ContentValues();
            contentValues.put("recipe_history_recipe_id", entry.recipeId);
            // Stored as epoch milliseconds to match the INTEGER column and the getLong read in
            // toEntry; _id is left out so SQLite assigns it.
            contentValues.put("recipe_history_saved_date", entry.savedDate.getTime());
            contentValues.put("recipe_history_history_item", container);
            contentValues.put("recipe_history_history_item_type", entry.itemType);

            database.insert("table_recipe_history", null, contentValues);
        } else {
            mLogger.error("Database is not opened.");
        }
    }

    /**
     * Deletes the entries of the given type, keeping the ten newest.
     * 
     * @param recipeId
     *            Recipe id.
     * @param itemType
     *            History item type.
     */
    public final void deleteEntries(String recipeId, int itemType) {
        if (database != null) {
            final List<Integer> ids = new ArrayList<Integer>();

            final Cursor cursor = queryByRecipe(recipeId, itemType);
            // From the before-first position, move(11) lands on index 10, the eleventh newest row,
            // so the ten newest are kept. With 13 rows, indexes 10 to 12 are deleted; with ten or
            // fewer, move returns false and nothing is deleted.
            for (boolean hasNext = cursor.move(11); hasNext; hasNext = cursor.moveToNext()) {
                HistoryEntry entry = toEntry(cursor, recipeId);
                ids.add(entry.id);
            }
            cursor.close();

            // Ids are gathered and the cursor closed before deleting, so no row is removed while
            // the cursor is still reading the result set.
            for (int id : ids) {
                database.delete(
                        "table_recipe_history",
                        "_id=?",
                        new String[] {
                            String.valueOf(id)
                        });
            }
        } else {
            mLogger.error("Database is not opened.");
        }
    }

    private Cursor queryByRecipe(String recipeId, int itemType) {
        return database.query(
                "table_recipe_history",
                null,
                "recipe_history_recipe_id = ? AND recipe_history_history_item_type = ?",
                new String[] {
                        recipeId, String.valueOf(itemType)
                },
                null,
                null,
                "recipe_history_saved_date DESC");
    }

    private HistoryEntry toEntry(Cursor cursor, String recipeId) {
        // The recipe id comes from the caller rather than the row; queries filter on it, so the
        // two match.
        final int entryId = cursor.getInt(cursor.getColumnIndex("_id"));
        final long savedDateMillis = cursor.getLong(cursor.getColumnIndex("recipe_history_saved_date"));
        final int itemType = cursor.getInt(cursor.getColumnIndex("recipe_history_history_item_type"));
        final String container = cursor.getString(cursor.getColumnIndex("recipe_history_history_item"));

        return new HistoryEntry(
                entryId,
                recipeId,
                new Date(savedDateMillis),
                itemType,
                deserializeContainer(container));
    }

    private HistoryItemContainer deserializeContainer(String jsonString) {
        final CharacterBasedSerializer recordSerializer = Serializers
                .newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);

        try {
            return recordSerializer.deserialize(jsonString, HistoryItemContainer.class);
        } catch (SerializeWrapperException e) {
            mLogger.error("HistoryItemContainer, can not deserialize()");
            // A row that cannot be deserialized yields an entry with a null container instead of
            // an exception.
            return null;
        }
    }
}
