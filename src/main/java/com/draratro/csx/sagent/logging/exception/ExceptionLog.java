package com.draratro.csx.sagent.logging.exception;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.fw.base.IdentityObject;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.TimeZone;

/**
 * Represents an exception log with some meta data.
 */
public class ExceptionLog extends IdentityObject implements SAgentSerializable {

    /** Determined from {@link TimeZone#getDefault()}. */
    private final String mTimeZone;

    /** Determined from {@link System#currentTimeMillis()}. */
    private final String mTimeMillis;

    /** Retrieved from {@link Thread#getName()} */
    private final String mThreadName;

    /** Retrieved from {@link Throwable#getMessage()} */
    private final String mMessage;

    /** Represents a class name of the source throwable. */
    private final String mExceptionName;

    /** Represents the stacktrace of the source throwable. */
    private final String mTrace;

    /** Represents the log of the cause of the source throwable, if exists. */
    private final ExceptionLog mCause;

    /**
     * Constructs a exception meta data from the give Throwable.
     *
     * @param mThread The thread on which the exception occurred.
     * @param mThrowable An exception occurs.
     */
    public ExceptionLog(final Thread mThread, final Throwable mThrowable) {

        // Both arguments are checked before any field is set, so a null fails here and never
        // yields a half-filled log.
        Preconditions.checkNotNull(mThread);
        Preconditions.checkNotNull(mThrowable);

        // The zone id and the capture time in milliseconds are kept as strings so a reader can
        // rebuild the local time of capture.
        mTimeZone = TimeZone.getDefault().getID();
        mTimeMillis = String.valueOf(System.currentTimeMillis());
        mThreadName = mThread.getName();
        mMessage = mThrowable.getMessage();
        mExceptionName = mThrowable.getClass().getName();
        // The printed trace already includes the "Caused by" sections, so each nested log repeats
        // the traces of its own causes.
        mTrace = getStackTrace(mThrowable);

        // Each cause becomes its own nested log with the same thread, so a chain of three
        // throwables gives three logs nested two deep.
        if (mThrowable.getCause() != null) {
            mCause = new ExceptionLog(mThread, mThrowable.getCause());
        } else {
            mCause = null;
        }
    }

    /**
     * Constructs a exception meta data from the give Throwable.
     *
     * @param throwable An exception occurs.
     */
    public ExceptionLog(final Throwable throwable) {
        // Records the calling thread, so call this from the thread where the throwable was caught.
        this(Thread.currentThread(), throwable);
    }

    /**
     * Retrieve a stacktrace of throwable.
     *
     * @param throwable The throwable you want to get a stacktrace.
     * @return The stacktrace of the source throwable.
     */
    private static String getStackTrace(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter writer = new PrintWriter(sw);
        // The printed text goes straight into the string writer, and its contents become the
        // returned trace.
        throwable.printStackTrace(writer);
        return sw.toString();
    }

    public ExceptionLog getCause() {
        return mCause;
    }

    public String getExceptionName() {
        return mExceptionName;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getThreadName() {
        return mThreadName;
    }

    /** @return The time in milliseconds. */
    public String getTimeMillis() {
        return mTimeMillis;
    }

    /** @return The time zone id. */
    public String getTimeZone() {
        return mTimeZone;
    }

    /** @return The stacktraces of source throwables. */
    public String getTrace() {
        return mTrace;
    }
}
