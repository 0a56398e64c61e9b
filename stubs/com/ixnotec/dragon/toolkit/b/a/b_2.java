/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.b.a;

import com.ixnotec.dragon.toolkit.c.c;

/** A recognition result. */
public class b_2 {
    private final c mPayload;

    public b_2(c payload) {
        mPayload = payload;
    }

    /** @return the result dictionary, or null if the server sent none */
    public c eA() {
        return mPayload;
    }
}
