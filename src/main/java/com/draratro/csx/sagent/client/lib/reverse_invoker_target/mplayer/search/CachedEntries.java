/*
 * Wraps a list of CacheEntry objects in one serializable object, which EntryCache writes to and
 * reads back from its cache file.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import java.io.Serializable;
import java.util.List;

public final class CachedEntries implements Serializable, Cloneable {

    private List<CacheEntry> entries;

    public List<CacheEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<CacheEntry> entries) {
        this.entries = entries;
    }
}
