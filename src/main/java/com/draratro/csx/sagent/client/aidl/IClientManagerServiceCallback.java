package com.draratro.csx.sagent.client.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the client manager service makes on its bound client (SAgentClientManager). The service
 * holds the Proxy; the client extends Stub. The three value-returning calls are answered in place,
 * the others only report an event.
 * <p>
 * The data-install calls are sent for the TTS voice-data installer; each leading boolean is the
 * result flag the ClientStateListener method receives.
 */
public interface IClientManagerServiceCallback extends IInterface {
    void onWaitStart() throws RemoteException;
    void onWaitEnd() throws RemoteException;
    void onInitializeCompleted() throws RemoteException;
    void onStateChanged(SAgentClientStateParcelable state) throws RemoteException;
    void onError(SAgentErrorCodeParcelable errorCode) throws RemoteException;
    void onStartRecognitionSound() throws RemoteException;
    void onRecognizerPreRecognition() throws RemoteException;
    void onRecognizerReadyForSpeech() throws RemoteException;
    void onRecognizerBeginningOfSpeech() throws RemoteException;
    void onRecognizerEndOfSpeech() throws RemoteException;
    void onRecognizerRmsChanged(int rms) throws RemoteException;
    void onRecognizerResult(String sentenceId, String text) throws RemoteException;
    void onRecognizerError(String errorName) throws RemoteException;
    void onResult(PresentationListParcelable presentations, boolean isReplayed) throws RemoteException;
    void onTtsUtteranceCompleted() throws RemoteException;
    void onSelectEngineCompleted(LocaleParcelable locale) throws RemoteException;
    void onClientUpdateInfo(JsonParcelable update) throws RemoteException;
    void onLanguageSupport(JsonParcelable languageSupport) throws RemoteException;
    void onServiceNotice(JsonParcelable notice) throws RemoteException;
    void onClientAppConfig(JsonParcelable config) throws RemoteException;
    void onCurrentTime(JsonParcelable currentTime) throws RemoteException;
    void onServiceStatus(JsonParcelable status) throws RemoteException;
    void onBluetoothHeadsetStatesChanged(BluetoothHeadsetStatesParcelable states) throws RemoteException;
    void onDeviceCapabilityChanged(DeviceCapabilityParcelable capability) throws RemoteException;
    void onDialogTypeChanged(DialogTypeParcelable dialogType) throws RemoteException;
    SmartAlarmSetResultParcelable setSmartAlarm(long time) throws RemoteException;
    BatteryStatusParcelable getBatteryStatus() throws RemoteException;
    MusicInfoParcelable getMusicInfo() throws RemoteException;
    void onDataInstallProgress(boolean value, int progress) throws RemoteException;
    void onDataInstallStateChanged(boolean value, DataInstallStateParcelable state) throws RemoteException;
    void onDataCheckError(boolean value, DataInstallErrorParcelable error) throws RemoteException;
    void onDataInstallError(boolean value, DataInstallErrorParcelable error) throws RemoteException;
    void onDataUpdateError(boolean value, DataInstallErrorParcelable error) throws RemoteException;
    void onDataUninstallError(boolean value, DataInstallErrorParcelable error) throws RemoteException;
    void onListeningChanged(boolean value) throws RemoteException;
    void onSpeakingChanged(boolean value) throws RemoteException;
    void onThinkingChanged(boolean value) throws RemoteException;
    void onNetworkAvailabilityChanged(boolean value) throws RemoteException;
    void onMusicPlayingChanged(boolean value) throws RemoteException;
    void onTimerChanged(boolean value) throws RemoteException;
    void onAlarmChanged(boolean value) throws RemoteException;
    void onPhoneCallChanged(boolean value) throws RemoteException;
    void onScreenLockChanged(boolean value) throws RemoteException;
    void onMicMuteChanged(boolean value) throws RemoteException;
    void onSpeakerMuteChanged(boolean value) throws RemoteException;

    /** Binder stub that dispatches incoming callback calls. */
    public static abstract class Stub extends Binder implements IClientManagerServiceCallback {
        private static final String DESCRIPTOR = "com.draratro.csx.sagent.client.aidl.IClientManagerServiceCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object for a binder of this process, else a proxy that marshals every
         * call. Null gives null.
         */
        public static IClientManagerServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IClientManagerServiceCallback) {
                return (IClientManagerServiceCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    onWaitStart();
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    onWaitEnd();
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    onInitializeCompleted();
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    SAgentClientStateParcelable state = data.readInt() != 0 ? SAgentClientStateParcelable.CREATOR.createFromParcel(data) : null;
                    onStateChanged(state);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    SAgentErrorCodeParcelable errorCode = data.readInt() != 0 ? SAgentErrorCodeParcelable.CREATOR.createFromParcel(data) : null;
                    onError(errorCode);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    onStartRecognitionSound();
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    onRecognizerPreRecognition();
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    onRecognizerReadyForSpeech();
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    onRecognizerBeginningOfSpeech();
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    onRecognizerEndOfSpeech();
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    int rms = data.readInt();
                    onRecognizerRmsChanged(rms);
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    String sentenceId = data.readString();
                    String text = data.readString();
                    onRecognizerResult(sentenceId, text);
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    data.enforceInterface(DESCRIPTOR);
                    String errorName = data.readString();
                    onRecognizerError(errorName);
                    reply.writeNoException();
                    return true;
                }
                case 14: {
                    data.enforceInterface(DESCRIPTOR);
                    PresentationListParcelable presentations = data.readInt() != 0 ? PresentationListParcelable.CREATOR.createFromParcel(data) : null;
                    boolean isReplayed = data.readInt() != 0;
                    onResult(presentations, isReplayed);
                    reply.writeNoException();
                    return true;
                }
                case 15: {
                    data.enforceInterface(DESCRIPTOR);
                    onTtsUtteranceCompleted();
                    reply.writeNoException();
                    return true;
                }
                case 16: {
                    data.enforceInterface(DESCRIPTOR);
                    LocaleParcelable locale = data.readInt() != 0 ? LocaleParcelable.CREATOR.createFromParcel(data) : null;
                    onSelectEngineCompleted(locale);
                    reply.writeNoException();
                    return true;
                }
                case 17: {
                    data.enforceInterface(DESCRIPTOR);
                    JsonParcelable update = data.readInt() != 0 ? JsonParcelable.CREATOR.createFromParcel(data) : null;
                    onClientUpdateInfo(update);
                    reply.writeNoException();
                    return true;
                }
                case 18: {
                    data.enforceInterface(DESCRIPTOR);
                    JsonParcelable languageSupport = data.readInt() != 0 ? JsonParcelable.CREATOR.createFromParcel(data) : null;
                    onLanguageSupport(languageSupport);
                    reply.writeNoException();
                    return true;
                }
                case 19: {
                    data.enforceInterface(DESCRIPTOR);
                    JsonParcelable notice = data.readInt() != 0 ? JsonParcelable.CREATOR.createFromParcel(data) : null;
                    onServiceNotice(notice);
                    reply.writeNoException();
                    return true;
                }
                case 20: {
                    data.enforceInterface(DESCRIPTOR);
                    JsonParcelable config = data.readInt() != 0 ? JsonParcelable.CREATOR.createFromParcel(data) : null;
                    onClientAppConfig(config);
                    reply.writeNoException();
                    return true;
                }
                case 21: {
                    data.enforceInterface(DESCRIPTOR);
                    JsonParcelable currentTime = data.readInt() != 0 ? JsonParcelable.CREATOR.createFromParcel(data) : null;
                    onCurrentTime(currentTime);
                    reply.writeNoException();
                    return true;
                }
                case 22: {
                    data.enforceInterface(DESCRIPTOR);
                    JsonParcelable status = data.readInt() != 0 ? JsonParcelable.CREATOR.createFromParcel(data) : null;
                    onServiceStatus(status);
                    reply.writeNoException();
                    return true;
                }
                case 23: {
                    data.enforceInterface(DESCRIPTOR);
                    BluetoothHeadsetStatesParcelable states = data.readInt() != 0 ? BluetoothHeadsetStatesParcelable.CREATOR.createFromParcel(data) : null;
                    onBluetoothHeadsetStatesChanged(states);
                    reply.writeNoException();
                    return true;
                }
                case 24: {
                    data.enforceInterface(DESCRIPTOR);
                    DeviceCapabilityParcelable capability = data.readInt() != 0 ? DeviceCapabilityParcelable.CREATOR.createFromParcel(data) : null;
                    onDeviceCapabilityChanged(capability);
                    reply.writeNoException();
                    return true;
                }
                case 25: {
                    data.enforceInterface(DESCRIPTOR);
                    DialogTypeParcelable dialogType = data.readInt() != 0 ? DialogTypeParcelable.CREATOR.createFromParcel(data) : null;
                    onDialogTypeChanged(dialogType);
                    reply.writeNoException();
                    return true;
                }
                case 26: {
                    data.enforceInterface(DESCRIPTOR);
                    long time = data.readLong();
                    SmartAlarmSetResultParcelable result = setSmartAlarm(time);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 27: {
                    data.enforceInterface(DESCRIPTOR);
                    BatteryStatusParcelable result = getBatteryStatus();
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 28: {
                    data.enforceInterface(DESCRIPTOR);
                    MusicInfoParcelable result = getMusicInfo();
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 29: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    int progress = data.readInt();
                    onDataInstallProgress(value, progress);
                    reply.writeNoException();
                    return true;
                }
                case 30: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    DataInstallStateParcelable state = data.readInt() != 0 ? DataInstallStateParcelable.CREATOR.createFromParcel(data) : null;
                    onDataInstallStateChanged(value, state);
                    reply.writeNoException();
                    return true;
                }
                case 31: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    DataInstallErrorParcelable error = data.readInt() != 0 ? DataInstallErrorParcelable.CREATOR.createFromParcel(data) : null;
                    onDataCheckError(value, error);
                    reply.writeNoException();
                    return true;
                }
                case 32: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    DataInstallErrorParcelable error = data.readInt() != 0 ? DataInstallErrorParcelable.CREATOR.createFromParcel(data) : null;
                    onDataInstallError(value, error);
                    reply.writeNoException();
                    return true;
                }
                case 33: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    DataInstallErrorParcelable error = data.readInt() != 0 ? DataInstallErrorParcelable.CREATOR.createFromParcel(data) : null;
                    onDataUpdateError(value, error);
                    reply.writeNoException();
                    return true;
                }
                case 34: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    DataInstallErrorParcelable error = data.readInt() != 0 ? DataInstallErrorParcelable.CREATOR.createFromParcel(data) : null;
                    onDataUninstallError(value, error);
                    reply.writeNoException();
                    return true;
                }
                case 35: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onListeningChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 36: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onSpeakingChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 37: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onThinkingChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 38: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onNetworkAvailabilityChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 39: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onMusicPlayingChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 40: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onTimerChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 41: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onAlarmChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 42: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onPhoneCallChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 43: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onScreenLockChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 44: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onMicMuteChanged(value);
                    reply.writeNoException();
                    return true;
                }
                case 45: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean value = data.readInt() != 0;
                    onSpeakerMuteChanged(value);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Service-side proxy: writes the arguments in the order the Stub reads them. */
        private static class Proxy implements IClientManagerServiceCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onWaitStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWaitEnd() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onInitializeCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStateChanged(SAgentClientStateParcelable state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (state != null) {
                        data.writeInt(1);
                        state.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(SAgentErrorCodeParcelable errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (errorCode != null) {
                        data.writeInt(1);
                        errorCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStartRecognitionSound() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRecognizerPreRecognition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRecognizerReadyForSpeech() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRecognizerBeginningOfSpeech() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRecognizerEndOfSpeech() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRecognizerRmsChanged(int rms) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(rms);
                    mRemote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRecognizerResult(String sentenceId, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sentenceId);
                    data.writeString(text);
                    mRemote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRecognizerError(String errorName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(errorName);
                    mRemote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onResult(PresentationListParcelable presentations, boolean isReplayed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (presentations != null) {
                        data.writeInt(1);
                        presentations.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(isReplayed ? 1 : 0);
                    mRemote.transact(14, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTtsUtteranceCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(15, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSelectEngineCompleted(LocaleParcelable locale) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (locale != null) {
                        data.writeInt(1);
                        locale.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(16, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onClientUpdateInfo(JsonParcelable update) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (update != null) {
                        data.writeInt(1);
                        update.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(17, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onLanguageSupport(JsonParcelable languageSupport) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (languageSupport != null) {
                        data.writeInt(1);
                        languageSupport.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(18, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onServiceNotice(JsonParcelable notice) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (notice != null) {
                        data.writeInt(1);
                        notice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(19, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onClientAppConfig(JsonParcelable config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (config != null) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(20, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCurrentTime(JsonParcelable currentTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (currentTime != null) {
                        data.writeInt(1);
                        currentTime.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(21, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onServiceStatus(JsonParcelable status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (status != null) {
                        data.writeInt(1);
                        status.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(22, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onBluetoothHeadsetStatesChanged(BluetoothHeadsetStatesParcelable states) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (states != null) {
                        data.writeInt(1);
                        states.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(23, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDeviceCapabilityChanged(DeviceCapabilityParcelable capability) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (capability != null) {
                        data.writeInt(1);
                        capability.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(24, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDialogTypeChanged(DialogTypeParcelable dialogType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (dialogType != null) {
                        data.writeInt(1);
                        dialogType.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(25, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public SmartAlarmSetResultParcelable setSmartAlarm(long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(time);
                    mRemote.transact(26, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? SmartAlarmSetResultParcelable.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public BatteryStatusParcelable getBatteryStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(27, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? BatteryStatusParcelable.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public MusicInfoParcelable getMusicInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(28, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? MusicInfoParcelable.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataInstallProgress(boolean value, int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    data.writeInt(progress);
                    mRemote.transact(29, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataInstallStateChanged(boolean value, DataInstallStateParcelable state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    if (state != null) {
                        data.writeInt(1);
                        state.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(30, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataCheckError(boolean value, DataInstallErrorParcelable error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(31, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataInstallError(boolean value, DataInstallErrorParcelable error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(32, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataUpdateError(boolean value, DataInstallErrorParcelable error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(33, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataUninstallError(boolean value, DataInstallErrorParcelable error) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(34, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onListeningChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(35, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSpeakingChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(36, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onThinkingChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(37, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNetworkAvailabilityChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(38, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onMusicPlayingChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(39, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTimerChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(40, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAlarmChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(41, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPhoneCallChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(42, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onScreenLockChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(43, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onMicMuteChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(44, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSpeakerMuteChanged(boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value ? 1 : 0);
                    mRemote.transact(45, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
