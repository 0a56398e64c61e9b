/*
 * Maps a logger name to an Android log tag. Names containing the Astro client package get
 * "sagent-astro", and all other names get "sagent-client"; CachingLoggerFactory loads this class
 * by its name through reflection.
 */
package com.draratro.csx.sagent.client.logger.config.impl;

/**
 * SAgent クライアント向けの Logger タグ設定クラスです。
 */
public class SAgentLoggerConfigImpl extends SAgentLoggerConfigDefault {

    /**
     * クライアントのデフォルトタグ文言です。
     */
    private static final String DEFAULT_TAG = "sagent-client";

    /**
     * Astro クライアントのクラスパッケージ先頭です。
     */
    private static final String CLIENT_ASTRO_PACKAGE_NAME = "com.draratro.csx.sagent.astro.client";

    /**
     * Astro クライアント用のタグです。
     */
    private static final String CLIENT_ASTRO_TAG = "sagent-astro";

    /**
     * デフォルトのコンストラクタ
     */
    public SAgentLoggerConfigImpl() {
    }

    @Override
    public String getTag(final String clientName) {

        // contains matches the package string anywhere in the name, not only at its start; a null
        // name throws here.
        if (clientName.contains(CLIENT_ASTRO_PACKAGE_NAME)) {
            return CLIENT_ASTRO_TAG;
        }

        return DEFAULT_TAG;
    }
}
