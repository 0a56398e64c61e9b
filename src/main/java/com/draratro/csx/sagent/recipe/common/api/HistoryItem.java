/*
 * Abstract base for history entries that carries an integer item type, -1 unless a type is passed
 * in.
 */
package com.draratro.csx.sagent.recipe.common.api;

import com.draratro.csx.sagent.common.util.common.Transportable;

public abstract class HistoryItem implements Transportable {

    public static final int ITEM_TYPE_DEFAULT = -1;

    private int mItemType = ITEM_TYPE_DEFAULT;

    public HistoryItem() {
    }

    public HistoryItem(final int itemType) {
        mItemType = itemType;
    }

    public int getItemType() {
        return mItemType;
    }

    @Override
    public String toString() {
        // Uses HistoryItem.class, not getClass(), so subclasses also print "HistoryItem".
        return HistoryItem.class.getSimpleName();
    }
}
