/*
 * Abstract type with no members; it adds no state or behavior of its own.
 */
package com.draratro.csx.sagent.client.d.install.progress;

public abstract class DownloadProgressBase {

}
