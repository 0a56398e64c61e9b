package com.draratro.csx.sagent.client.service.lib.tts_data_install;

import android.content.Context;

import com.draratro.csx.sagent.client.config.task.InstallCheckerBase;

import java.io.File;

/**
 * Installs the ToshibaG2v3 Japanese voice data listed by the install config in the app's assets.
 */
public final class ToshibaG2v3DevelopmentAssetsDataInstallExecutor extends InstallCheckerBase {

    public ToshibaG2v3DevelopmentAssetsDataInstallExecutor(Context context, Context fallback) {
        super(context, fallback,
                "file:///android_asset/sagent-client-data-install-config",
                "toshiba-g2v3-ja",
                new File(context.getFilesDir(), "tts-data-ja").getPath(),
                new File(context.getFilesDir(), "tts-data-ja-download").getPath(),
                context.getCacheDir().getPath());
    }
}
