/*
 * Holds one int resource id, assigned once in a static initializer.
 */
package com.draratro.appids;

/**
 * Resource id of the API version string.
 */
public final class ApiVersionIds {

    public static final int api_version;

    static {
        api_version = 2131361792;
    }
}
