package com.draratro.csx.sagent.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads {@link SAgentConfig} from the asset "sagent_config.properties" (java.util.Properties
 * format, UTF-8).
 */
public final class SAgentConfigLoader {
    static final String ASSET_NAME = "sagent_config.properties";

    private SAgentConfigLoader() {
    }

    /**
     * @throws IllegalStateException when the asset cannot be read
     */
    public static SAgentConfig load(final Context context) {
        final Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(ASSET_NAME);
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + ASSET_NAME, e);
        }
        final SAgentConfig config = new SAgentConfig();
        for (final String key : properties.stringPropertyNames()) {
            config.put(key, properties.getProperty(key));
        }
        return config;
    }
}
