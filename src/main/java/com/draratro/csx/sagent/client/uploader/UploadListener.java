/*
 * Contract for performing a request's upload and handing the outcome to the given callback.
 */
package com.draratro.csx.sagent.client.uploader;

import com.draratro.csx.sagent.client.request.ClientRequest;
import com.draratro.csx.sagent.client.request.ResultCallback;

public interface UploadListener {

    void onUploadComplete(final ClientRequest request, final ResultCallback listener);
}
