/*
 * Reacts to each finished upload. On success it deletes the uploaded file and asks the owner for
 * the next one, which keeps the chain going; on failure it hands the error code to the owner's
 * fail, which ends the run.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.voiceuploader;

import com.draratro.csx.sagent.client.request.FileUploadRequest;
import com.draratro.csx.sagent.client.request.ResultCallback;
import com.draratro.csx.sagent.client.request.UploadResult;

final class UploadResultHandler implements ResultCallback {

    final VoiceFileUploader owner;

    UploadResultHandler(VoiceFileUploader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(UploadResult result) {
        FileUploadRequest request = (FileUploadRequest) result.request;
        if (result.success) {
            request.file.delete();
            owner.uploadNext();
        } else {
            owner.fail(result.errorCode);
            return;
        }
    }
}
