/*
 * Argument checks that throw IllegalArgumentException, naming the parameter in the message for
 * null checks.
 */
package com.draratro.csx.sagent.fw.util;

public final class Checks {

    public static void requireTrue(boolean exp) {
        if (!exp) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T requireNonNull(T obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException(name + " == null");
        }
        return obj;
    }

}
