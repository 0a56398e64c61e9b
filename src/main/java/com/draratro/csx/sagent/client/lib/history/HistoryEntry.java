package com.draratro.csx.sagent.client.lib.history;

import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;

import java.util.Date;

/**
 * One row of table_recipe_history. Its fields are final and visible only within this package.
 */
public final class HistoryEntry {

    /**
     * Id of the entry.
     */
    final Integer id;

    /**
     * Recipe id.
     */
    final String recipeId;

    /**
     * Date when the entry is saved into the store.
     */
    final Date savedDate;

    /**
     * History item type.
     */
    final Integer itemType;

    /**
     * Item container.
     */
    final HistoryItemContainer container;

    /**
     * id is null for an entry not yet inserted, and the database assigns _id on insert. container
     * may be null when a stored item could not be read.
     */
    public HistoryEntry(Integer id, String recipeId, Date savedDate, Integer itemType, HistoryItemContainer container) {
        this.id = id;
        this.recipeId = recipeId;
        this.savedDate = savedDate;
        this.itemType = itemType;
        this.container = container;
    }
}
