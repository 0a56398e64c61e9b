/*
 * Stand-in for the S3 REST client's connection (S3 itself can't be had). It PUTs the object to
 * <endpoint>/<bucket>/<key> of an S3-like server, by default one on loopback (system property
 * "s3.endpoint" overrides it), signed with HMAC-SHA1 of the secret key in an "AWS" Authorization header.
 */
package com.amazon.s3;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AWSAuthConnection {
    private final String mAccessKey;
    private final String mSecretKey;

    public AWSAuthConnection(String awsAccessKeyId, String awsSecretAccessKey) {
        mAccessKey = awsAccessKeyId;
        mSecretKey = awsSecretAccessKey;
    }

    /** Stores the object under bucket/key; the headers (e.g. Content-Type) go with the request. */
    public Response put(String bucket, String key, S3Object object, Map<String, List<String>> headers)
            throws IOException {
        String path = "/" + bucket + "/" + key;
        URL url = new URL(System.getProperty("s3.endpoint", "http://127.0.0.1:8089") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        String contentType = "";
        if (headers != null) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
                if ("Content-Type".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                    contentType = header.getValue().get(0);
                }
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        connection.setRequestProperty("Date", date);
        connection.setRequestProperty("Authorization",
                "AWS " + mAccessKey + ":" + sign("PUT\n\n" + contentType + "\n" + date + "\n" + path));
        OutputStream out = connection.getOutputStream();
        try {
            out.write(object.data);
        } finally {
            out.close();
        }
        connection.getResponseCode();
        return new Response(connection);
    }

    private String sign(String text) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(mSecretKey.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes("UTF-8")));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
