/*
 * A Runnable that LocalClientLoggingService.logging posts for each log; it sends that log and
 * passes any exception, with the log, to sendLoggingUnexpectedError.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.logging.log.SAgentClientLog;

final class LoggingTask implements Runnable {
    final LocalClientLoggingService service;
    final SAgentClientLog log;

    LoggingTask(final LocalClientLoggingService service, final SAgentClientLog log) {
        this.service = service;
        this.log = log;
    }

    @Override
    public final void run() {
        try {
            service.loggingInternal(log);
        } catch (Exception ex) {
            service.sendLoggingUnexpectedError(log, ex);
        }
    }
}
