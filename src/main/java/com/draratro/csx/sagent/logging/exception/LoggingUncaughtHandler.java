package com.draratro.csx.sagent.logging.exception;

import com.draratro.csx.sagent.fw.util.Checks;

/**
 * {@link Thread.UncaughtExceptionHandler}, which have basic logging functions.
 */
public abstract class LoggingUncaughtHandler implements Thread.UncaughtExceptionHandler {

    private final ExceptionLogger mLogger;

    /**
     * Create a uncaught handler over the given logger.
     *
     * @param logger The logger have to be non-null.
     */
    public LoggingUncaughtHandler(ExceptionLogger logger) {
        // The logger is required; a null handler would fail only later, during a crash.
        Checks.requireNonNull(logger, "logger");
        this.mLogger = logger;
    }

    /**
     * Notify uncaught event after logging.
     * This method is always invoked after logging regardless of exceptions occured in logging.
     *
     * {@inheritDoc}
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Logging comes first. If it throws, onUncaught still runs and that exception then
        // propagates, unless onUncaught throws and replaces it.
        try {
            mLogger.logException(thread, throwable);
        } finally {
            onUncaught(thread, throwable);
        }
    }

    /**
     * Notify a uncaught exceptions.
     *
     * @param thread The thread on which the exception occurred.
     * @param throwable The uncaught exception.
     */
    protected abstract void onUncaught(Thread thread, Throwable throwable);
}
