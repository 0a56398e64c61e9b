package com.draratro.csx.sagent.client.service.lib.tts_data_install;

import android.content.Context;

import com.draratro.csx.sagent.client.config.task.InstallCheckerBase;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.util.preference.PreferenceManager2;

import java.io.File;

/**
 * Like the product executor, but installs the test archive ("toshiba-g2v3-ja-test") of the same
 * install config.
 */
public final class ToshibaG2v3TestDataInstallExecutor extends InstallCheckerBase {

    public ToshibaG2v3TestDataInstallExecutor(Context context, Context fallback) {
        super(context, fallback,
                PreferenceManager2.getInstance().<DebugPreference>getPreference(DebugPreference.class)
                        .getStringValue(DebugPreference.TTS_DATA_URL_KEY),
                "toshiba-g2v3-ja-test",
                new File(context.getFilesDir(), "tts-data-ja").getPath(),
                new File(context.getFilesDir(), "tts-data-ja-download").getPath(),
                context.getCacheDir().getPath());
    }
}
