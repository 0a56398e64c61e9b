package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;

/**
 * Cancel button of TtsDownloadDialog. It only asks the client to reconnect and does not clear the
 * registered listener itself.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    final TtsDownloadDialog dialog;

    CancelClickListener(TtsDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialoge, int which) {
        ClientManagerRegistry.get(dialog.mContext.getPackageName())
                .reconnect();
    }
}
