/*
 * Two int resource ids: app_name is a compile-time constant that callers inline, while the other
 * is set in a static initializer.
 */
package com.draratro.appids;

/**
 * Resource ids of the app's strings.
 */
public final class AppResourceIds {

    public static final int app_name = 2131165184;
    public static final int api_version_error_throw_message;

    static {
        api_version_error_throw_message = 2131165185;
    }
}
