package com.draratro.csx.sagent.logging.log;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.logging.exception.ExceptionLog;

public class SAgentClientErrorReport extends SAgentClientLog{
    private final ExceptionLog mExceptionLog;

    /** Creates a report without an exception log. */
    public SAgentClientErrorReport() {
        // Reports built this way have a null exception log, which getValues allows for.
        mExceptionLog = null;
    }

    /**
     * Generate a error report with the given exception log.
     *
     * @param exceptionLog The log of an exception that occurred.
     */
    public SAgentClientErrorReport(ExceptionLog exceptionLog) {
        super();
        // This constructor never accepts a null log, unlike the no-argument one.
        Preconditions.checkNotNull(exceptionLog);
        mExceptionLog = exceptionLog;
    }

    /**
     * Gets exception log.
     *
     * @return The exception log.
     */
    public ExceptionLog getExceptionLog() {
        return mExceptionLog;
    }

    /** {@inheritDoc} */
    @Override
    public String[] getValues() {
        // The array always has two entries; an empty string takes the place of a missing exception
        // log.
        return new String[] {
                getUserId(),
                mExceptionLog == null ? "" : mExceptionLog.toString()
        };
    }
}
