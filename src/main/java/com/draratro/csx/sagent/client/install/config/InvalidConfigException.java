package com.draratro.csx.sagent.client.install.config;

/**
 * Cause-less subtype for a fetch timeout, so any ConfigException catch also handles it.
 */
@SuppressWarnings("serial")
public final class InvalidConfigException extends ConfigException {
    public InvalidConfigException() {
    }
}
