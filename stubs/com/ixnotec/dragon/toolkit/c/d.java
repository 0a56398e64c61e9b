/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.c;

/** Int item of a sequence. */
public class d {
    public final int value;

    public d(int value) {
        this.value = value;
    }
}
