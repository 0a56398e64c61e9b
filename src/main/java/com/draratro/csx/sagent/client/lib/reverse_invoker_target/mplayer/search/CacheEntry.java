/*
 * Holds one serializable key and value string pair, set by the two-argument constructor and only
 * read afterwards; the no-argument constructor leaves both null.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

import java.io.Serializable;

public final class CacheEntry implements Serializable, Cloneable {

    private String key;

    private String value;

    public CacheEntry() {
    }
    public CacheEntry(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
