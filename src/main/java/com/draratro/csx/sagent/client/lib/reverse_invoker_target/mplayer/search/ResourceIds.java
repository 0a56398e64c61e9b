package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

/**
 * Holds the string resource id read by TextNormalizer.normalizeTitle. It must match the app's
 * resource table.
 */
public final class ResourceIds {

    // string resource with the pattern removed from titles
    public static final int replace_str = 2131165228;
}
