package com.draratro.csx.sagent.client.install.config;

/**
 * Exception wrapping a failure of fetching the configuration
 */
@SuppressWarnings("serial")
public final class ConfigWrapperException extends ConfigException {
	/**
	 * Carries range-not-supported and download-timeout fetch failures, keeping the original cause.
	 */
	public ConfigWrapperException(Throwable e) {
		super(e);
	}
}
