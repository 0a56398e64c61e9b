/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.b;

import com.ixnotec.dragon.toolkit.c.c;

/** A named parameter of a request. */
public class i {
    public final String name;
    public final c value;

    public i(String name, c value) {
        this.name = name;
        this.value = value;
    }
}
