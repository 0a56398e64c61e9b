/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.b.a;

/** Receives the outcome of a recognition. */
public interface e {
    void a(a_2 error);

    void a(b_2 result);
}
