package com.draratro.csx.sagent.client.service.lib.tts_data_install;

import android.content.Context;

import com.draratro.csx.sagent.client.config.task.InstallCheckerBase;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import java.io.File;

/**
 * Installs the ToshibaG2v3 Japanese voice data listed by the install config at the TTS data URI
 * (debug preference tts_data_uri_key, set by the service from its config). The data goes to
 * files/tts-data-ja, where the Toshiba engine reads it.
 */
public final class ToshibaG2v3ProductDataInstallExecutor extends InstallCheckerBase {

    public ToshibaG2v3ProductDataInstallExecutor(Context context, Context fallback) {
        super(context, fallback,
                PreferenceManager2.getInstance().<DebugPreference>getPreference(DebugPreference.class)
                        .getStringValue(DebugPreference.TTS_DATA_URL_KEY),
                "toshiba-g2v3-ja",
                new File(context.getFilesDir(), "tts-data-ja").getPath(),
                new File(context.getFilesDir(), "tts-data-ja-download").getPath(),
                context.getCacheDir().getPath());
    }
}
