/*
 * Key listener that swallows the back key for a dialog, so back presses never close it; any other
 * key falls through to default handling.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    final ReconfirmDialog owner;

    BackKeyListener(ReconfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // consume the back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // True marks the event handled, for both key down and key up.
            return true;
        }
        return false;
    }
}
