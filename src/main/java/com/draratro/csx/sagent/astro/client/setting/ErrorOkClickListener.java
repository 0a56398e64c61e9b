/*
 * OK-button handler for the error dialog that ReInitDialogManager.showErrorDialog builds; pressing
 * it reports onDismiss to the manager's current result listener, which ends the flow.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;

final class ErrorOkClickListener implements DialogInterface.OnClickListener {

    final ReInitDialogManager dialogManager;


    ErrorOkClickListener(final ReInitDialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.dialogManager.callback.onDismiss();
    }
}
