/* Stand-in for the TTS voice-data download server: install config and a placeholder zip served by Range. */
package com.draratro.csx.sagent.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the TTS voice-data server: GET {@code /tts-data} (the app's INFO_SERVER_TTS_DATA_URI)
 * is the install config, which lists one archive, "toshiba-g2v3-ja", at
 * {@code /tts-data/toshiba-g2v3-ja.zip}; the zip is served whole, or for "Range: bytes=a-b" as 206
 * with that slice and Content-Range. The vendor's voice data can't be had, so the zip holds only
 * the placeholder text files built here and no licence file (the engine's licence check stays
 * refused). Entries are stored with a fixed time, so the zip and the config are the same on every
 * run; the asset sagent-client-data-install-config is this config as served on port 8080.
 */
final class TtsDataStandIn {

    static final String PATH = "/tts-data";

    private static final String ARCHIVE_ID = "toshiba-g2v3-ja";

    /** The placeholder files: name, location under the data folder, text. */
    private static final String[][] PLACEHOLDERS = {
        {"voice-placeholder.txt", "", "Placeholder for the ToshibaG2v3 Japanese voice data, which only its vendor has.\n"},
        {"dictionary-placeholder.txt", "dic", "Placeholder for the ToshibaG2v3 Japanese dictionary.\n"},
    };

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d+)");

    private final byte[] mZip;

    /** The config's content elements. */
    private final String mContents;

    TtsDataStandIn() {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final StringBuilder contents = new StringBuilder();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] placeholder : PLACEHOLDERS) {
                final byte[] data = placeholder[2].getBytes(StandardCharsets.UTF_8);
                final CRC32 crc = new CRC32();
                crc.update(data);
                final ZipEntry entry = new ZipEntry(placeholder[0]);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                entry.setCrc(crc.getValue());
                entry.setTimeLocal(LocalDateTime.of(2014, 8, 13, 8, 0));
                zip.putNextEntry(entry);
                zip.write(data);
                contents.append("                <content name=\"").append(placeholder[0]).append("\" length=\"")
                        .append(data.length).append("\" hash=\"").append(md5(data)).append("\" location=\"")
                        .append(placeholder[1]).append("\"/>\n");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mZip = bytes.toByteArray();
        mContents = contents.toString();
    }

    /**
     * Answers a request for a path under {@link #PATH}; other paths get HTTP 404.
     */
    void serve(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body = new byte[0];
        if (path.equals(PATH)) {
            body = config("http://127.0.0.1:" + exchange.getLocalAddress().getPort()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        } else if (path.equals(PATH + "/" + ARCHIVE_ID + ".zip")) {
            body = mZip;
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            final Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            if (range.matches()) {
                final long from = Long.parseLong(range.group(1));
                final long to = Math.min(Long.parseLong(range.group(2)), mZip.length - 1);
                if (from > to) {
                    status = 416;
                    body = new byte[0];
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + mZip.length);
                } else {
                    status = 206;
                    body = Arrays.copyOfRange(mZip, (int) from, (int) to + 1);
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + mZip.length);
                }
            }
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The install config, with the archive on the server at base. The archive's version is the
     * system property {@code standin.tts.version} (default 1), read on each request: raised, it is
     * an update for an installed copy.
     */
    private String config(final String base) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<sagent-client-data-install-config version=\"1\">\n"
                + "    <archives>\n"
                + "        <archive id=\"" + ARCHIVE_ID + "\" version=\"" + Long.getLong("standin.tts.version", 1)
                + "\" compatible-version=\"1\" url=\"" + base + PATH
                + "/" + ARCHIVE_ID + ".zip\" length=\"" + mZip.length + "\" hash=\"" + md5(mZip) + "\">\n"
                + "            <contents>\n"
                + mContents
                + "            </contents>\n"
                + "        </archive>\n"
                + "    </archives>\n"
                + "</sagent-client-data-install-config>\n";
    }

    /** The lower-case hex MD5, the form the app's install checker compares. */
    private static String md5(final byte[] data) {
        try {
            final StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
