/*
 * Callable that fetches music info through the owner's callback on an executor thread; a
 * RemoteException reaches get() wrapped in an ExecutionException.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import java.util.concurrent.Callable;

final class MusicInfoCall implements Callable {
    final ClientManagerReverseInvoker mOwner;

    MusicInfoCall(ClientManagerReverseInvoker owner) {
        mOwner = owner;
    }

    @Override
    public final Object call() throws RemoteException {
        return mOwner.mCallback.getMusicInfo();
    }
}
