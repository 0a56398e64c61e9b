/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.c;

import java.util.LinkedHashMap;
import java.util.Map;

/** Dictionary of a request or result: strings, sequences and bare keys. */
public class c {
    private final Map<String, Object> mEntries = new LinkedHashMap<String, Object>();

    public void put(String key, String value) {
        mEntries.put(key, value);
    }

    /** Adds a key with no value. */
    public void H(String key) {
        mEntries.put(key, null);
    }

    /** @return the sequence stored under the key, or null */
    public f J(String key) {
        Object value = mEntries.get(key);
        return value instanceof f ? (f) value : null;
    }
}
