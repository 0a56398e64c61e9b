/*
 * Callback interface with one method, onProgress, which receives an int.
 */
package com.draratro.csx.sagent.client.d.install.progress;

public interface ProgressListener {

    public void onProgress(int error);

}
