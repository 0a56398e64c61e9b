package com.draratro.csx.sagent.logging.exception;

/**
 * Logs each uncaught exception, then hands it to an optional delegate handler.
 */
public final class ChainedUncaughtHandler extends LoggingUncaughtHandler {

    private final Thread.UncaughtExceptionHandler mDelegate;

    /**
     * Create a chained handler over another handler with related logger.
     *
     * @param logger A logger used in this handler.
     * @param delegate A delegation target, nullable.
     */
    public ChainedUncaughtHandler(ExceptionLogger logger, Thread.UncaughtExceptionHandler delegate) {
        super(logger);
        this.mDelegate = delegate;
    }

    @Override
    protected final void onUncaught(Thread thread, Throwable throwable) {
        // With no delegate, the exception is only logged and no other handler sees it.
        if (mDelegate != null) {
            mDelegate.uncaughtException(thread, throwable);
        }
    }
}
