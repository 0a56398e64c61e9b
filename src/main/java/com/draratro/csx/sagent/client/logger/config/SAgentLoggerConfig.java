package com.draratro.csx.sagent.client.logger.config;

/**
 * Chooses the android.util.Log tag of a logger.
 */
public interface SAgentLoggerConfig {
    /**
     * @param className name the logger was asked for
     * @return the tag its records are written under
     */
    String getTag(String className);
}
