/*
 * Uploads one file to S3 synchronously and reports the outcome. Credentials and bucket come from
 * the request's ConfigStore, and the file is read whole into memory. The callback receives an
 * UploadResult whose code tells client-side failures apart from a non-200 server reply.
 */
package com.draratro.csx.sagent.client.uploader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.google.common.io.Files;
import com.amazon.s3.AWSAuthConnection;
import com.amazon.s3.S3Object;
import com.draratro.csx.sagent.client.config.ConfigStore;
import com.draratro.csx.sagent.client.error.UploadErrorCode;
import com.draratro.csx.sagent.client.error.UploadException;
import com.draratro.csx.sagent.client.request.ClientRequest;
import com.draratro.csx.sagent.client.request.FileUploadRequest;
import com.draratro.csx.sagent.client.request.ResultCallback;
import com.draratro.csx.sagent.client.request.UploadResult;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class S3Uploader implements UploadListener {

    private final Logger mLogger = LoggerFactory.getLogger(S3Uploader.class);

    private ResultCallback mCallback;
    private AWSAuthConnection mConnection;

    @Override
    public final void onUploadComplete(final ClientRequest request, final ResultCallback callback) {
        // Each call replaces the stored callback and connection. The request must be a
        // FileUploadRequest carrying a ConfigStore, or the casts throw ClassCastException before
        // any result is reported.
        mCallback = callback;

        FileUploadRequest fileRequest = ((FileUploadRequest) request);
        ConfigStore config = (ConfigStore)fileRequest.config;
        mConnection = new AWSAuthConnection(config.get("ACCESS_KEY"), config.get("SECRET_KEY"));

        UploadErrorCode errorCode = null;
        try {
            String contentType = fileRequest.contentType;
            File file = fileRequest.file;

            // 1024 * 1024 = 1,048,576 bytes; a file of exactly that size passes, and one byte more
            // is reported as UPLOADER_CLIENT_ERROR.
            final long maxLength = 1024 * 1024;
            final long fileLength = file.length();
            if (fileLength > maxLength) {
                throw new IOException("over max file size");
            }

            final S3Object ob = new S3Object(Files.toByteArray(file), null);
            final Map<String, List<String>> metaData = new TreeMap<String, List<String>>();
            // The content type travels as request metadata rather than on the S3Object, whose own
            // metadata is null.
            metaData.put("Content-Type", Arrays.asList(contentType));

            final String bucket = ((ConfigStore)fileRequest.config).get("BUCKET");
            final String key = fileRequest.objectKey;

            // Any status other than 200 becomes UPLOADER_SERVER_ERROR, which is caught just below.
            if (HttpURLConnection.HTTP_OK != mConnection.put(bucket, key, ob, metaData).connection.getResponseCode()) {
                throw new UploadException(UploadErrorCode.UPLOADER_SERVER_ERROR);
            }
        } catch (UploadException e) {
            errorCode = e.getErrorCode();
        } catch (IOException e) {
            errorCode = UploadErrorCode.UPLOADER_CLIENT_ERROR;
        }

        // Success means no code was recorded. Runtime exceptions other than UploadException escape
        // before this line, so the callback is not called for them.
        UploadResult result = new UploadResult(fileRequest, (errorCode == null), errorCode);

        mCallback.onResult(result);
    }
}
