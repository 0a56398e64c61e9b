/*
 * Checked exception that InstallConfigParser failures surface as, optionally wrapping a cause.
 */
package com.draratro.csx.sagent.client.install.config;

/**
 * Exception for InstallConfigParser
 */
@SuppressWarnings("serial")
public class ConfigException extends Exception {
	public ConfigException() {
		super();
	}

	public ConfigException(Throwable e) {
		super(e);
	}
}
