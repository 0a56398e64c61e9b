package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;

final class DialogOkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // OK reports a decline to the callback. With no callback set, it does nothing.
        if (dialog.callback != null) {
            dialog.callback.onDecline();
        }
    }

    final ReconfirmDialog dialog;

    DialogOkClickListener(ReconfirmDialog activity) {
        dialog = activity;
    }
}
