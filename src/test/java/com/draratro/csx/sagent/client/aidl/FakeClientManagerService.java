package com.draratro.csx.sagent.client.aidl;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.draratro.csx.sagent.text_to_speech_ex_lex.LexItemListParcel;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test binder standing in for ClientManagerService: records each call as "name[args]", keeps
 * preferences in a map and answers with {@link #mResult}.
 */
public class FakeClientManagerService extends IClientManagerService.Stub {
    public final List<String> mCalls = new ArrayList<String>();
    public final Map<String, Object> mPrefs = new HashMap<String, Object>();
    public SAgentErrorCodeParcelable mResult = new SAgentErrorCodeParcelable(SAgentErrorCode.NO_ERROR);
    public IClientManagerServiceCallback mCallback;
    public boolean mDead;

    /** A binder of another process as far as asInterface can tell, so every call is parcelled. */
    public IBinder asRemote() {
        return remote(this);
    }

    /** Wraps a local stub so that asInterface gives a proxy and every call crosses a Parcel. */
    public static IBinder remote(final Binder stub) {
        final FakeClientManagerService owner = stub instanceof FakeClientManagerService
                ? (FakeClientManagerService) stub : null;
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                if (owner != null && owner.mDead) {
                    throw new DeadObjectException();
                }
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    private SAgentErrorCodeParcelable call(String name, Object... args) {
        mCalls.add(name + Arrays.asList(args));
        return mResult;
    }

    public SAgentErrorCodeParcelable registerCallback(String s, IBinder b, IClientManagerServiceCallback cb) {
        mCallback = cb;
        return call("registerCallback", s);
    }

    public SAgentErrorCodeParcelable setStringPairInt(String s, String p, String k, int v) {
        mPrefs.put(p + "/" + k, v);
        return call("setStringPairInt", s, p, k, v);
    }

    public SAgentErrorCodeParcelable updateFlag(String s, String p, String k, boolean v) {
        mPrefs.put(p + "/" + k, v);
        return call("updateFlag", s, p, k, v);
    }

    public SAgentErrorCodeParcelable setStringTriple(String s, String p, String k, String v) {
        mPrefs.put(p + "/" + k, v);
        return call("setStringTriple", s, p, k, v);
    }

    public SAgentErrorCodeParcelable setStringPairIntParam(String s, String p, String k, IntParcelable out) {
        out.setInt((Integer) mPrefs.get(p + "/" + k));
        return call("setStringPairIntParam", s, p, k);
    }

    public SAgentErrorCodeParcelable setStringPairBoolean(String s, String p, String k, BooleanParcelable out) {
        out.setFlag((Boolean) mPrefs.get(p + "/" + k));
        return call("setStringPairBoolean", s, p, k);
    }

    public SAgentErrorCodeParcelable setStringPairStringParam(String s, String p, String k, StringParcelable out) {
        out.setString((String) mPrefs.get(p + "/" + k));
        return call("setStringPairStringParam", s, p, k);
    }

    public SAgentErrorCodeParcelable setStringParam(String s, StringParcelable out) {
        out.setString((String) mPrefs.get("user_id"));
        return call("setStringParam", s);
    }

    public SAgentErrorCodeParcelable setBooleanValue(String s, BooleanParcelable out) {
        out.setFlag(true);
        return call("setBooleanValue", s);
    }

    public SAgentErrorCodeParcelable setBluetoothHeadsetStates(String s, BluetoothHeadsetStatesParcelable out) {
        return call("setBluetoothHeadsetStates", s);
    }

    public SAgentErrorCodeParcelable initService(String s, ServiceInitParmParcelable p) {
        ClientAppInfo info = p.getClientAppInfo().getClientAppInfo();
        return call("initService", s, info.getPackageName(), info.getLocaleForUserSpeech(), info.getDeviceType(),
                info.getBDAddress(), info.getComponentConfigId(), p.getRecognizerEngine().getEngineSet().engines.length);
    }

    public SAgentErrorCodeParcelable clearCache(String s) { return call("clearCache", s); }
    public SAgentErrorCodeParcelable pauseService(String s) { return call("pauseService", s); }
    public SAgentErrorCodeParcelable refreshService(String s) { return call("refreshService", s); }
    public SAgentErrorCodeParcelable resetService(String s) { return call("resetService", s); }
    public SAgentErrorCodeParcelable resumeService(String s) { return call("resumeService", s); }
    public SAgentErrorCodeParcelable setLocale(String s, LocaleParcelable l) { return call("setLocale", s); }
    public SAgentErrorCodeParcelable setLocaleWithFlag(String s, LocaleParcelable l, BooleanParcelable b) { return call("setLocaleWithFlag", s); }
    public SAgentErrorCodeParcelable setTemperatureUnit2(String s, TemperatureUnitParcelable u) { return call("setTemperatureUnit2", s, u.getTemperatureUnit()); }
    public SAgentErrorCodeParcelable setJsonValue(String s, JsonParcelable j) { return call("setJsonValue", s); }
    public SAgentErrorCodeParcelable speak(String s, SpeechMessageListParcelable m, int v) { return call("speak", s, v); }
    public SAgentErrorCodeParcelable updateObject(String s, LexItemListParcel i) { return call("updateObject", s); }
    public SAgentErrorCodeParcelable setObjectValue(String s, LexItemListParcel i) { return call("setObjectValue", s); }
    public SAgentErrorCodeParcelable sendControlCommand(String s, ControlCommandParcelable c) { return call("sendControlCommand", s); }
    public SAgentErrorCodeParcelable setIntRange(String s, int a, int b) { return call("setIntRange", s, a, b); }
    public SAgentErrorCodeParcelable setLongValue(String s, long v) { return call("setLongValue", s, v); }
    public SAgentErrorCodeParcelable setFloatValue(String s, float v) { return call("setFloatValue", s, v); }
    public SAgentErrorCodeParcelable setFloatParam(String s, FloatParcelable v) { return call("setFloatParam", s); }
    public SAgentErrorCodeParcelable setClientState(String s, SAgentClientStateParcelable st) { return call("setClientState", s); }
    public SAgentErrorCodeParcelable setDialogType(String s, DialogTypeParcelable d) { return call("setDialogType", s); }
    public SAgentErrorCodeParcelable sendDialogEvent(String s, EventParcelable e, DialogParamParcelable d) { return call("sendDialogEvent", s); }
    public SAgentErrorCodeParcelable setComponentConfig(ComponentConfigParcelable c) { return call("setComponentConfig"); }
    public SAgentErrorCodeParcelable startService(String s, StartParamParcelable p) { return call("startService", s); }
    public SAgentErrorCodeParcelable showUiDoc(String s, UiDocParcelable d) { return call("showUiDoc", s); }
    public SAgentErrorCodeParcelable setDeviceCapability(String s, DeviceCapabilityParcelable c) { return call("setDeviceCapability", s); }
    public SAgentErrorCodeParcelable updateService(String s, UpdateParamParcelable p) { return call("updateService", s, p.getValues()); }
    public SAgentErrorCodeParcelable setStringInt(String s, String n, int v) { return call("setStringInt", s, n, v); }
    public SAgentErrorCodeParcelable showDialog(String s, String n, DialogParamParcelable d) { return call("showDialog", s, n); }
    public SAgentErrorCodeParcelable setFlags(String s, boolean a, boolean b) { return call("setFlags", s, a, b); }
    public SAgentErrorCodeParcelable stopService(String s) { return call("stopService", s); }
    public SAgentErrorCodeParcelable stopSpeech(String s) { return call("stopSpeech", s); }
    public SAgentErrorCodeParcelable finishSession(String s) { return call("finishSession", s); }
    public SAgentErrorCodeParcelable getStatus(String s) { return call("getStatus", s); }
    public SAgentErrorCodeParcelable cancelRequest(String s) { return call("cancelRequest", s); }
    public SAgentErrorCodeParcelable getVersion(String s) { return call("getVersion", s); }
    public SAgentErrorCodeParcelable getSettings(String s) { return call("getSettings", s); }
    public SAgentErrorCodeParcelable getCapabilities(String s) { return call("getCapabilities", s); }
    public SAgentErrorCodeParcelable getState(String s) { return call("getState", s); }
    public SAgentErrorCodeParcelable setTimeout(String s, long v) { return call("setTimeout", s, v); }
    public SAgentErrorCodeParcelable updateJson(String s, JsonParcelable j) { return call("updateJson", s); }
    public SAgentErrorCodeParcelable enableFeature(String s, boolean f) { return call("enableFeature", s, f); }
    public SAgentErrorCodeParcelable disableFeature(String s, boolean f) { return call("disableFeature", s, f); }
    public SAgentErrorCodeParcelable setPriority(String s, int v) { return call("setPriority", s, v); }
}
