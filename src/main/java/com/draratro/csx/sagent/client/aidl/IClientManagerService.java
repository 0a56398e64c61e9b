package com.draratro.csx.sagent.client.aidl;

import com.draratro.csx.sagent.text_to_speech_ex_lex.LexItemListParcel;

public interface IClientManagerService extends android.os.IInterface {
    SAgentErrorCodeParcelable clearCache(String clientId) throws android.os.RemoteException;
    SAgentErrorCodeParcelable initService(String clientId,
            ServiceInitParmParcelable initParam) throws android.os.RemoteException;
    SAgentErrorCodeParcelable pauseService(String clientId) throws android.os.RemoteException;
    SAgentErrorCodeParcelable refreshService(String clientId) throws android.os.RemoteException;
    SAgentErrorCodeParcelable resetService(String clientId) throws android.os.RemoteException;
    SAgentErrorCodeParcelable resumeService(String clientId) throws android.os.RemoteException;
    SAgentErrorCodeParcelable setLocale(String clientId, LocaleParcelable locale)
            throws android.os.RemoteException;
    SAgentErrorCodeParcelable setLocaleWithFlag(
            String clientId,
            LocaleParcelable locale,
            BooleanParcelable flag)
            throws android.os.RemoteException;
    SAgentErrorCodeParcelable setTemperatureUnit2(
            String clientId,
            TemperatureUnitParcelable unit)
            throws android.os.RemoteException;
    SAgentErrorCodeParcelable setStringPairInt(
            String clientId,
            String first,
            String second,
            int value)
            throws android.os.RemoteException;
    SAgentErrorCodeParcelable setStringPairBoolean(
            String clientId,
            String first,
            String second,
            BooleanParcelable value)
            throws android.os.RemoteException;
    SAgentErrorCodeParcelable setStringPairIntParam(
            String clientId,
            String first,
            String second,
            IntParcelable value)
            throws android.os.RemoteException;
    SAgentErrorCodeParcelable setStringPairStringParam(
            String clientId,
            String first,
            String second,
            StringParcelable value)
            throws android.os.RemoteException;
    SAgentErrorCodeParcelable setJsonValue(String clientId, JsonParcelable json)
            throws android.os.RemoteException;
    SAgentErrorCodeParcelable speak(
            String clientId,
            SpeechMessageListParcelable messages,
            int value)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable updateObject(
            String clientId,
            LexItemListParcel items)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setObjectValue(
            String clientId,
            LexItemListParcel items)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable updateFlag(
            String clientId,
            String first,
            String second,
            boolean flag)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable sendControlCommand(
            String clientId,
            ControlCommandParcelable command)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setIntRange(
            String clientId,
            int first,
            int second)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setBluetoothHeadsetStates(
            String clientId,
            BluetoothHeadsetStatesParcelable states)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setBooleanValue(
            String clientId,
            BooleanParcelable value)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setStringValue(
            String clientId,
            StringParcelable value)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setLongValue(
            String clientId,
            long value)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setFloatValue(
            String clientId,
            float value)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setFloatParam(
            String clientId,
            FloatParcelable value)
            throws android.os.RemoteException;

    SAgentErrorCodeParcelable setClientState(
            String clientId,
            SAgentClientStateParcelable state
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable setDialogType(
            String clientId,
            DialogTypeParcelable dialogType
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable sendDialogEvent(
            String clientId,
            EventParcelable event,
            DialogParamParcelable dialogParam
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable setComponentConfig(
            ComponentConfigParcelable config
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable startService(
            String clientId,
            StartParamParcelable startParam
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable showUiDoc(
            String clientId,
            UiDocParcelable uiDoc
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable setDeviceCapability(
            String clientId,
            DeviceCapabilityParcelable capability
    ) throws android.os.RemoteException;
    SAgentErrorCodeParcelable updateService(
            String clientId,
            UpdateParamParcelable updateParam
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable setStringInt(
            String clientId,
            String name,
            int value
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable showDialog(
            String clientId,
            String name,
            DialogParamParcelable dialogParam
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable setStringTriple(
            String clientId,
            String first,
            String second,
            String third
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable setFlags(
            String clientId,
            boolean first,
            boolean second
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable stopService(
            String clientId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable stopSpeech(
            String clientId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable finishSession(
            String clientId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable getStatus(
            String clientId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable cancelRequest(
            String requestId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable getVersion(
            String requestId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable getSettings(
            String requestId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable getCapabilities(
            String requestId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable getState(
            String requestId
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable setTimeout(
            String clientId,
            long value
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable updateJson(
            String clientId,
            JsonParcelable json
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable enableFeature(
            String clientId,
            boolean flag
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable disableFeature(
            String clientId,
            boolean flag
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable setPriority(
            String clientId,
            int value
    ) throws android.os.RemoteException;

    SAgentErrorCodeParcelable registerCallback(
            String clientId,
            android.os.IBinder binder,
            IClientManagerServiceCallback callback
    ) throws android.os.RemoteException;
}
