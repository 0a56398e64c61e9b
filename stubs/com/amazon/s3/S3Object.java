/*
 * Stand-in for the S3 REST client's object: the bytes to store and their metadata.
 */
package com.amazon.s3;

import java.util.Map;

public class S3Object {
    public final byte[] data;
    public final Map metadata;

    public S3Object(byte[] data, Map metadata) {
        this.data = data;
        this.metadata = metadata;
    }
}
