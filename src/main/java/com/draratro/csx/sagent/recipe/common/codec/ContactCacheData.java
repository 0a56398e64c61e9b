/*
 * Serializable wrapper for the record list, written by ContactCache.saveContacts and read back,
 * after an instanceof check, by loadContacts.
 */
package com.draratro.csx.sagent.recipe.common.codec;

import java.io.Serializable;
import java.util.List;

public final class ContactCacheData implements Serializable, Cloneable {
    private List<ContactRecord> mRecords;

    public final List<ContactRecord> getRecords() {
        return mRecords;
    }

    public final void setRecords(List<ContactRecord> records) {
        mRecords = records;
    }
}
