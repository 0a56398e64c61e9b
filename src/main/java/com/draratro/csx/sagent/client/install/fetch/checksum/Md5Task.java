/*
 * Computes the MD5 of a file as a lowercase hex string on a worker thread. Md5Utils supplies an
 * empty holder, and the task stores the opened FileInputStream in it right away so that the caller
 * can close the stream after the task ends or fails.
 */
package com.draratro.csx.sagent.client.install.fetch.checksum;

import com.draratro.csx.sagent.common.util.common.ValueHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

final class Md5Task implements Callable<String> {
    private final String path;

    private final ValueHolder<InputStream> streamHolder;

    Md5Task(final String path, final ValueHolder<InputStream> streamHolder) {
        this.path = path;
        this.streamHolder = streamHolder;
    }

    @Override
    public final String call() throws ChecksumException {
        try {
            final File file = new File(this.path);
            final InputStream stream = new FileInputStream(file);
            // The stream is placed in the holder before any reading, so that the caller's finally
            // block closes it even if hashing throws.
            this.streamHolder.setValue(stream);
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            if (digest == null) {
                throw new ChecksumException();
            }
            // The file is fed to the digest in 4096-byte chunks, so memory use stays the same
            // whatever the file size.
            final byte[] buffer = new byte[4096];
            int read = this.streamHolder.getValue().read(buffer, 0, buffer.length);
            // If the first read returns -1, the file is empty and a ChecksumException is thrown,
            // so a zero-length file never yields a hash. Otherwise the loop runs until read
            // returns -1 at end of file.
            if (read > 0) {
                do {
                    digest.update(buffer, 0, read);
                    read = this.streamHolder.getValue().read(buffer, 0, buffer.length);
                } while (read >= 0);

                // Create MD5 Hash
                final byte[] md5bytes = digest.digest();
                final StringBuilder md5 = new StringBuilder();
                for (final byte b : md5bytes) {
                    // The mask turns each signed byte into 0 to 255, and %02x gives exactly two
                    // lowercase digits: -1 becomes "ff" and 10 becomes "0a". The 16-byte MD5
                    // digest therefore yields 32 characters.
                    md5.append(String.format("%02x", b & 0xff));
                }
                return md5.toString();
            } else {
                throw new ChecksumException();
            }
        } catch (final IOException e) {
            throw new ChecksumException(e);
        } catch (final NoSuchAlgorithmException e) {
            throw new ChecksumException(e);
        }
    }
}
