/*
 * Static logging hooks called by the handler, service and crash handler, all without arguments.
 */
package com.miravik.extension;

public final class ExtensionLogger {
    private static String LOG_TAG = "SWR30_Extension";

    public static void logError() {
    }

    public static void logException() {
    }

    public static void logTrace() {
    }
}
