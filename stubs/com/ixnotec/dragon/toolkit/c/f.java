/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.c;

import java.util.ArrayList;
import java.util.List;

/** Sequence of string and int items. */
public class f {
    private final List<Object> mItems = new ArrayList<Object>();

    public int size() {
        return mItems.size();
    }

    /** @return the string item at the index */
    public g I(int index) {
        return (g) mItems.get(index);
    }

    /** @return the int item at the index */
    public d H(int index) {
        return (d) mItems.get(index);
    }
}
