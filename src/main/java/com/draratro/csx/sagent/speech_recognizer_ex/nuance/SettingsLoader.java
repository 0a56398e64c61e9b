/*
 * Builds a fresh ConfigMap on each call: AssetLoader reads the Voice asset with an
 * EncryptedJsonConfigParser built from settingsKey and fills a new ConfigStore. CloudSpeechEngine
 * checks valid() on the result and refuses to start if that check fails.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance;

import com.draratro.csx.sagent.client.config.ConfigStore;
import com.draratro.csx.sagent.common.util.common.CommonBase;
import com.draratro.csx.sagent.util.config.AssetLoader;
import com.draratro.csx.sagent.util.config.ConfigMap;
import com.draratro.csx.sagent.util.config.EncryptedJsonConfigParser;

public final class SettingsLoader {

    // Placeholder for the settings decryption key
    private static final byte[] settingsKey = new byte[18];

    public static ConfigMap load(CommonBase commonBase) {
        EncryptedJsonConfigParser parser = new EncryptedJsonConfigParser(settingsKey);
        ConfigStore configStore = new ConfigStore();

        AssetLoader.load(commonBase, "Voice", parser, configStore);
        return configStore;
    }
}
