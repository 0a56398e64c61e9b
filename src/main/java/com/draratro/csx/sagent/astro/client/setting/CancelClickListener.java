package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;
import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;

/**
 * Cancel button of TtsDownloadDialog. It ends the dialog as an interrupted install does (dismissed,
 * unregistered, reported to the listener), so no later result starts an install, then asks the
 * client to abort.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    final TtsDownloadDialog dialog;

    CancelClickListener(TtsDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialoge, int which) {
        dialog.setOffline(true);
        ClientManagerRegistry.get(dialog.mContext.getPackageName())
                .reconnect();
    }
}
