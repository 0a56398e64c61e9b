/*
 * Abstract class with no members, so it offers nothing to call.
 */
package com.draratro.csx.sagent.client.install.fetch.task;

public abstract class FileWriteUtils {
}
