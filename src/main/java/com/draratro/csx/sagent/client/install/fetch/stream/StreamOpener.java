package com.draratro.csx.sagent.client.install.fetch.stream;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// /android_asset/ のファイルはAssetManager経由で開く必要あり
public abstract class StreamOpener {
    public static InputStream openStream(final Context context, final String path) throws IOException {
        String assetPath = null;
        if (path != null && path.startsWith("file:///android_asset/")) {
            assetPath = path.substring(22);
        }

        return assetPath != null ? context.getResources().getAssets().open(assetPath) : new FileInputStream(path);
    }
}
