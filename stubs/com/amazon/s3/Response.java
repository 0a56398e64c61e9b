/*
 * Stand-in for the S3 REST client's response: the finished HTTP connection of one request.
 */
package com.amazon.s3;

import java.net.HttpURLConnection;

public class Response {
    public final HttpURLConnection connection;

    Response(HttpURLConnection connection) {
        this.connection = connection;
    }
}
