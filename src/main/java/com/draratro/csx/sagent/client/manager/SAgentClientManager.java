/*
 * Connects an app to the client manager service through Android service binding, exposes that
 * service through the ClientCallback methods, and also acts as the service's callback object.
 * initialize stores the session name, component list and listener, then binds within the app's own
 * package. Outgoing methods work only once mService is set, and setSessionConfig must follow
 * initialize because it compares mComponentConfigList with the service's component list. Each
 * outgoing public method sends mSessionName with its arguments over a synchronous binder call.
 * Incoming callbacks unwrap their parcelables on the binder thread and post a task to the main
 * thread, while three queries are answered directly from the DeviceStatusProvider given to
 * setListener. The mIsCanceled flag, set by startSession and cleared by several request methods,
 * decides whether presentation batches from onResult are passed on.
 */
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
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.display.ScreenDensityHolder;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.client.status.UpdateErrorCode;
import com.draratro.csx.sagent.client.ui.ScreenState;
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
import com.draratro.csx.sagent.util.result.ResultCode;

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
 * as tasks. The setSmartAlarm, getBatteryStatus and getMusicInfo calls are the
 * exception: they answer in place.
 */
public final class SAgentClientManager extends IClientManagerServiceCallback.Stub implements ClientCallback
{
    /**
     * Package-private, like mService, sessionListener, eventListener, mSessionName and mContext,
     * so other classes in this package can read these fields through the manager instance that
     * each task is built with.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(SAgentClientManager.class.getSimpleName());
    /**
     * Null means not connected. Every service call then throws SERVICE_CONNECTION_EXCEPTION,
     * except logEvent, which skips silently.
     */
    IClientManagerService mService;
    /**
     * The client's own component list from initialize. createClientAppInfo checks its recipe
     * entries against the service's list, and its getComponentConfigId is sent inside
     * ClientAppInfo.
     */
    private ComponentConfigList mComponentConfigList;
    /**
     * Replaced by setListener. setSmartAlarm, getBatteryStatus and getMusicInfo read it, and they
     * return null while it is null.
     */
    private DeviceStatusProvider mHelper;
    /**
     * Set by initialize and cleared by detach; nothing else in this class writes it.
     */
    ClientListener sessionListener;
    /**
     * Set by setUserSettings, and it is never cleared here.
     */
    ClientStateListener eventListener;
    // True after startSession() (cancel); presentations received meanwhile are ignored.
    private boolean mIsCanceled;
    /**
     * Assigned in initialize and sent with every service call to name this client's session.
     */
    String mSessionName;
    /**
     * bindService in initialize and unbindService in detach must be given this same instance.
     */
    private final ServiceConnection mServiceConnection = new ClientServiceConnection(this);
    /**
     * Used for the package lookup and toast in createClientAppInfo, and for bindService and
     * unbindService.
     */
    final Context mContext;
    /**
     * Created once in the constructor. Each incoming on... callback posts its task through it and
     * returns without waiting for the task to run.
     */
    private final MainThreadHandler mMainThreadHandler;

    public SAgentClientManager(Context mContext)
    {
        // Construction is expected on the main thread, and the check runs before any field is
        // assigned.
        ThreadChecker.checkMainThread();
        this.mContext = mContext;
        mMainThreadHandler = new MainThreadHandler();
    }

    // Shows a toast when the service lacks a compatible ReverseInvoker for a recipe.
    private ClientAppInfo createClientAppInfo(SessionConfig initParam)
    {
        // The app's own package info supplies versionCode, versionName and packageName. A
        // NameNotFoundException from this lookup becomes CLIENT_PACKAGE_NAME_GET_EXCEPTION.
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 1);
            // An empty parcelable is handed to setComponentConfig and read back afterwards as the
            // service's component list. mService is not checked here, because setSessionConfig has
            // already called checkServiceConnected.
            ComponentConfigParcelable parcelable = new ComponentConfigParcelable();
            SAgentErrorCodeParcelable errorParcelable = mService.setComponentConfig(parcelable);
            SAgentErrorCode errorCode;
            // A null reply is treated like a connection failure, so the comparison below only runs
            // after an explicit NO_ERROR.
            if (errorParcelable != null) {
                errorCode = errorParcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            ComponentConfigList serviceConfigList = parcelable.getComponentConfig();
            boolean compatible = true;
            // mComponentConfigList is only assigned in initialize, so initialize must come before
            // setSessionConfig.
            Iterator<ComponentConfigItem> iterator = mComponentConfigList.iterator();
            while (iterator.hasNext()) {
                ComponentConfigItem item = iterator.next();
                // Only recipe items with a non-null, nonzero ReverseInvokerVersion need a match.
                // Items with null or 0 are skipped and never make the client incompatible.
                if (item.getType() == ComponentConfigItemType.RECIPE && item.getReverseInvokerVersion() != null
                        && item.getReverseInvokerVersion().intValue() != 0) {
                    boolean found = false;
                    // The service's whole list is scanned for each such recipe, so the work grows
                    // with the product of the two list sizes.
                    Iterator<ComponentConfigItem> serviceIterator = serviceConfigList.iterator();
                    while (serviceIterator.hasNext()) {
                        ComponentConfigItem serviceItem = serviceIterator.next();
                        // A match needs all three: type REVERSE_INVOKER, equal id, and equal
                        // version compared with equals. Example: client recipe id A version 2
                        // matches a service entry REVERSE_INVOKER A 2, but not A 1 and not a
                        // RECIPE A 2.
                        if (serviceItem.getType() == ComponentConfigItemType.REVERSE_INVOKER
                                && item.getId().equals(serviceItem.getId())
                                && item.getReverseInvokerVersion().equals(serviceItem.getReverseInvokerVersion())) {
                            found = true;
                            break;
                        }
                    }
                    // The first unmatched recipe ends the outer loop, since one miss is enough to
                    // show the warning.
                    if (!found) {
                        String message = "No compatible ReverseInvoker for " + item.toString();
                        compatible = false;
                        break;
                    }
                }
            }
            // Incompatibility only shows a toast. The method still builds and returns
            // ClientAppInfo, so setSessionConfig continues to initService.
            if (!compatible) {
                Toast.makeText(mContext, "Please update sagent-client-manager-service.", 1).show();
            }
            // Combines package data, the literal serial id "SerialId", the locales, device and
            // feature fields from SessionConfig, and the id of this client's component list.
            return new ClientAppInfo(packageInfo.versionCode, packageInfo.versionName, packageInfo.packageName,
                    "SerialId", initParam.mLocaleForUserSpeech, initParam.mLocaleForAgentSpeech, initParam.mLocaleForService,
                    initParam.mDeviceType, initParam.mBdAddress, initParam.mIsTimerAvailable, initParam.mIsPhoneAvailable,
                    initParam.extras, initParam.mTemperatureUnit, mComponentConfigList.getComponentConfigId());
        } catch (PackageManager.NameNotFoundException e) {
            throw new SAgentException(SAgentErrorCode.CLIENT_PACKAGE_NAME_GET_EXCEPTION, e);
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    /**
     * Nearly every outgoing call starts here. SAgentException leaves methods that have no throws
     * clause, so it is unchecked. Whether this check sits inside or outside a method's try makes
     * no difference, since those blocks catch only RemoteException.
     */
    private void checkServiceConnected()
    {
        if (mService == null) {
            LOGGER.warn("Service did not connected. You can call ClientMangaer APIs after service connected.");
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
        }
    }

    /**
     * Called on a binder thread. The boolean is captured in the task, and the task runs later on
     * the main thread.
     */
    @Override
    public final void onListeningChanged(boolean value)
    {
        mMainThreadHandler.post(new SetListeningTask(this, value));
    }

    @Override
    public final void onSpeakingChanged(boolean value)
    {
        mMainThreadHandler.post(new SetSilentTask(this, value));
    }

    @Override
    public final void onThinkingChanged(boolean value)
    {
        mMainThreadHandler.post(new SetTimerAvailableTask(this, value));
    }

    @Override
    public final void onNetworkAvailabilityChanged(boolean value)
    {
        mMainThreadHandler.post(new TtsInstallTask(this, value));
    }

    @Override
    public final void onMusicPlayingChanged(boolean value)
    {
        mMainThreadHandler.post(new SetDebugModeTask(this, value));
    }

    @Override
    public final void onTimerChanged(boolean value)
    {
        mMainThreadHandler.post(new SetMutedTask2(this, value));
    }

    @Override
    public final void onAlarmChanged(boolean value)
    {
        mMainThreadHandler.post(new SetOfflineTask(this, value));
    }

    @Override
    public final void onPhoneCallChanged(boolean value)
    {
        mMainThreadHandler.post(new SetPhoneAvailableTask(this, value));
    }

    @Override
    public final void onRecognizerRmsChanged(int level)
    {
        // The int level is copied into the task as it arrives, with no clamping or range check
        // here.
        mMainThreadHandler.post(new ProgressNotifyTask(this, level));
    }

    @Override
    public final void onScreenLockChanged(boolean value)
    {
        mMainThreadHandler.post(new SetMutedTask(this, value));
    }

    @Override
    public final void onMicMuteChanged(boolean value)
    {
        mMainThreadHandler.post(new SetEnabledTask(this, value));
    }

    @Override
    public final void onSpeakerMuteChanged(boolean value)
    {
        mMainThreadHandler.post(new SetVisibleTask(this, value));
    }

    /**
     * Forwards to enableFeature. Unlike sendRequest and similar calls, it leaves mIsCanceled
     * unchanged.
     */
    @Override
    public final void setTimerAvailable(boolean enabled)
    {
        try {
            checkServiceConnected();
            // Example: a reply whose code is NO_ERROR returns normally, any other code is thrown
            // as that code, and a null reply is thrown as SERVICE_CONNECTION_EXCEPTION.
            SAgentErrorCodeParcelable parcelable = mService.enableFeature(mSessionName, enabled);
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
        }
    }

    @Override
    public final void onRecognizerError(String text)
    {
        mMainThreadHandler.post(new MessageNotifyTask(this, text));
    }

    @Override
    public final void sendRequest(ScreenState startParam)
    {
        try {
            // startParam is dereferenced before the connection check, so a null startParam throws
            // NullPointerException even when no service is bound.
            Object[] logArgs = {Thread.currentThread().getId(), startParam.doc, startParam.settings, startParam.bluetoothAddress};
            checkServiceConnected();
            // Cleared before the remote call, because presentations for this request may arrive on
            // a binder thread before sendRequest returns. It stays cleared even if the call then fails.
            mIsCanceled = false;
            // The request goes out wrapped in a StartParamParcelable. Results come back later
            // through onResult, not through this call's return value.
            SAgentErrorCodeParcelable parcelable = mService.startService(mSessionName, new StartParamParcelable(startParam));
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
        }
    }

    @Override
    public final void onBluetoothHeadsetStatesChanged(BluetoothHeadsetStatesParcelable parcelable)
    {
        // Converted to HeadsetStatus on the binder thread, so the task holds the plain value
        // rather than the parcelable.
        HeadsetStatus states = parcelable.toHeadsetStatus();
        mMainThreadHandler.post(new SetModelTask(this, states));
    }

    @Override
    public final void onDeviceCapabilityChanged(DeviceCapabilityParcelable parcelable)
    {
        ScreenDensityHolder capability = parcelable.getCapability();
        mMainThreadHandler.post(new DispatchAudioResultTask(this, capability));
    }

    @Override
    public final void onDialogTypeChanged(DialogTypeParcelable parcelable)
    {
        DialogType dialogType = parcelable.getDialogType();
        mMainThreadHandler.post(new DispatchDialogTask(this, dialogType));
    }

    @Override
    public final void onClientUpdateInfo(JsonParcelable parcelable)
    {
        // The cast runs on the binder thread. An object of another type would throw
        // ClassCastException there, before any task is posted.
        SAgentClientUpdate update = (SAgentClientUpdate) parcelable.getObject();
        mMainThreadHandler.post(new DispatchUpdateTask(this, update));
    }

    @Override
    public final void onSelectEngineCompleted(LocaleParcelable parcelable)
    {
        // Unlike the other callbacks, this one passes the parcelable itself to the task without
        // unwrapping it.
        mMainThreadHandler.post(new LocaleNotifyTask(this, parcelable));
    }

    @Override
    public final void onResult(PresentationListParcelable parcelable, boolean value)
    {
        // The canceled check runs on the binder thread when a batch arrives, not when its task
        // runs. A batch posted just before startSession() still reaches the listener.
        if (!mIsCanceled) {
            List<Presentation> list = parcelable.getPresentations();
            // The boolean from the service travels with the list unchanged.
            mMainThreadHandler.post(new PresentationNotifyTask(this, list, value));
        }
    }

    @Override
    public final void onStateChanged(SAgentClientStateParcelable parcelable)
    {
        // The fully qualified name is required because the unqualified ClientState in this class
        // is the different type taken by sendClientState.
        com.draratro.csx.sagent.client.core.state.ClientState state = parcelable.getStateValue();
        mMainThreadHandler.post(new DispatchTtsConfigTask(this, state));
    }

    @Override
    public final void onError(SAgentErrorCodeParcelable parcelable)
    {
        // The code is unwrapped here and reported through a task, not thrown. Service-side errors
        // reach the app only through the posted task.
        SAgentErrorCode errorCode = parcelable.getErrorCode();
        mMainThreadHandler.post(new ErrorNotifyTask(this, errorCode));
    }

    @Override
    public final void setSessionConfig(SessionConfig initParam)
    {
        try {
            // Order: connection check, then clearing the cancel flag, then the compatibility check
            // and package lookup, then initService. An exception from createClientAppInfo stops
            // the call before initService, but the flag is already cleared.
            checkServiceConnected();
            mIsCanceled = false;
            ClientAppInfo info = createClientAppInfo(initParam);
            ClientAppInfoParcelable infoParcelable = new ClientAppInfoParcelable(info);
            AvailableSpeechRecognizerEngineParcelable engineParcelable =
                    new AvailableSpeechRecognizerEngineParcelable(initParam.speechConfig);
            ServiceInitParmParcelable initParcelable = new ServiceInitParmParcelable(infoParcelable, engineParcelable);
            // No error code is read back from initService. Only a RemoteException or an exception
            // from createClientAppInfo makes this method fail.
            mService.initService(mSessionName, initParcelable);
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void setUserSettings(ClientStateListener eventListener)
    {
        // Stored only; this class never calls it.
        this.eventListener = eventListener;
    }

    @Override
    public final void sendClientState(ClientState updateParam)
    {
        // Only the fields that are present go into the parcelable. Example: a null temperature
        // unit and an empty extras map send a parcelable with neither value set.
        checkServiceConnected();
        try {
            UpdateParamParcelable parcelable = new UpdateParamParcelable();
            if (updateParam.mTemperatureUnit != null) {
                parcelable.setTemperatureUnit(updateParam.mTemperatureUnit);
            }
            Map<String, String> map = updateParam.extras;
            if (map != null && !map.isEmpty()) {
                parcelable.setValues(map);
            }
            // The reply of updateService is not examined, so only a RemoteException turns this
            // call into an error.
            mService.updateService(mSessionName, parcelable);
            return;
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void setListener(DeviceStatusProvider helper)
    {
        // Passing null makes the three direct queries answer null again.
        mHelper = helper;
    }

    @Override
    public final void logEvent(SAgentClientLoggingLog log)
    {
        if (mService != null) {
            // When mService is set, this check always passes. An error reply still throws, even
            // though a missing service is skipped silently.
            checkServiceConnected();
            JsonParcelable parcelable = new JsonParcelable(log);
            try {
                SAgentErrorCodeParcelable errorParcelable = mService.updateJson(mSessionName, parcelable);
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
    public final void initialize(String mSessionName, ComponentConfigList componentConfigList, ClientListener listener)
    {
        // Name, list and listener are stored before binding, so they stay assigned even when
        // bindService fails.
        this.mSessionName = mSessionName;
        mComponentConfigList = componentConfigList;
        sessionListener = listener;
        // The Intent names the service interface and is limited to this app's package, so only a
        // service inside the same package can be bound.
        Intent intent = new Intent(IClientManagerService.class.getName());
        intent.setPackage(mContext.getPackageName());
        // A false return means no binding was made and is reported as a connection error.
        if (!mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION);
        }
    }

    @Override
    public final void onDataInstallError(boolean value, DataInstallErrorParcelable parcelable)
    {
        // Converted to UpdateErrorCode on the binder thread, and the boolean is passed to the task
        // alongside it.
        UpdateErrorCode error = parcelable.getError();
        mMainThreadHandler.post(new RecipeCancelTask(this, value, error));
    }

    @Override
    public final void onDataInstallStateChanged(boolean value, DataInstallStateParcelable parcelable)
    {
        InstallState state = parcelable.getState();
        mMainThreadHandler.post(new NoticeResultTask(this, value, state));
    }

    @Override
    public final void setUserId(String text)
    {
        try {
            checkServiceConnected();
            mIsCanceled = false;
            // Sends the text through showDialog with null as the third argument, after clearing
            // the cancel flag.
            SAgentErrorCodeParcelable parcelable = mService.showDialog(mSessionName, text, null);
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
        }
    }

    @Override
    public final void onLanguageSupport(JsonParcelable parcelable)
    {
        LanguageSupport languageSupport = (LanguageSupport) parcelable.getObject();
        mMainThreadHandler.post(new DispatchLanguageTask(this, languageSupport));
    }

    @Override
    public final void showDocument(UiDoc doc)
    {
        try {
            checkServiceConnected();
            // Like sendRequest and setUserId, this clears the cancel flag, so later presentations are
            // delivered again.
            mIsCanceled = false;
            UiDocParcelable parcelable = new UiDocParcelable(doc);
            SAgentErrorCodeParcelable errorParcelable = mService.showUiDoc(mSessionName, parcelable);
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

    @Override
    public final void onDataInstallProgress(boolean value, int progress)
    {
        // The progress int is passed through unchanged, with no range check here.
        mMainThreadHandler.post(new SetVolumeTask(this, value, progress));
    }

    @Override
    public final void onDataUninstallError(boolean value, DataInstallErrorParcelable parcelable)
    {
        UpdateErrorCode error = parcelable.getError();
        mMainThreadHandler.post(new DispatchCallbackTask(this, value, error));
    }

    @Override
    public final void setSpeechSpeed(float volume)
    {
        checkServiceConnected();
        try {
            // The float argument goes to setFloatValue as it is.
            SAgentErrorCodeParcelable parcelable = mService.setFloatValue(mSessionName, volume);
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
        mMainThreadHandler.post(new DispatchNoticeTask(this, notice));
    }

    @Override
    public final void onDataUpdateError(boolean value, DataInstallErrorParcelable parcelable)
    {
        // Same unwrap-and-post pattern as onDataInstallError, but with a different task class.
        UpdateErrorCode error = parcelable.getError();
        mMainThreadHandler.post(new SetCallbackTask(this, value, error));
    }

    @Override
    public final void onClientAppConfig(JsonParcelable parcelable)
    {
        ClientAppConfig config = (ClientAppConfig) parcelable.getObject();
        mMainThreadHandler.post(new DispatchConfigTask(this, config));
    }

    @Override
    public final void onDataCheckError(boolean value, DataInstallErrorParcelable parcelable)
    {
        UpdateErrorCode error = parcelable.getError();
        mMainThreadHandler.post(new RecipeResultTask(this, value, error));
    }

    @Override
    public final void detach()
    {
        try {
            // If checkServiceConnected throws, stopService is skipped but the finally block still
            // unbinds. The reply of stopService is not examined.
            checkServiceConnected();
            mService.stopService(mSessionName);
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        } finally {
            // Runs even when the remote detach fails or no service is connected. Only
            // sessionListener is cleared; eventListener and mHelper stay set.
            mContext.unbindService(mServiceConnection);
            sessionListener = null;
        }
    }

    @Override
    public final SmartAlarmSetResultParcelable setSmartAlarm(long time)
    {
        // Answers on the calling binder thread instead of posting, so findRecord runs off the main
        // thread while the service waits for it.
        SmartAlarmSetResultParcelable parcelable = null;
        String message = "setSmartAlarm(" + time + ")";
        // Returns null when there is no helper or findRecord returns null. Otherwise the
        // ResultCode goes back wrapped.
        if (mHelper != null) {
            ResultCode result = mHelper.findRecord(time);
            if (result != null) {
                parcelable = new SmartAlarmSetResultParcelable(result);
            }
        }
        return parcelable;
    }

    @Override
    public final void onServiceStatus(JsonParcelable parcelable)
    {
        // Cast on the binder thread, like the other JsonParcelable callbacks.
        ServiceStatus status = (ServiceStatus) parcelable.getObject();
        mMainThreadHandler.post(new DispatchStatusTask(this, status));
    }

    @Override
    public final void onRecognizerReadyForSpeech()
    {
        // Callbacks without arguments post a task that carries only this manager.
        mMainThreadHandler.post(new DisconnectedNotifyTask(this));
    }

    @Override
    public final void onCurrentTime(JsonParcelable parcelable)
    {
        CurrentTime currentTime = (CurrentTime) parcelable.getObject();
        mMainThreadHandler.post(new DispatchTimeTask(this, currentTime));
    }

    @Override
    public final void onInitializeCompleted()
    {
        mMainThreadHandler.post(new ResetTask(this));
    }

    @Override
    public final void onTtsUtteranceCompleted()
    {
        mMainThreadHandler.post(new IdleNotifyTask(this));
    }

    @Override
    public final void onStartRecognitionSound()
    {
        mMainThreadHandler.post(new ConnectedNotifyTask(this));
    }

    @Override
    public final void onRecognizerBeginningOfSpeech()
    {
        mMainThreadHandler.post(new RecognitionStartNotifyTask(this));
    }

    @Override
    public final void startSession()
    {
        try {
            checkServiceConnected();
            // Set before the remote call, so onResult drops new batches from this moment, even if
            // disableFeature then fails or returns an error code.
            mIsCanceled = true;
            // Calls disableFeature with false. Delivery of presentations resumes only when a later
            // sendRequest, setSessionConfig, setUserId, showDocument or startListening clears the
            // flag.
            SAgentErrorCodeParcelable parcelable = mService.disableFeature(mSessionName, false);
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
        }
    }

    @Override
    public final void startListening()
    {
        try {
            checkServiceConnected();
            // Clears the cancel flag before resumeService, so batches arriving during the call are
            // delivered.
            mIsCanceled = false;
            SAgentErrorCodeParcelable parcelable = mService.resumeService(mSessionName);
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
        }
    }

    @Override
    public final void endSession()
    {
        checkServiceConnected();
        try {
            // Forwards to getCapabilities for this session. Only the reply's error code is used,
            // and the method returns nothing.
            SAgentErrorCodeParcelable parcelable = mService.getCapabilities(mSessionName);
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
        checkServiceConnected();
        try {
            // Forwards to getSettings. Any reply content other than the error code is discarded.
            SAgentErrorCodeParcelable parcelable = mService.getSettings(mSessionName);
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
        checkServiceConnected();
        try {
            // Forwards to getVersion, with the same error-code handling as endSession.
            SAgentErrorCodeParcelable parcelable = mService.getVersion(mSessionName);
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
    public final void stopSpeaking()
    {
        checkServiceConnected();
        try {
            // Forwards to refreshService for this session.
            SAgentErrorCodeParcelable parcelable = mService.refreshService(mSessionName);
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
    public final void startSpeaking()
    {
        checkServiceConnected();
        try {
            // Forwards to clearCache for this session.
            SAgentErrorCodeParcelable parcelable = mService.clearCache(mSessionName);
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
    public final void onRecognizerEndOfSpeech()
    {
        mMainThreadHandler.post(new ListenerCheckTask(this));
    }

    @Override
    public final BatteryStatusParcelable getBatteryStatus()
    {
        // Same contract as setSmartAlarm: null when there is no helper or no status.
        BatteryStatusParcelable parcelable = null;
        if (mHelper != null) {
            // Called on a binder thread, so getBatteryStatus on the helper runs there too.
            BatteryStatus status = mHelper.getBatteryStatus();
            if (status != null) {
                parcelable = new BatteryStatusParcelable(status);
            }
        }
        return parcelable;
    }

    @Override
    public final MusicInfoParcelable getMusicInfo()
    {
        // Same contract as setSmartAlarm: null when there is no helper or no music info.
        MusicInfoParcelable parcelable = null;
        if (mHelper != null) {
            // Like getBatteryStatus, this runs on the binder thread that carried the request.
            MusicInfo info = mHelper.getMusicInfo();
            if (info != null) {
                parcelable = new MusicInfoParcelable(info);
            }
        }
        return parcelable;
    }

    @Override
    public final HeadsetStatus getSessionState()
    {
        checkServiceConnected();
        try {
            // An empty parcelable goes to setBluetoothHeadsetStates and is read back after a
            // NO_ERROR reply, so the returned HeadsetStatus is whatever the service placed in it.
            BluetoothHeadsetStatesParcelable parcelable = new BluetoothHeadsetStatesParcelable();
            SAgentErrorCodeParcelable errorParcelable = mService.setBluetoothHeadsetStates(mSessionName, parcelable);
            SAgentErrorCode errorCode;
            if (errorParcelable != null) {
                errorCode = errorParcelable.getErrorCode();
            } else {
                errorCode = SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION;
            }
            if (errorCode != SAgentErrorCode.NO_ERROR) {
                throw new SAgentException(errorCode);
            }
            return parcelable.toHeadsetStatus();
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void clearState()
    {
        checkServiceConnected();
        try {
            // Always sends the fixed value 5000 to setTimeout; callers cannot choose the value.
            SAgentErrorCodeParcelable parcelable = mService.setTimeout(mSessionName, 5000L);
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
    public final void disableMicrophone()
    {
        try {
            checkServiceConnected();
            // Forwards to stopSpeech for this session.
            SAgentErrorCodeParcelable parcelable = mService.stopSpeech(mSessionName);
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
        }
    }

    @Override
    public final void onRecognizerPreRecognition()
    {
        // Posts a ListenerProbeTask that carries only this manager.
        mMainThreadHandler.post(new ListenerProbeTask(this));
    }

    @Override
    public final void onWaitStart()
    {
        mMainThreadHandler.post(new RefreshCommonTask(this));
    }

    @Override
    public final void onWaitEnd()
    {
        mMainThreadHandler.post(new RefreshStateTask(this));
    }

    @Override
    public final void enableMicrophone()
    {
        checkServiceConnected();
        try {
            // Calls setFlags with both flags true; there is no variant here that passes other
            // values.
            SAgentErrorCodeParcelable parcelable = mService.setFlags(mSessionName, true, true);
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
    public final void stopSound()
    {
        checkServiceConnected();
        try {
            // Forwards to getStatus. Only the error code is used.
            SAgentErrorCodeParcelable parcelable = mService.getStatus(mSessionName);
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
    public final void playSound()
    {
        checkServiceConnected();
        try {
            // Forwards to finishSession for this session.
            SAgentErrorCodeParcelable parcelable = mService.finishSession(mSessionName);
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
    public final void reconnect()
    {
        checkServiceConnected();
        try {
            // Forwards to cancelRequest and does not rebind or call initialize.
            SAgentErrorCodeParcelable parcelable = mService.cancelRequest(mSessionName);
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
    public final void resetAudio()
    {
        checkServiceConnected();
        try {
            // Forwards to resetService for this session.
            SAgentErrorCodeParcelable parcelable = mService.resetService(mSessionName);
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
    public final void dismissDialog()
    {
        try {
            checkServiceConnected();
            // The reply of pauseService is not examined, so only a missing service or a
            // RemoteException makes this call fail.
            mService.pauseService(mSessionName);
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final boolean isInitialized()
    {
        checkServiceConnected();
        try {
            // The parcelable starts with byte 0 and is handed to setBooleanValue. The result is
            // whatever flag it holds after that call returns, and no error code is checked.
            BooleanParcelable parcelable = new BooleanParcelable((byte) 0);
            mService.setBooleanValue(mSessionName, parcelable);
            return parcelable.isFlag();
        } catch (RemoteException e) {
            throw new SAgentException(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e);
        }
    }

    @Override
    public final void onRecognizerResult(String first, String second)
    {
        // Both strings go into the task unchanged and in the same order.
        mMainThreadHandler.post(new TextNotifyTask(this, first, second));
    }

    @Override
    public final void setAudioMode(int mode)
    {
        try {
            checkServiceConnected();
            // The int mode is sent unchanged through setPriority.
            SAgentErrorCodeParcelable parcelable = mService.setPriority(mSessionName, mode);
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
        }
    }

    @Override
    public final void setTemperatureUnit(TemperatureUnit unit)
    {
        checkServiceConnected();
        try {
            // The unit is wrapped and sent through setTemperatureUnit2. A later sendClientState
            // can send a temperature unit again, alongside its extras.
            TemperatureUnitParcelable parcelable = new TemperatureUnitParcelable(unit);
            SAgentErrorCodeParcelable errorParcelable = mService.setTemperatureUnit2(mSessionName, parcelable);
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
