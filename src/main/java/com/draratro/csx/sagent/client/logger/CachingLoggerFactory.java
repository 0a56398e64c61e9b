/*
 * Builds SLF4J loggers that prefix messages with the requested logger name, and keeps one
 * PrefixedLogger per name in a concurrent map. The constructor loads a tag configuration once, by
 * reflection. It falls back to SAgentLoggerConfigDefault when that class is missing, cannot be
 * instantiated or is not a SAgentLoggerConfig. getLogger asks this configuration for each name's
 * tag and returns the cached logger for that name when one exists.
 */
package com.draratro.csx.sagent.client.logger;

import com.draratro.csx.sagent.client.logger.config.SAgentLoggerConfig;
import com.draratro.csx.sagent.client.logger.config.impl.SAgentLoggerConfigDefault;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * クラス名をプリフィックスに指定した {@link PrefixedLogger} を生成するロガーファクトリの実装クラスです。
 */
public class CachingLoggerFactory implements ILoggerFactory {

    /**
     * ロガーキャッシュ
     */
    private final ConcurrentMap<String, PrefixedLogger> loggers;

    /**
     * Chooses the Android tag for each logger name; it is set once in the constructor and read by
     * every getLogger call.
     */
    private final SAgentLoggerConfig config;

    /**
     * クラス名をプリフィックスに指定した {@link PrefixedLogger} を生成するロガーファクトリを生成します。
     */
    public CachingLoggerFactory() {
        loggers = new ConcurrentHashMap<String, PrefixedLogger>();
        config = loadConfig("com.draratro.csx.sagent.client.logger.config.impl.SAgentLoggerConfigImpl");
    }

    /**
     * 設定クラスを読み込みます。
     *
     * @param className 設定クラスのクラス名
     * @return {@link SAgentLoggerConfig} 実装クラス
     */
    private static SAgentLoggerConfig loadConfig(final String className) {

        // A null class loader, as for a bootstrap-loaded class, stops construction with an
        // unchecked exception instead of reaching the default configuration.
        final ClassLoader classLoader = CachingLoggerFactory.class.getClassLoader();
        if (classLoader == null) {
            throw new RuntimeException();
        }

        try {
            // Initializes the named class and calls its no-argument constructor; an instance of
            // any other type falls through to the default configuration below.
            final Object instance = Class.forName(className, true, classLoader).newInstance();
            if (instance instanceof SAgentLoggerConfig) {
                return (SAgentLoggerConfig) instance;
            }
        } catch (final ClassNotFoundException e) {
            // ignore
        } catch (final InstantiationException e) {
            // ignore
        } catch (final IllegalAccessException e) {
            // ignore
        }

        // 読み込めない場合は既定の設定を返却する
        return new SAgentLoggerConfigDefault();
    }

    @Override
    public final Logger getLogger(final String name) {

        // The tag is computed on every call, even when a cached logger is returned, so a cached
        // logger keeps the tag it was first created with.
        final String tag = config.getTag(name);

        PrefixedLogger logger = loggers.get(name);
        if (logger == null) {
            final PrefixedLogger newInstance = new PrefixedLogger(tag, name);
            // putIfAbsent settles races: when two threads build a logger for the same name, only
            // the first stored instance is kept and returned to both, and the other new instance
            // is dropped.
            logger = loggers.putIfAbsent(name, newInstance);
            if (logger == null) {
                logger = newInstance;
            }
        }

        return logger;
    }
}
