package com.draratro.csx.sagent.logging.service;

import com.draratro.csx.sagent.fw.messaging.service.SAgentService;
import com.draratro.csx.sagent.logging.log.SAgentClientLog;

/**
 * Remote service of the core server that stores client logs and error reports.
 */
public interface ClientLoggingService extends SAgentService {
    void logging(SAgentClientLog log);
}
