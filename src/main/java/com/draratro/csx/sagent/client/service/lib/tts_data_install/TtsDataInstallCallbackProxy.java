package com.draratro.csx.sagent.client.service.lib.tts_data_install;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.DataInstallErrorParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallStateParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.config.task.ConfigTaskListener;
import com.draratro.csx.sagent.client.config.task.InstallCheckerBase;
import com.draratro.csx.sagent.client.d.install.error.InstallException;
import com.draratro.csx.sagent.client.d.install.state.InstallStatus;
import com.draratro.csx.sagent.client.d.session.ClientSession;
import com.draratro.csx.sagent.client.dialog.session.DialogManager;
import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.tts.data.exception.TtsDataInstallBusyException;
import com.draratro.csx.sagent.client.tts.data.status.TtsDataInstallState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs one service session's TTS voice-data commands on an install session and sends every install
 * event to the session's client callback, posted on the session handler. The install task is
 * shared by all sessions of one executor class, so each callback's leading boolean tells whether
 * the event belongs to this session's own request.
 */
public final class TtsDataInstallCallbackProxy implements DialogManager, ConfigTaskListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(TtsDataInstallCallbackProxy.class.getSimpleName());

    /**
     * One call on the client callback.
     */
    private interface CallbackCall {
        void call() throws RemoteException;
    }

    private final String mSessionName;

    private final IClientManagerServiceCallback mCallback;

    private final Handler mHandler;

    private final ClientSession mSession;

    /**
     * @param executorClass an InstallCheckerBase subclass with a public (Context, Context) constructor
     */
    @SuppressWarnings("unchecked")
    public TtsDataInstallCallbackProxy(Context appContext, Context context, String sessionName,
            IClientManagerServiceCallback callback, Handler handler, Class<?> executorClass) {
        mSessionName = sessionName;
        mCallback = callback;
        mHandler = handler;
        mSession = new ClientSession(appContext, context, sessionName,
                (Class<? extends InstallCheckerBase>) executorClass);
        mSession.setProgressListener(this);
    }

    @Override
    public TtsDataInstallState getInstallState() throws TtsDataInstallBusyException {
        try {
            return new TtsDataInstallState(mSession.getInstallStatus().state);
        } catch (InstallException e) {
            throw new TtsDataInstallBusyException(e);
        } catch (InterruptedException e) {
            throw new TtsDataInstallBusyException(e);
        }
    }

    /**
     * Starts a status check: verify also compares the installed files' hashes, and autoDownload
     * also reads the server's config to see whether newer data can be downloaded.
     */
    @Override
    public void setInstallOptions(boolean verify, boolean autoDownload) {
        mSession.runPrepare(verify, autoDownload);
    }

    /**
     * Downloads the archive and extracts it into the download directory.
     */
    @Override
    public void startInstall() {
        mSession.runDownload();
    }

    /**
     * Copies the downloaded data into the data directory.
     */
    @Override
    public void startUpdate() {
        mSession.runUpdate();
    }

    @Override
    public void startUninstall() {
        mSession.runRemove();
    }

    @Override
    public void abort() {
        mSession.abort();
    }

    @Override
    public void close() {
        mSession.close();
    }

    private void send(final String name, final CallbackCall call) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    call.call();
                } catch (RemoteException e) {
                    LOGGER.error("mCallback." + name + "() failed.", e);
                }
            }
        });
    }

    private boolean isOwn(String taskName) {
        return mSessionName.equals(taskName);
    }

    @Override
    public void onCheckStart(String taskName) {
        final boolean own = isOwn(taskName);
        send("onListeningChanged", () -> mCallback.onListeningChanged(own));
    }

    @Override
    public void onDownloaded(String taskName, final InstallStatus status) {
        final boolean own = isOwn(taskName);
        send("onDataInstallStateChanged",
                () -> mCallback.onDataInstallStateChanged(own, new DataInstallStateParcelable(status.state)));
    }

    @Override
    public void onCheckFailed(String taskName, final UpdateErrorCode errorCode) {
        final boolean own = isOwn(taskName);
        send("onDataCheckError", () -> mCallback.onDataCheckError(own, new DataInstallErrorParcelable(errorCode)));
    }

    @Override
    public void onCheckInterrupted(String taskName) {
        final boolean own = isOwn(taskName);
        send("onTimerChanged", () -> mCallback.onTimerChanged(own));
    }

    @Override
    public void onInstallStart(String taskName) {
        final boolean own = isOwn(taskName);
        send("onSpeakingChanged", () -> mCallback.onSpeakingChanged(own));
    }

    @Override
    public void onProgress(String taskName, final int percent) {
        final boolean own = isOwn(taskName);
        send("onDataInstallProgress", () -> mCallback.onDataInstallProgress(own, percent));
    }

    @Override
    public void onInstallSucceeded(String taskName) {
        final boolean own = isOwn(taskName);
        send("onMusicPlayingChanged", () -> mCallback.onMusicPlayingChanged(own));
    }

    @Override
    public void onInstallFailed(String taskName, final UpdateErrorCode errorCode) {
        final boolean own = isOwn(taskName);
        send("onDataInstallError", () -> mCallback.onDataInstallError(own, new DataInstallErrorParcelable(errorCode)));
    }

    @Override
    public void onInstallInterrupted(String taskName) {
        final boolean own = isOwn(taskName);
        send("onAlarmChanged", () -> mCallback.onAlarmChanged(own));
    }

    @Override
    public void onUpdateStart(String taskName) {
        final boolean own = isOwn(taskName);
        send("onThinkingChanged", () -> mCallback.onThinkingChanged(own));
    }

    @Override
    public void onUpdateSucceeded(String taskName) {
        final boolean own = isOwn(taskName);
        send("onNetworkAvailabilityChanged", () -> mCallback.onNetworkAvailabilityChanged(own));
    }

    @Override
    public void onUpdateFailed(String taskName, final UpdateErrorCode errorCode) {
        final boolean own = isOwn(taskName);
        send("onDataUpdateError", () -> mCallback.onDataUpdateError(own, new DataInstallErrorParcelable(errorCode)));
    }

    @Override
    public void onUpdateInterrupted(String taskName) {
        final boolean own = isOwn(taskName);
        send("onPhoneCallChanged", () -> mCallback.onPhoneCallChanged(own));
    }

    @Override
    public void onRemoveStart(String taskName) {
        final boolean own = isOwn(taskName);
        send("onScreenLockChanged", () -> mCallback.onScreenLockChanged(own));
    }

    @Override
    public void onRemoveSucceeded(String taskName) {
        final boolean own = isOwn(taskName);
        send("onMicMuteChanged", () -> mCallback.onMicMuteChanged(own));
    }

    @Override
    public void onRemoveFailed(String taskName, final UpdateErrorCode errorCode) {
        final boolean own = isOwn(taskName);
        send("onDataUninstallError", () -> mCallback.onDataUninstallError(own, new DataInstallErrorParcelable(errorCode)));
    }

    @Override
    public void onRemoveInterrupted(String taskName) {
        final boolean own = isOwn(taskName);
        send("onSpeakerMuteChanged", () -> mCallback.onSpeakerMuteChanged(own));
    }
}
