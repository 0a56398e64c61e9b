package com.draratro.csx.sagent.logging.exception;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.google.common.io.Closeables;
import com.google.common.io.Files;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeWrapperException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.logging.log.SAgentClientErrorReport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The object for handling uncaught exceptions, storing them.
 */
public class ErrorReportStore implements ExceptionLogger {

    /** Logger for this class. */
    final private transient Logger mLogger = LoggerFactory.getLogger(ErrorReportStore.class);

    /** The directory, which exception logs are stored in. */
    private final File mReportDir;

    /** A unique user identification. */
    private final String mUserId;

    /** Indicates the developer mode flag. */
    private final boolean mIsDeveloper;

    /**
     * Accepts uncaught exceptions from every threads, generates {@link ExceptionLog}
     * directly from them, records them in the error report (files).
     *
     * @param reportDir The directory, which exception logs are stored in.
     * @param userId A unique user identification.
     * @param isDeveloper Developer mode flag.
     */
    public ErrorReportStore(final File reportDir, final String userId, final boolean isDeveloper) {
        // Both the directory and the user id are required; the developer flag is a primitive and
        // has no null case.
        mReportDir = Preconditions.checkNotNull(reportDir);
        mUserId = Preconditions.checkNotNull(userId);
        mIsDeveloper = isDeveloper;
    }

    /**
     * Reads a {@link SAgentClientErrorReport} object from the given file,
     * and deletes it immediately.
     *
     * @param reportFile file which the report is stored.
     * @return An error report, or {@code null} if failed.
     */
    private SAgentClientErrorReport readReport(final File reportFile) {

        // Always returns at most once per file: the file is deleted whether parsing succeeded,
        // failed or gave null, so unreadable reports are dropped rather than retried.
        SAgentClientErrorReport report = null;
        try {
            report = parseReport(reportFile);

        } catch (IOException e) {
            // Fall through.
        }

        // The result of the delete is ignored; a file that cannot be deleted is read again on the
        // next call.
        reportFile.delete();

        return report;
    }

    /**
     * Reads an error report from a given file.
     *
     * @param file the file which the report is stored.
     * @return An error report, or {@code null} if it can't be deserialized.
     */
    private static SAgentClientErrorReport parseReport(final File file) throws IOException {
        // Must use the same format as logException writes, or stored reports can no longer be
        // parsed.
        CharacterBasedSerializer serializer = (CharacterBasedSerializer) Serializers
                .newSerializer(SerializationFormat.SIMPLEJSON_1);
        BufferedReader reader = null;
        SAgentClientErrorReport result = null;
        // Close errors are only swallowed when reading has failed.
        boolean threw = true;
        try {
            // A missing file throws here with the reader still null, which the close in the
            // finally block accepts.
            reader = Files.newReader(file, Charsets.UTF_8);
            result = serializer.read(reader, SAgentClientErrorReport.class);
            threw = false;

        } catch (SerializeWrapperException e) {
            // The finally block still closes the reader before this return; threw stays true, so a
            // close error here is swallowed.
            return null;

        } finally {
            Closeables.close(reader, threw);

        }

        return result;
    }

    /**
     * Generates an ExceptionLog from a given exception,
     * serializes it, and stores it to default directory.
     *
     * {@inheritDoc}
     */
    @Override
    public final void logException(final Thread thread, final Throwable throwable) {
        // Built outside the try, so only IOException is swallowed; a null thread or throwable
        // still propagates from here.
        ExceptionLog exceptionLog = new ExceptionLog(thread, throwable);
        final SAgentClientErrorReport report = new SAgentClientErrorReport(exceptionLog);
        report.setIsDeveloper(mIsDeveloper);
        report.setUserId(mUserId);

        // The file name is the thread name followed by the capture millis with no separator, for
        // example "main1700000000000"; two reports from one thread in the same millisecond share a
        // file. The result of mkdirs is ignored, and a directory that cannot be created makes the
        // writer open fail, which is caught below.
        try {
            // Ensures a directory is created. (If not exists)
            mReportDir.mkdirs();

            // Open target report file.
            File exceptionLogFile = new File(mReportDir, report.getExceptionLog().getThreadName()
                    + report.getExceptionLog().getTimeMillis());

            // Initialize serializer.
            CharacterBasedSerializer serializer = (CharacterBasedSerializer) Serializers
                    .newSerializer(SerializationFormat.SIMPLEJSON_1);
            BufferedWriter writer = null;
            // Close errors are only swallowed when writing has failed.
            boolean threw = true;

            try {
                // Serialize
                writer = Files.newWriter(exceptionLogFile, Charsets.UTF_8);
                // Opening the writer truncates any existing file of the same name.
                serializer.write(report, writer);
                threw = false;

            } finally {
                // With threw still true a close error is swallowed so the write failure
                // propagates; otherwise it propagates itself.
                Closeables.close(writer, threw);
            }

        } catch (IOException e) {
            // Fall through.

        }
    }

    /**
     * Reading is destructive: every file in the directory is parsed and deleted, and only parsable
     * reports are returned.
     */
    public final SAgentClientErrorReport[] getReports() {
        SAgentClientErrorReport[] ret;
        File[] reportFiles = mReportDir.listFiles();

        List<SAgentClientErrorReport> reports = new ArrayList<SAgentClientErrorReport>();
        // The directory is missing or not a directory, so an empty array is returned.
        if (reportFiles == null) {
            ret = new SAgentClientErrorReport[0];
        } else {
            // Read each file to get reports.
            for (File reportFile : reportFiles) {
                SAgentClientErrorReport report = readReport(reportFile);
                if (report != null) {
                    reports.add(report);
                }
            }

            // Set array to report.
            ret = reports.toArray(new SAgentClientErrorReport[reports.size()]);
        }
        return ret;
    }
}
