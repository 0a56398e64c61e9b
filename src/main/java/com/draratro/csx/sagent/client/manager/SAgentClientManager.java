package com.draratro.csx.sagent.client.manager;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.widget.Toast;

import com.draratro.csx.sagent.client.aidl.AvailableSpeechRecognizerEngineParcelable;
import com.draratro.csx.sagent.client.aidl.BatteryStatusParcelable;
import com.draratro.csx.sagent.client.aidl.BluetoothHeadsetStatesParcelable;
import com.draratro.csx.sagent.client.aidl.BooleanParcelable;
import com.draratro.csx.sagent.client.aidl.ClientAppInfoParcelable;
import com.draratro.csx.sagent.client.aidl.ComponentConfigParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallErrorParcelable;
import com.draratro.csx.sagent.client.aidl.DataInstallStateParcelable;
import com.draratro.csx.sagent.client.aidl.DeviceCapabilityParcelable;
import com.draratro.csx.sagent.client.aidl.DialogTypeParcelable;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback;
import com.draratro.csx.sagent.client.aidl.JsonParcelable;
import com.draratro.csx.sagent.client.aidl.LocaleParcelable;
import com.draratro.csx.sagent.client.aidl.MusicInfoParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentClientStateParcelable;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.aidl.ServiceInitParmParcelable;
import com.draratro.csx.sagent.client.aidl.SmartAlarmSetResultParcelable;
import com.draratro.csx.sagent.client.aidl.StartParamParcelable;
import com.draratro.csx.sagent.client.aidl.TemperatureUnitParcelable;
import com.draratro.csx.sagent.client.aidl.UiDocParcelable;
import com.draratro.csx.sagent.client.aidl.UpdateParamParcelable;
import com.draratro.csx.sagent.client.api.bluetooth.BluetoothHeadsetController;
import com.draratro.csx.sagent.client.api.bluetooth.BluetoothHeadsetStates;
import com.draratro.csx.sagent.client.api.device.DeviceCapability;
import com.draratro.csx.sagent.client.api.install.DataInstallError;
import com.draratro.csx.sagent.client.api.install.DataInstallState;
import com.draratro.csx.sagent.client.api.start.StartParam;
import com.draratro.csx.sagent.client.api.state.SAgentClientState;
import com.draratro.csx.sagent.common.util.MainThreadHandler;
import com.draratro.csx.sagent.common.util.ThreadChecker;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;
import com.draratro.csx.sagent.util.battery.BatteryStatus;
import com.draratro.csx.sagent.util.common.ClientAppConfig;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.CurrentTime;
import com.draratro.csx.sagent.util.common.DialogType;
import com.draratro.csx.sagent.util.common.LanguageSupport;
import com.draratro.csx.sagent.util.common.SAgentClientUpdate;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.common.TemperatureUnit;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemType;
import com.draratro.csx.sagent.util.component_config.ComponentConfigList;
import com.draratro.csx.sagent.util.mplayer.MusicInfo;
import com.draratro.csx.sagent.util.result.SmartAlarmSetResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client side of the client manager service. Outgoing calls check the connection, then pass
 * mSessionName to the service. Any reply other than NO_ERROR, including a null reply, becomes an
 * SAgentException, and a RemoteException becomes SERVICE_CONNECTION_EXCEPTION. Incoming
 * IClientManagerServiceCallback calls arrive on binder threads and are posted to the main thread
 * as tasks. The helper* methods are the exception: they answer in place.
 */
public final class SAgentClientManager extends IClientManagerServiceCallback.Stub implements ClientManager
{
    static final Logger LOGGER = LoggerFactory.getLogger(SAgentClientManager.class.getSimpleName());
    /**
     * Null means not connected. Every service call then throws SERVICE_CONNECTION_EXCEPTION,
     * except sendLog, which skips silently.
     */
    IClientManagerService mService;
    private ComponentConfigList mComponentConfigList;
    private ClientManagerHelper mHelper;
    ClientManagerListener mListener;
    ClientManagerEventListener mEventListener;
    BluetoothHeadsetController mHeadsetController;
    // True after cancel(); presentations received meanwhile are ignored.
    private boolean mIsCanceled;
    /**
     * Assigned in attach and sent with every service call to name this client's session.
     */
    String mSessionName;
    /**
     * bindService in attach and unbindService in detach must be given this same instance.
     */
    private final ServiceConnection mServiceConnection = new ClientManagerServiceConnection(this);
    final Context mContext;
    private final MainThreadHandler mMainThreadHandler;

    /**
     * Must be constructed on the main thread; checkMainThread enforces it.
     */
    public SAgentClientManager(Context mContext)
    {
        Logger logger = LOGGER;
        Long.valueOf(Thread.currentThread().getId());
        ThreadChecker.checkMainThread();
        this.mContext = mContext;
        mMainThreadHandler = new MainThreadHandler();
        Logger logger1 = LOGGER;
        Long.valueOf(Thread.currentThread().getId());
    }

    // Shows a toast when the service lacks a compatible ReverseInvoker for a recipe.
    private ClientAppInfo createClientAppInfo(InitParam initParam)
    {
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES. Only the version code, version name and
            // package name are used below.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 1);
            ComponentConfigParcelable parcelable = new ComponentConfigParcelable();
            // The service fills the passed parcelable and reports its status separately. A null
            // status reply counts as a lost connection. The list is read only after NO_ERROR.
            SAgentErrorCodeParcelable errorParcelable = mService.getComponentConfig(parcelable);
            SAgentErrorCode errorCode;
            if (errorParcelable != null) {
                errorCode = errorParcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            ComponentConfigList serviceConfigList = parcelable.getComponentConfigList();
            boolean compatible = true;
            // mComponentConfigList is only assigned in attach, so attach must come before
            // initialize.
            Iterator<ComponentConfigItem> iterator = mComponentConfigList.iterator();
            while (iterator.hasNext()) {
                ComponentConfigItem item = iterator.next();
                // Only recipe items whose ReverseInvoker version is neither null nor 0 need a
                // partner in the service list. Every other item passes.
                if (item.getType() == ComponentConfigItemType.RECIPE && item.getReverseInvokerVersion() != null
                        && item.getReverseInvokerVersion().intValue() != 0) {
                    boolean found = false;
                    Iterator<ComponentConfigItem> serviceIterator = serviceConfigList.iterator();
                    while (serviceIterator.hasNext()) {
                        ComponentConfigItem serviceItem = serviceIterator.next();
                        // A partner is a REVERSE_INVOKER item with the same id and an equal
                        // version, compared with equals. Example: a recipe A with version 2
                        // matches a service item A/2. It does not match A/3, or a RECIPE item A/2.
                        if (serviceItem.getType() == ComponentConfigItemType.REVERSE_INVOKER
                                && item.getId().equals(serviceItem.getId())
                                && item.getReverseInvokerVersion().equals(serviceItem.getReverseInvokerVersion())) {
                            found = true;
                            break;
                        }
                    }
                    // The first unmatched recipe ends the scan. A mismatch only leads to the
                    // toast, and initialization goes on with the same ClientAppInfo.
                    if (!found) {
                        Logger logger = LOGGER;
                        String message = "No compatible ReverseInvoker for " + item.toString();
                        compatible = false;
                        break;
                    }
                }
            }
            if (!compatible) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(mContext, "Please update sagent-client-manager-service.", 1).show();
            }
            // The service receives the client's own component config id, this package's version
            // data, and the locale, device and option fields of initParam.
            return new ClientAppInfo(packageInfo.versionCode, packageInfo.versionName, packageInfo.packageName,
                    "SerialId", initParam.mLocaleForUserSpeech, initParam.mLocaleForAgentSpeech, initParam.mLocaleForService,
                    initParam.mDeviceType, initParam.mBdAddress, initParam.mIsTimerAvailable, initParam.mIsPhoneAvailable,
                    initParam.mExtraInfo, initParam.mTemperatureUnit, mComponentConfigList.getComponentConfigId());
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up this app's own package maps to CLIENT_PACKAGE_NAME_GET_EXCEPTION.
            // A binder failure during the config query maps to SERVICE_CONNECTION_EXCEPTION.
            throw new SAgentException(SAgentErrorCode.CLIENT_PACKAGE_NAME_GET_EXCEPTION, e);
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    private void checkServiceConnected()
    {
        if (mService == null) {
            LOGGER.warn("Service did not connected. You can call ClientMangaer APIs after service connected.");
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
        }
    }

    /**
     * Like every callback below, this runs on a binder thread and only posts a task, so listener
     * code runs on the main thread.
     */
    @Override
    public final void onListeningChanged(boolean value)
    {
        mMainThreadHandler.post(new ListeningChangedTask(this, value));
    }

    @Override
    public final void onSpeakingChanged(boolean value)
    {
        mMainThreadHandler.post(new SpeakingChangedTask(this, value));
    }

    @Override
    public final void onThinkingChanged(boolean value)
    {
        mMainThreadHandler.post(new ThinkingChangedTask(this, value));
    }

    @Override
    public final void onNetworkAvailabilityChanged(boolean value)
    {
        mMainThreadHandler.post(new NetworkAvailabilityChangedTask(this, value));
    }

    @Override
    public final void onMusicPlayingChanged(boolean value)
    {
        mMainThreadHandler.post(new MusicPlayingChangedTask(this, value));
    }

    @Override
    public final void onTimerChanged(boolean value)
    {
        mMainThreadHandler.post(new TimerChangedTask(this, value));
    }

    @Override
    public final void onAlarmChanged(boolean value)
    {
        mMainThreadHandler.post(new AlarmChangedTask(this, value));
    }

    @Override
    public final void onPhoneCallChanged(boolean value)
    {
        mMainThreadHandler.post(new PhoneCallChangedTask(this, value));
    }

    @Override
    public final void onAudioLevelChanged(int level)
    {
        mMainThreadHandler.post(new AudioLevelChangedTask(this, level));
    }

    @Override
    public final void onScreenLockChanged(boolean value)
    {
        mMainThreadHandler.post(new ScreenLockChangedTask(this, value));
    }

    @Override
    public final void onMicMuteChanged(boolean value)
    {
        mMainThreadHandler.post(new MicMuteChangedTask(this, value));
    }

    @Override
    public final void onSpeakerMuteChanged(boolean value)
    {
        mMainThreadHandler.post(new SpeakerMuteChangedTask(this, value));
    }

    /**
     * Follows the common command pattern. It throws when not connected, and any reply other than
     * NO_ERROR, including null, becomes SAgentException.
     */
    @Override
    public final void setSpeechEnabled(boolean enabled)
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            Boolean.valueOf(enabled);
            checkServiceConnected();
            SAgentErrorCodeParcelable parcelable = mService.setSpeechEnabled(mSessionName, enabled);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void onRecognizedText(String text)
    {
        mMainThreadHandler.post(new RecognizedTextTask(this, text));
    }

    @Override
    public final void start(StartParam startParam)
    {
        try {
            Logger logger = LOGGER;
            Object[] logArgs = {Thread.currentThread().getId(), startParam.mStartType, startParam.mText, startParam.mOptions};
            checkServiceConnected();
            // Cleared before the remote call, because presentations for this request may arrive on
            // a binder thread before start returns. It stays cleared even if start then fails.
            mIsCanceled = false;
            SAgentErrorCodeParcelable parcelable = mService.start(mSessionName, new StartParamParcelable(startParam));
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void onBluetoothHeadsetStatesChanged(BluetoothHeadsetStatesParcelable parcelable)
    {
        // The parcelable is unpacked here on the binder thread; the task gets only the plain
        // value.
        BluetoothHeadsetStates states = parcelable.getBluetoothHeadsetStates();
        mMainThreadHandler.post(new BluetoothHeadsetStatesTask(this, states));
    }

    @Override
    public final void onDeviceCapabilityChanged(DeviceCapabilityParcelable parcelable)
    {
        DeviceCapability capability = parcelable.getDeviceCapability();
        mMainThreadHandler.post(new DeviceCapabilityTask(this, capability));
    }

    @Override
    public final void onDialogTypeChanged(DialogTypeParcelable parcelable)
    {
        DialogType dialogType = parcelable.getDialogType();
        mMainThreadHandler.post(new DialogTypeTask(this, dialogType));
    }

    @Override
    public final void onClientUpdate(JsonParcelable parcelable)
    {
        // The JSON payload is cast to the expected type. Any other type throws ClassCastException
        // on the binder thread before anything is posted.
        SAgentClientUpdate update = (SAgentClientUpdate) parcelable.getObject();
        mMainThreadHandler.post(new ClientUpdateTask(this, update));
    }

    @Override
    public final void onLocaleChanged(LocaleParcelable parcelable)
    {
        // Unlike the other callbacks, the parcelable itself is posted, and the task unpacks it.
        mMainThreadHandler.post(new LocaleChangedTask(this, parcelable));
    }

    @Override
    public final void onPresentations(PresentationListParcelable parcelable, boolean value)
    {
        // The canceled check runs on the binder thread when a batch arrives, not when its task
        // runs. A batch posted just before cancel() still reaches the listener.
        if (!mIsCanceled) {
            List<Presentation> list = parcelable.getPresentationList();
            mMainThreadHandler.post(new PresentationsTask(this, list, value));
        }
    }

    @Override
    public final void onClientStateChanged(SAgentClientStateParcelable parcelable)
    {
        SAgentClientState state = parcelable.getState();
        mMainThreadHandler.post(new ClientStateTask(this, state));
    }

    @Override
    public final void onError(SAgentErrorCodeParcelable parcelable)
    {
        // Errors reported by the service reach the listener later through a task, not as
        // exceptions.
        SAgentErrorCode errorCode = parcelable.getErrorCode();
        mMainThreadHandler.post(new ErrorTask(this, errorCode));
    }

    @Override
    public final void initialize(InitParam initParam)
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            checkServiceConnected();
            mIsCanceled = false;
            // May throw SAgentException, for example when the package lookup or the config query
            // fails. By then mIsCanceled has already been cleared.
            ClientAppInfo info = createClientAppInfo(initParam);
            ClientAppInfoParcelable infoParcelable = new ClientAppInfoParcelable(info);
            AvailableSpeechRecognizerEngineParcelable engineParcelable =
                    new AvailableSpeechRecognizerEngineParcelable(initParam.mAvailableSpeechRecognizerEngines);
            ServiceInitParmParcelable initParcelable = new ServiceInitParmParcelable(infoParcelable, engineParcelable);
            mService.initialize(mSessionName, initParcelable);
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void setEventListener(ClientManagerEventListener eventListener)
    {
        mEventListener = eventListener;
    }

    @Override
    public final void update(UpdateParam updateParam)
    {
        Logger logger = LOGGER;
        // The connection check sits outside the try, so a missing connection throws before any
        // parcelable is built.
        checkServiceConnected();
        try {
            UpdateParamParcelable parcelable = new UpdateParamParcelable();
            // Only fields that have values are copied. A null unit, or a null or empty map, leaves
            // the parcelable's defaults, so an empty map is never sent.
            if (updateParam.mTemperatureUnit != null) {
                parcelable.setTemperatureUnit(updateParam.mTemperatureUnit);
            }
            Map<String, String> map = updateParam.mExtraInfo;
            if (map != null && !map.isEmpty()) {
                parcelable.setExtraInfo(map);
            }
            mService.update(mSessionName, parcelable);
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void setHelper(ClientManagerHelper helper)
    {
        mHelper = helper;
    }

    @Override
    public final void sendLog(SAgentClientLoggingLog log)
    {
        Logger logger = LOGGER;
        // Without a connection the log is dropped without an exception, unlike the other calls.
        if (mService != null) {
            checkServiceConnected();
            JsonParcelable parcelable = new JsonParcelable(log);
            try {
                SAgentErrorCodeParcelable errorParcelable = mService.sendLog(mSessionName, parcelable);
                SAgentErrorCode errorCode;
                if (errorParcelable != null) {
                    errorCode = errorParcelable.getErrorCode();
                } else {
                    errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
                }
                if (errorCode != SAgentErrorCode.NO_ERROR) {
                    throw new SAgentException(errorCode);
                }
            } catch (RemoteException e) {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
            }
        }
    }

    @Override
    public final void attach(String mSessionName, ComponentConfigList componentConfigList, ClientManagerListener listener)
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            this.mSessionName = mSessionName;
            // These are stored before binding, so they stay set even if bindService fails and this
            // method throws.
            mComponentConfigList = componentConfigList;
            mListener = listener;
            // The action is the AIDL interface name, and the intent is limited to this app's own
            // package, so the service must live in the same package.
            Intent intent = new Intent(IClientManagerService.class.getName());
            intent.setPackage(mContext.getPackageName());
            // Flag 1 is Context.BIND_AUTO_CREATE. A false return means no binding was made and is
            // reported as a connection error.
            if (!mContext.bindService(intent, mServiceConnection, 1)) {
                throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
            }
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void onDataInstallError(boolean value, DataInstallErrorParcelable parcelable)
    {
        DataInstallError error = parcelable.getDataInstallError();
        mMainThreadHandler.post(new DataInstallErrorTask(this, value, error));
    }

    @Override
    public final void onDataInstallStateChanged(boolean value, DataInstallStateParcelable parcelable)
    {
        DataInstallState state = parcelable.getDataInstallState();
        mMainThreadHandler.post(new DataInstallStateTask(this, value, state));
    }

    @Override
    public final void sendText(String text)
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            checkServiceConnected();
            mIsCanceled = false;
            SAgentErrorCodeParcelable parcelable = mService.sendText(mSessionName, text, null);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void onLanguageSupport(JsonParcelable parcelable)
    {
        LanguageSupport languageSupport = (LanguageSupport) parcelable.getObject();
        mMainThreadHandler.post(new LanguageSupportTask(this, languageSupport));
    }

    @Override
    public final void sendUiDoc(UiDoc doc)
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            checkServiceConnected();
            // Like start and sendText, this clears the cancel flag, so later presentations are
            // delivered again.
            mIsCanceled = false;
            UiDocParcelable parcelable = new UiDocParcelable(doc);
            SAgentErrorCodeParcelable errorParcelable = mService.sendUiDoc(mSessionName, parcelable);
            SAgentErrorCode errorCode;
            if (errorParcelable != null) {
                errorCode = errorParcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void onDataInstallProgress(boolean value, int progress)
    {
        mMainThreadHandler.post(new DataInstallProgressTask(this, value, progress));
    }

    @Override
    public final void onDataUninstallError(boolean value, DataInstallErrorParcelable parcelable)
    {
        DataInstallError error = parcelable.getDataInstallError();
        mMainThreadHandler.post(new DataUninstallErrorTask(this, value, error));
    }

    @Override
    public final void setVolume(float volume)
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.setVolume(mSessionName, volume);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void onServiceNotice(JsonParcelable parcelable)
    {
        ServiceNotice notice = (ServiceNotice) parcelable.getObject();
        mMainThreadHandler.post(new ServiceNoticeTask(this, notice));
    }

    @Override
    public final void onDataUpdateError(boolean value, DataInstallErrorParcelable parcelable)
    {
        DataInstallError error = parcelable.getDataInstallError();
        mMainThreadHandler.post(new DataUpdateErrorTask(this, value, error));
    }

    @Override
    public final void onClientAppConfig(JsonParcelable parcelable)
    {
        ClientAppConfig config = (ClientAppConfig) parcelable.getObject();
        mMainThreadHandler.post(new ClientAppConfigTask(this, config));
    }

    @Override
    public final void onDataCheckError(boolean value, DataInstallErrorParcelable parcelable)
    {
        DataInstallError error = parcelable.getDataInstallError();
        mMainThreadHandler.post(new DataCheckErrorTask(this, value, error));
    }

    @Override
    public final void detach()
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            checkServiceConnected();
            mService.detach(mSessionName);
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            // Runs even when the remote detach fails or no service is connected. Only mListener is
            // cleared; mEventListener and mHelper stay set.
            mContext.unbindService(mServiceConnection);
            mListener = null;
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    /**
     * Called by the service and answered synchronously on the binder thread, not posted. Returns
     * null when no helper is set or the helper gives no result.
     */
    @Override
    public final SmartAlarmSetResultParcelable helperSetSmartAlarm(long time)
    {
        SmartAlarmSetResultParcelable parcelable = null;
        Logger logger = LOGGER;
        String message = "helperSetSmartAlarm(" + time + ")";
        if (mHelper != null) {
            SmartAlarmSetResult result = mHelper.setSmartAlarm(time);
            if (result != null) {
                parcelable = new SmartAlarmSetResultParcelable(result);
            }
        }
        return parcelable;
    }

    @Override
    public final void onServiceStatus(JsonParcelable parcelable)
    {
        ServiceStatus status = (ServiceStatus) parcelable.getObject();
        mMainThreadHandler.post(new ServiceStatusTask(this, status));
    }

    @Override
    public final void onSessionFinished()
    {
        mMainThreadHandler.post(new SessionFinishedTask(this));
    }

    @Override
    public final void onCurrentTime(JsonParcelable parcelable)
    {
        CurrentTime currentTime = (CurrentTime) parcelable.getObject();
        mMainThreadHandler.post(new CurrentTimeTask(this, currentTime));
    }

    @Override
    public final void onSpeechStarted()
    {
        mMainThreadHandler.post(new SpeechStartedTask(this));
    }

    @Override
    public final void onSpeechFinished()
    {
        mMainThreadHandler.post(new SpeechFinishedTask(this));
    }

    @Override
    public final void onRecognitionStarted()
    {
        mMainThreadHandler.post(new RecognitionStartedTask(this));
    }

    @Override
    public final void onRecognitionFinished()
    {
        mMainThreadHandler.post(new RecognitionFinishedTask(this));
    }

    @Override
    public final void cancel()
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            Boolean.valueOf(false);
            checkServiceConnected();
            // Set before the remote call, so batches that arrive while cancel is in flight are
            // already dropped. It stays set even if the call then fails.
            mIsCanceled = true;
            SAgentErrorCodeParcelable parcelable = mService.cancel(mSessionName, false);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void resume()
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            checkServiceConnected();
            // Cleared before the call, so presentations are delivered again even if resume then
            // fails.
            mIsCanceled = false;
            SAgentErrorCodeParcelable parcelable = mService.resume(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void startListening()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.startListening(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void stopListening()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.stopListening(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void cancelListening()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.cancelListening(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void pauseSpeaking()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.pauseSpeaking(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void resumeSpeaking()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.resumeSpeaking(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void onServiceReady()
    {
        mMainThreadHandler.post(new ServiceReadyTask(this));
    }

    @Override
    public final BatteryStatusParcelable helperGetBatteryStatus()
    {
        // Same contract as helperSetSmartAlarm: null when there is no helper or no status.
        BatteryStatusParcelable parcelable = null;
        Logger logger = LOGGER;
        if (mHelper != null) {
            BatteryStatus status = mHelper.getBatteryStatus();
            if (status != null) {
                parcelable = new BatteryStatusParcelable(status);
            }
        }
        return parcelable;
    }

    @Override
    public final MusicInfoParcelable helperGetMusicInfo()
    {
        // Same contract as helperSetSmartAlarm: null when there is no helper or no music info.
        MusicInfoParcelable parcelable = null;
        Logger logger = LOGGER;
        if (mHelper != null) {
            MusicInfo info = mHelper.getMusicInfo();
            if (info != null) {
                parcelable = new MusicInfoParcelable(info);
            }
        }
        return parcelable;
    }

    @Override
    public final BluetoothHeadsetStates getBluetoothHeadsetStates()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            BluetoothHeadsetStatesParcelable parcelable = new BluetoothHeadsetStatesParcelable();
            // The service fills this parcelable, and it is read only after NO_ERROR. Any other
            // reply throws, and nothing is returned.
            SAgentErrorCodeParcelable errorParcelable = mService.getBluetoothHeadsetStates(mSessionName, parcelable);
            SAgentErrorCode errorCode;
            if (errorParcelable != null) {
                errorCode = errorParcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return parcelable.getBluetoothHeadsetStates();
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void startListeningWithTimeout()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            // The timeout is fixed at 5000; callers cannot choose it.
            SAgentErrorCodeParcelable parcelable = mService.startListeningWithTimeout(mSessionName, 5000L);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void stop()
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            checkServiceConnected();
            SAgentErrorCodeParcelable parcelable = mService.stop(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void onDataInstallStarted()
    {
        mMainThreadHandler.post(new DataInstallStartedTask(this));
    }

    @Override
    public final void onDataInstallFinished()
    {
        mMainThreadHandler.post(new DataInstallFinishedTask(this));
    }

    @Override
    public final void onServiceReset()
    {
        mMainThreadHandler.post(new ServiceResetTask(this));
    }

    @Override
    public final void reset()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.reset(mSessionName, true, true);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void skip()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.skip(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void repeat()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.repeat(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void next()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.next(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void previous()
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            SAgentErrorCodeParcelable parcelable = mService.previous(mSessionName);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void release()
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            checkServiceConnected();
            mService.release(mSessionName);
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final boolean isInitialized()
    {
        Logger logger = LOGGER;
        Long.valueOf(Thread.currentThread().getId());
        checkServiceConnected();
        try {
            // Starts as 0 and is filled in by the service. The value read after the call is the
            // answer.
            BooleanParcelable parcelable = new BooleanParcelable((byte) 0);
            mService.isInitialized(mSessionName, parcelable);
            return parcelable.getValue();
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void onServiceMessage(String first, String second)
    {
        mMainThreadHandler.post(new ServiceMessageTask(this, first, second));
    }

    @Override
    public final void setAudioMode(int mode)
    {
        try {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
            checkServiceConnected();
            SAgentErrorCodeParcelable parcelable = mService.setAudioMode(mSessionName, mode);
            SAgentErrorCode errorCode;
            if (parcelable != null) {
                errorCode = parcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            Logger logger = LOGGER;
            Long.valueOf(Thread.currentThread().getId());
        }
    }

    @Override
    public final void setTemperatureUnit(TemperatureUnit unit)
    {
        Logger logger = LOGGER;
        checkServiceConnected();
        try {
            TemperatureUnitParcelable parcelable = new TemperatureUnitParcelable(unit);
            SAgentErrorCodeParcelable errorParcelable = mService.setTemperatureUnit(mSessionName, parcelable);
            SAgentErrorCode errorCode;
            if (errorParcelable != null) {
                errorCode = errorParcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }
}
