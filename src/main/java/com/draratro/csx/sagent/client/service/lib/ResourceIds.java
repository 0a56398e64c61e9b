/*
 * Holds fixed integer resource identifiers as public constants, one per name; being compile-time
 * constants, their values are copied into any class that reads them.
 */
package com.draratro.csx.sagent.client.service.lib;

/**
 * Utility class to identify resources.
 */
public final class ResourceIds {

    public static final int cancel = 2131099651;

    public static final int continue_ = 2131099652;

    public static final int done = 2131099653;

    public static final int error = 2131099654;

    public static final int start = 2131099658;

    public static final int start_ja_jp = 2131099659;

    public static final int waiting = 2131099660;
}
