/*
 * Callable that passes the stored long to the owner callback's setSmartAlarm on an executor
 * thread; a RemoteException reaches get() wrapped in an ExecutionException.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import java.util.concurrent.Callable;

final class SmartAlarmSetCall implements Callable {
    final ClientManagerReverseInvoker mOwner;

    final long mTime;

    SmartAlarmSetCall(ClientManagerReverseInvoker owner, long time) {
        mOwner = owner;
        mTime = time;
    }

    @Override
    public final Object call() throws RemoteException {
        return mOwner.mCallback.setSmartAlarm(mTime);
    }
}
