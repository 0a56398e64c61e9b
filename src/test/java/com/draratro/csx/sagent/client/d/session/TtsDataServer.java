package com.draratro.csx.sagent.client.d.session;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the TTS voice-data server in tests: on 127.0.0.1 it serves an install config at
 * /config and the zip it lists at /data.zip, answering "Range: bytes=a-b" with 206 and that slice.
 * The zip holds voice.dat (150000 random bytes, two 100 KiB ranges) and dict.txt (location "lex").
 */
public final class TtsDataServer {

    public final byte[] voice = new byte[150000];
    public final byte[] zip;
    public final String configUri;
    public final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    /** When set, archive requests wait for it, after counting down archiveRequested. */
    public volatile CountDownLatch archiveGate;
    public final CountDownLatch archiveRequested = new CountDownLatch(1);
    /** The install config served at /config. */
    public volatile String config;
    /** When set, archive requests get 200 and the whole zip, whatever their Range. */
    public volatile boolean ignoreRange;

    private final HttpServer mServer;

    /**
     * @param archiveIds the ids the config lists the archive under
     */
    public TtsDataServer(String... archiveIds) throws Exception {
        new Random(1).nextBytes(voice);
        byte[] dict = "konnichiwa\tこんにちは\n".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        out.putNextEntry(new ZipEntry("voice.dat"));
        out.write(voice);
        out.putNextEntry(new ZipEntry("dict.txt"));
        out.write(dict);
        out.close();
        zip = bytes.toByteArray();

        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + mServer.getAddress().getPort();
        configUri = base + "/config";
        StringBuilder config = new StringBuilder("<sagent-client-data-install-config version=\"1\"><archives>");
        for (String id : archiveIds) {
            config.append("<archive id=\"").append(id).append("\" version=\"2\" compatible-version=\"1\" url=\"")
                    .append(base).append("/data.zip\" length=\"").append(zip.length).append("\" hash=\"")
                    .append(md5(zip)).append("\"><contents>")
                    .append("<content name=\"voice.dat\" length=\"").append(voice.length).append("\" hash=\"")
                    .append(md5(voice)).append("\" location=\"\"/>")
                    .append("<content name=\"dict.txt\" length=\"").append(dict.length).append("\" hash=\"")
                    .append(md5(dict)).append("\" location=\"lex\"/>")
                    .append("</contents></archive>");
        }
        this.config = config.append("</archives></sagent-client-data-install-config>").toString();
        mServer.createContext("/config", exchange -> reply(exchange, 200, this.config.getBytes(StandardCharsets.UTF_8)));
        mServer.createContext("/data.zip", this::serveRange);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void serveRange(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range);
        CountDownLatch gate = archiveGate;
        if (gate != null) {
            archiveRequested.countDown();
            try {
                gate.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d+)").matcher(String.valueOf(range));
        if (ignoreRange || !m.matches()) {
            reply(exchange, 200, zip);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = Math.min(Integer.parseInt(m.group(2)), zip.length - 1);
        exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + zip.length);
        reply(exchange, 206, Arrays.copyOfRange(zip, from, to + 1));
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
