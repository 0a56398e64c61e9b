/*
 * Bridges synchronous ReverseInvokerHelper queries to a remote IClientManagerServiceCallback. Each
 * query builds a fresh single-thread executor, submits one of the small Callable classes that read
 * mCallback, blocks on get() with no time limit, and converts the returned parcelable into its
 * plain type. A failure inside the callback comes back as null rather than an exception, while an
 * interrupt of the waiting thread propagates to the caller. getDeviceInfo needs no remote call and
 * returns the config given at construction.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.BatteryStatusParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.aidl.MusicInfoParcelable;
import com.draratro.csx.sagent.client.aidl.SmartAlarmSetResultParcelable;
import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerHelper;
import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;
import com.draratro.csx.sagent.util.result.ResultCode;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ClientManagerReverseInvoker implements ReverseInvokerHelper {

    private final String mSessionName;

    /**
     * Package-visible so the Callable classes can reach it through their owner reference.
     */
    final IClientManagerServiceCallback mCallback;

    private final SAgentConfig mConfig;

    public ClientManagerReverseInvoker(String sessionName,
            SAgentConfig config, IClientManagerServiceCallback callback) {
        mSessionName = sessionName;
        mConfig = config;
        mCallback = callback;
    }

    @Override
    public ResultCode getSnapshot(long timeout)
            throws InterruptedException {
        // A new executor per call means no thread is shared between queries; shutdownNow in
        // finally discards it even when get() is interrupted.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // The timeout argument is forwarded as the Callable's time value; a null parcelable
            // from the callback yields a null ResultCode.
            SmartAlarmSetResultParcelable result =
                    (SmartAlarmSetResultParcelable) executor.submit(new SmartAlarmSetCall(this, timeout)).get();
            return (result == null ? null : result.getSmartAlarmSetResult());
        } catch (ExecutionException e) {
            // Exceptions thrown by the callback, including RemoteException, arrive wrapped here
            // and are reported to the caller only as a null result.
            return null;
        } finally {
            executor.shutdownNow();
        }
    }

    @Override
    public BatteryStatus getBatteryStatus() throws InterruptedException {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            BatteryStatusParcelable result = (BatteryStatusParcelable) executor.submit(new BatteryStatusCall(this)).get();
            return (result == null ? null : result.toBatteryStatus());
        } catch (ExecutionException e) {
            return null;
        } finally {
            executor.shutdownNow();
        }
    }

    @Override
    public MusicInfo getMusicInfo() throws InterruptedException {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            MusicInfoParcelable result = (MusicInfoParcelable) executor.submit(new MusicInfoCall(this)).get();
            return (result == null ? null : result.toMusicInfo());
        } catch (ExecutionException e) {
            return null;
        } finally {
            executor.shutdownNow();
        }
    }

    @Override
    public SAgentConfig getDeviceInfo() {
        return mConfig;
    }

}
