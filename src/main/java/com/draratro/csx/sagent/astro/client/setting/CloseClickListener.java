/*
 * Forwards a dialog button click to the owning ReconfirmDialog's callback as an acceptance.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {

    final ReconfirmDialog owner;

    CloseClickListener(ReconfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With no callback set, the click does nothing here.
        if (owner.callback != null) {
            owner.callback.onAccept();
        }
    }
}
