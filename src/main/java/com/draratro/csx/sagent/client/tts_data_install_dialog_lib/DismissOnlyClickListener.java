/*
 * Click handler that dismisses the owning dialog and reads its callback field. It needs no
 * controller, unlike the checked-dismiss listeners.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

final class DismissOnlyClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;

    DismissOnlyClickListener(TtsDataInstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        final DialogCallback callback = dialog.callback;
    }
}
