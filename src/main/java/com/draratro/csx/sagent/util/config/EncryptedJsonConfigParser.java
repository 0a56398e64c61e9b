package com.draratro.csx.sagent.util.config;

import java.io.InputStream;

/**
 * Parser of an encrypted JSON config asset (such as "Voice"), made with the asset's key.
 * <p>
 * The cipher of these assets is not part of this build, so nothing is decoded: the target map
 * is left as it is, and a config that needs the hidden values stays invalid.
 * </p>
 */
public final class EncryptedJsonConfigParser {
    private final byte[] mKey;

    public EncryptedJsonConfigParser(final byte[] key) {
        mKey = key;
    }

    /**
     * Would decrypt the stream and put its JSON members into the map; decodes nothing here.
     *
     * @param in the encrypted asset
     * @param into the map to fill
     */
    public void parse(final InputStream in, final ConfigMap into) {
    }
}
