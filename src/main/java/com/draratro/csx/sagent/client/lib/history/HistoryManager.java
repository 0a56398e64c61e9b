package com.draratro.csx.sagent.client.lib.history;

import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each call opens the store, works, then closes it. store.init must have been called first, or
 * openWritable fails on a null helper.
 */
public final class HistoryManager {
    public HistoryStore store = new HistoryStore();

    /**
     * Load a history item list from history db.
     * 
     * @param componentConfigItem
     *            Component config item.
     * @param itemType
     *              Item type.
     * @param startDate
     *            Start date of loading. Only entries after this date will be loaded.
     * @param limitCount
     *            Maximum number of entries to load.
     * @return HistoryObject.
     */
    public final HistoryObject loadHistory(
            ComponentConfigItem componentConfigItem,
            int itemType,
            Date startDate,
            Integer limitCount) {

        store.openWritable();
        final String recipeId = componentConfigItem.getId().getCode();

        final HistoryObject history = new HistoryObject();
        history.getHistoryItemContainerList();
        // An entry whose container failed to deserialize contributes null here.
        for (HistoryEntry entry : store.loadEntries(recipeId, itemType, startDate, limitCount)) {
            history.addHistoryItemContainer(entry.container);
        }

        store.close();
        return history;
    }

    /**
     * Saves a history object into history db and delete old entries based on specific policy.
     * 
     * @param componentConfigItem
     *            Component config item.
     * @param history
     *            Original HistoryObject.
     * @param date
     *            Save date of history.
     */
    public final void saveHistory(ComponentConfigItem componentConfigItem, HistoryObject history, Date date) {
        store.openWritable();
        final String recipeId = componentConfigItem.getId().getCode();

        // All containers are inserted with the same date before any pruning, so the pruning below
        // counts the new rows and keeps the ten newest per type.
        List<HistoryItemContainer> containers = history.getHistoryItemContainerList();
        // Delete entries of specific type.
        final List<Integer> itemTypes = new ArrayList<Integer>();
        for (HistoryItemContainer container : containers) {
            HistoryEntry entry = new HistoryEntry(null, recipeId, date, container.getItemType(), container);
            store.insertEntry(entry);
            itemTypes.add(container.getItemType());
        }

        // A type repeated in the batch is pruned again; the later call finds at most ten rows and
        // deletes nothing.
        for (final int itemType : itemTypes) {
            store.deleteEntries(recipeId, itemType);
        }

        store.close();
    }
}
