package com.draratro.csx.sagent.client.logger.config.impl;

import com.draratro.csx.sagent.client.logger.config.SAgentLoggerConfig;

/**
 * Configuration used when no SAgentLoggerConfigImpl can be loaded: one tag for every logger.
 */
public class SAgentLoggerConfigDefault implements SAgentLoggerConfig {

    private static final String DEFAULT_TAG = "sagent";

    @Override
    public String getTag(final String className) {
        return DEFAULT_TAG;
    }
}
