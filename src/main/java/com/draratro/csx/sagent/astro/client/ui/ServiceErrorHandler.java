package com.draratro.csx.sagent.astro.client.ui;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

/**
 * This handler will handle SAgentException with error code SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION.
 * When the exception is caught, SAgent activity will be finished.
 *
 */
final class ServiceErrorHandler
    implements Thread.UncaughtExceptionHandler
{

    ServiceErrorHandler(SAgentClientActivity paramSAgentClientActivity)
    {
        activity = paramSAgentClientActivity;
    }

    /**
     * It will be called when there is an uncaught exception and
     * it will finish the activity if cause of the exception is SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION.
     * @param thread - the thread which threw the uncaught exception
     * @param throwable - the uncaught exception
     */
    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        // Other throwables, including SAgentExceptions with other codes, go to the process default
        // handler as it stands when the crash happens.
        if((throwable instanceof SAgentException) && SAgentException.class.cast(throwable).getErrorCode() == SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION)
            activity.finish();
        else
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }

    final SAgentClientActivity activity;
}
