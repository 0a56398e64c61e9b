package com.draratro.csx.sagent.logging.exception;

/**
 * Records an exception thrown on a thread.
 */
public interface ExceptionLogger {
    void logException(Thread thread, Throwable throwable);
}
