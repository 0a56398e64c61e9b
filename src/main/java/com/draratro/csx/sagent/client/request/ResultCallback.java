/*
 * Receives the UploadResult once an upload attempt finishes, whether it succeeded or not.
 */
package com.draratro.csx.sagent.client.request;

public interface ResultCallback {

    void onResult(final UploadResult result);
}
