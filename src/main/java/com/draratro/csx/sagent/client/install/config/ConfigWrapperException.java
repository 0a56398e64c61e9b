package com.draratro.csx.sagent.client.install.config;

/**
 * Exception wrapping a failure of fetching the configuration
 */
@SuppressWarnings("serial")
public final class ConfigWrapperException extends ConfigException {
	/**
	 * Carries the range-not-supported (no network) fetch failure, keeping the original cause.
	 */
	public ConfigWrapperException(Throwable e) {
		super(e);
	}
}
