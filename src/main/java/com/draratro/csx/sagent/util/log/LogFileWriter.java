/*
 * Collects timing events in a static TraceLog and, depending on the level set by init, appends
 * them to a dated performance log or writes text to a result file on external storage. Every trace
 * alias feeds the same list. outputTimeListLog drains that list by swapping in a fresh TraceLog,
 * while output works apart from the list. Until init is called the level is 0, so neither file is
 * written.
 */
package com.draratro.csx.sagent.util.log;

import android.os.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.util.common.EventKind;
import com.draratro.csx.sagent.util.common.TraceLog;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class LogFileWriter {
    /**
     * Gates the file output: a level above 0 enables outputTimeListLog, and a level of 2 or more
     * also enables output.
     */
    private static int logLevel;
    private static final Logger logger = LoggerFactory.getLogger(LogFileWriter.class);
    private static TraceLog timeList = new TraceLog();

    private LogFileWriter() {
    }

    public static void trace(EventKind event) {
        timeList.add(event);
    }

    /** Same as {@link #trace(EventKind)}. */
    public static void write(EventKind event) {
        trace(event);
    }

    /** Same as {@link #trace(EventKind)}. */
    public static void recordEvent(EventKind event) {
        trace(event);
    }

    /** Same as {@link #trace(EventKind)}. */
    public static void recordTime(EventKind event) {
        trace(event);
    }

    /** Same as {@link #trace(EventKind)}. */
    public static void closeQuietly(EventKind event) {
        trace(event);
    }

    /**
     * Used by output for each stream in its finally block; a close failure is printed and
     * swallowed so the remaining closes still run.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void init(int level) {
        logLevel = level;
    }

    public static String getTimeListText() {
        return timeList.format(true).toString();
    }

    public static void outputTimeListLog() {
        // At level 0 or below the collected events are discarded without touching storage, so they
        // do not pile up across calls.
        if (logLevel <= 0) {
            resetTimeList();
            return;
        }
        StringBuilder timeListSB = timeList.buildLog();
        File external = Environment.getExternalStorageDirectory();
        // When external storage is missing or not writable nothing is written, but the list is
        // still reset below.
        if (external.exists() && external.canWrite()) {
            // The file name carries the current day as _yyyyMMdd and the stream is opened in
            // append mode, so each call adds one entry to that day's file.
            String path = external.getAbsolutePath() + "/performanceLog" + new SimpleDateFormat("_yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime()) + ".log";
            BufferedWriter bw = null;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path, true);
                OutputStreamWriter w = new OutputStreamWriter(fos, "UTF-8");
                bw = new BufferedWriter(w);
                // Each entry starts on a new line with an HH:mm:ss:SSS| time prefix, followed by
                // the built log text.
                bw.newLine();
                String str = new SimpleDateFormat("HH:mm:ss:SSS|", Locale.getDefault()).format(Calendar.getInstance().getTime());
                bw.write(str);
                bw.write(timeListSB.toString());
                bw.close();
            } catch (IOException e2) {
                logger.error("Cannot write log");
                throw new RuntimeException(e2);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e3) {
                        logger.error("Cannot write log");
                        throw new RuntimeException(e3);
                    }
                }
                if (bw != null) {
                    try {
                        bw.close();
                    } catch (IOException e4) {
                        logger.error("Cannot write log");
                        throw new RuntimeException(e4);
                    }
                }
            }
        }
        resetTimeList();
    }

    private static void resetTimeList() {
        timeList = new TraceLog();
    }

    // Writes the text to test_result.txt on external storage when the log level is 2 or higher.
    public static void output(String text) {
        BufferedWriter bw = null;
        FileOutputStream fos = null;
        OutputStreamWriter w = null;
        if (logLevel < 2) {
            return;
        }
        File dir = Environment.getExternalStorageDirectory();
        String path = dir + "/test_result.txt";
        File file = new File(path);
        file.getParentFile().mkdir();
        try {
            // The stream is opened without append, so each call replaces the previous contents of
            // test_result.txt.
            fos = new FileOutputStream(file);
            w = new OutputStreamWriter(fos, "UTF-8");
            bw = new BufferedWriter(w);
            bw.write(text);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
            closeQuietly(w);
            closeQuietly(bw);
        }
    }
}
