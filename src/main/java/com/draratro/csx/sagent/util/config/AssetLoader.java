package com.draratro.csx.sagent.util.config;

import com.draratro.csx.sagent.common.util.ContextHolder;
import com.draratro.csx.sagent.common.util.common.CommonBase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a config asset into a {@link ConfigMap}.
 */
public final class AssetLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(AssetLoader.class);

    private AssetLoader() {
    }

    /**
     * Parses the asset into the map. A missing or unreadable asset is logged and leaves the map
     * as it is; the caller sees that through {@link ConfigMap#valid()}.
     *
     * @param commonBase a ContextHolder
     * @param assetName name of the asset
     * @param parser parser of the asset's format
     * @param into the map to fill
     */
    public static void load(final CommonBase commonBase, final String assetName,
            final EncryptedJsonConfigParser parser, final ConfigMap into) {
        try (InputStream in = ContextHolder.getContext(commonBase).getAssets().open(assetName)) {
            parser.parse(in, into);
        } catch (IOException e) {
            LOGGER.error("cannot read assets/" + assetName, e);
        }
    }
}
