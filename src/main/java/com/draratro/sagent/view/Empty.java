/*
 * Declares a final class that has no members of its own.
 */
package com.draratro.sagent.view;

public final class Empty {
}
