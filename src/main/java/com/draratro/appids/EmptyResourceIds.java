/*
 * Declares an empty final class that has no members at all.
 */
package com.draratro.appids;

public final class EmptyResourceIds {
}
