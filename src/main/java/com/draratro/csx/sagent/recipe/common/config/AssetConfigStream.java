/*
 * Stream source that opens a named file from the app's assets through the given Context. Each
 * openStream call opens a new stream, which the caller must close.
 */
package com.draratro.csx.sagent.recipe.common.config;

import android.content.Context;

import com.draratro.csx.sagent.fw.base.StreamSource;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.io.IOException;
import java.io.InputStream;

    final class AssetConfigStream extends StreamSource {
        final Context context;

        final String assetName;

        /**
         * The owner argument is not stored.
         */
        AssetConfigStream(ComponentConfigLoader owner, Context context, String assetName) {
            this.context = context;
            this.assetName = assetName;
        }

        @Override
        public InputStream openStream() {
            try {
                return context.getResources().getAssets().open(assetName);
            } catch (IOException e) {
                // An IOException from the asset manager becomes an SAgentException with
                // COMPONENT_CONFIG_RESOURCE_NOT_FOUND and the message "no assets/" followed by the
                // name.
                throw new SAgentException(SAgentErrorCode.COMPONENT_CONFIG_RESOURCE_NOT_FOUND, "no assets/" + assetName);
            }
        }
    }
