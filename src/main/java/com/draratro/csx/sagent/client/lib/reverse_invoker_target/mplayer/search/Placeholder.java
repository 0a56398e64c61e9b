/*
 * Declares an empty final class with no fields or methods.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.mplayer.search;

public final class Placeholder {
}
