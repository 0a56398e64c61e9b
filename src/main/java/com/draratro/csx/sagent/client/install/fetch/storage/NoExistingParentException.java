/*
 * Checked exception thrown when neither a path nor any of its ancestors exists.
 */
package com.draratro.csx.sagent.client.install.fetch.storage;

public final class NoExistingParentException extends Exception {
}
