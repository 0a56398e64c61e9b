/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.c;

/** String item of a sequence. */
public class g {
    public final String value;

    public g(String value) {
        this.value = value;
    }
}
