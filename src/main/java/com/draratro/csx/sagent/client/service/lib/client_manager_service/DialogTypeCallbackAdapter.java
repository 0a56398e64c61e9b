/*
 * Forwards dialog-type changes from DialogTypeResolver to the client as a parcelable. A failed
 * remote call is only logged, so the resolver never sees the failure.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.DialogTypeParcelable;
import com.draratro.csx.sagent.util.common.DialogType;

final class DialogTypeCallbackAdapter implements DialogTypeListener {
    final ClientSession session;

    DialogTypeCallbackAdapter(ClientSession clientSession) {
        this.session = clientSession;
    }

    @Override
    public final void onDialogTypeChanged(DialogType dialogType) {
        try {
            this.session.callback.onDialogTypeChanged(new DialogTypeParcelable(dialogType));
        } catch (RemoteException e) {
            ClientManagerService.LOGGER.error("mCallback.onDialogTypeChanged() failed.", e);
        }
    }
}
