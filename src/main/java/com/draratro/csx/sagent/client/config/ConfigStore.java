/*
 * Configuration map that counts as valid only when it holds every required storage and server key,
 * plus a helper that turns space-separated hex tokens into bytes.
 */
package com.draratro.csx.sagent.client.config;

import com.draratro.csx.sagent.util.config.ConfigMap;

public final class ConfigStore extends ConfigMap {

    /**
     * Keys that valid() demands; only their presence is checked, not their values.
     */
    private static final String[] REQUIRED_KEYS = {
        "SERVER_REGION",
        "BUCKET",
        "ACCESS_KEY",
        "SECRET_KEY",

        "NUANCE_SERVER_IP_EN_US",
        "NUANCE_SERVER_IP_EN_GB",
        "NUANCE_SERVER_IP_FR_FR",
        "NUANCE_SERVER_IP_ES_ES",
        "NUANCE_SERVER_IP_IT_IT",
        "NUANCE_SERVER_IP_DE_DE",
        "NUANCE_SERVER_IP_RU_RU",
        "NUANCE_SERVER_IP_JA_JP",
        "NUANCE_SERVER_IP_DEVELOPMENT",

        "NUANCE_SERVER_PORT_EN_US",
        "NUANCE_SERVER_PORT_EN_GB",
        "NUANCE_SERVER_PORT_FR_FR",
        "NUANCE_SERVER_PORT_ES_ES",
        "NUANCE_SERVER_PORT_IT_IT",
        "NUANCE_SERVER_PORT_DE_DE",
        "NUANCE_SERVER_PORT_RU_RU",
        "NUANCE_SERVER_PORT_JA_JP",
        "NUANCE_SERVER_PORT_DEVELOPMENT",

        "NUANCE_APP_ID",
        "NUANCE_APP_ID_DEVELOPMENT",
        "NUANCE_APP_KEY",
        "NUANCE_APP_KEY_DEVELOPMENT",
    };

    /**
     * Only tokens exactly four characters long, such as 0x1A, are parsed, from their last two hex
     * digits. The array keeps one slot per token, so skipped tokens leave zeros at its end.
     * Example: "0x1A 0x2B" gives {0x1A, 0x2B}.
     */
    public static byte[] hexToBytes(String s) {
        String[] vals = s.split(" ");
        byte[] ret = new byte[vals.length];

        int count = 0;
        for (String v : vals) {
            if (v.length() == 4) { // 0xNN
                ret[count] = (byte) Integer.parseInt(v.substring(2, 4), 16);
                count++;
            }
        }
        return ret;
    }

    @Override
    public final boolean valid() {
        // Stops at the first missing key, so the result is false if any one key is absent.
        for (final String key : REQUIRED_KEYS) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

}
