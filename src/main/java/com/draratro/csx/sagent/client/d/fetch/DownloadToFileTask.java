/*
 * Callable run on a worker thread that copies a file-backed source into a local file, resuming at
 * a byte offset. The offset is skipped in the input and sought in the output. Read failures reach
 * the caller as FetchException and write failures as FetchWriteException.
 */
package com.draratro.csx.sagent.client.d.fetch;

import com.draratro.csx.sagent.client.install.fetch.stream.StreamOpener;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

final class DownloadToFileTask implements Callable<Object> {

    DownloadToFileTask(FileContentSource contentSource, long startOffset,
            String destinationPath)
    {
        mContentSource = contentSource;
        mStartOffset = startOffset;
        mDestinationPath = destinationPath;
    }

    @Override
    public final Object call() throws FetchException{
        return downloadBody();
    }

    
    
    /**
     * Copies the content into the destination file from the start offset on.
     * 
     * @throws FetchException if reading fails; FetchWriteException if writing fails
     */
    private Void downloadBody() throws FetchException {
        InputStream stream = null;
        RandomAccessFile destFile = null;
        try {
            stream = StreamOpener.openStream(mContentSource.mContext, mContentSource.mUri);
            stream.skip(mStartOffset);
            // Mode "rw" creates the file if it is missing and does not truncate it, so bytes
            // already written before the offset are kept.
            destFile = new RandomAccessFile(mDestinationPath, "rw");
            // Skipping file pointer forward
            destFile.seek(mStartOffset);
            final int BUF_SIZE = 1024;
            byte[] buf = new byte[BUF_SIZE];
            int len;
            // Copies in 1024-byte chunks until read reports end of stream, writing only the len
            // bytes actually read.
            while ((len = stream.read(buf)) > 0) {
                try {
                    destFile.write(buf, 0, len);
                } catch (IOException e) {
                    // FetchWriteException is not an IOException, so it bypasses the catch below
                    // and reaches the caller unchanged, telling write failures apart from read
                    // failures.
                    throw new FetchWriteException(e);
                }
            }
            return null;
        } catch (IOException e) {
            throw new FetchException(e);
        } finally {
            // Both handles are closed even after a failure; close errors are swallowed so they
            // cannot replace the exception already in flight.
            if (destFile != null) {
                try {
                    destFile.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // Do nothing
                }
            }
        }
    }

    private final FileContentSource mContentSource;

    private final long mStartOffset;

    private final String mDestinationPath;
}
