/*
 * Hands one client log entry to the local logging service when run, so the logging call can be
 * scheduled on another thread.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker.LocalClientLoggingService;
import com.draratro.csx.sagent.logging.log.SAgentClientLog;

final class LoggingRunnable
    implements Runnable
{
    final LocalClientLoggingService loggingService;
    final SAgentClientLog log;

    LoggingRunnable(LocalClientLoggingService localclientloggingservice, SAgentClientLog sagentclientlog)
    {
        loggingService = localclientloggingservice;
        log = sagentclientlog;
    }

    @Override
    public final void run()
    {
        // Both references are fixed at construction, so each run logs the same entry again.
        loggingService.logging(log);
    }
}
