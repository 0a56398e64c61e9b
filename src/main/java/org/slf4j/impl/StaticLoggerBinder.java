package org.slf4j.impl;

import com.draratro.csx.sagent.client.logger.CachingLoggerFactory;

import org.slf4j.ILoggerFactory;
import org.slf4j.spi.LoggerFactoryBinder;

/**
 * slf4j 1.7 binding: LoggerFactory.getLogger hands out the app's own {@link CachingLoggerFactory}
 * loggers.
 */
public final class StaticLoggerBinder implements LoggerFactoryBinder {
    private static final StaticLoggerBinder SINGLETON = new StaticLoggerBinder();

    /** The slf4j API version this binding is compiled against. */
    public static String REQUESTED_API_VERSION = "1.6.99";

    private final ILoggerFactory mLoggerFactory = new CachingLoggerFactory();

    private StaticLoggerBinder() {
    }

    public static StaticLoggerBinder getSingleton() {
        return SINGLETON;
    }

    @Override
    public ILoggerFactory getLoggerFactory() {
        return mLoggerFactory;
    }

    @Override
    public String getLoggerFactoryClassStr() {
        return CachingLoggerFactory.class.getName();
    }
}
