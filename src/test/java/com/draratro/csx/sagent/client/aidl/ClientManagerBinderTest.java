package com.draratro.csx.sagent.client.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** IClientManagerService Stub/Proxy over Parcel transactions, and the parcelables they carry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientManagerBinderTest {

    @Test
    public void commandsAndOutParametersCrossTheBinder() throws Exception {
        FakeClientManagerService service = new FakeClientManagerService();
        assertSame(service, IClientManagerService.Stub.asInterface(service));
        IClientManagerService proxy = IClientManagerService.Stub.asInterface(service.asRemote());
        assertFalse(proxy instanceof FakeClientManagerService);

        // Preference writes (tx 39-41) and reads with out parameters (tx 36-38).
        assertEquals(SAgentErrorCode.NO_ERROR, proxy.updateFlag("s", "DebugPreference", "b", true).getErrorCode());
        proxy.setStringPairInt("s", "DebugPreference", "i", 42);
        proxy.setStringTriple("s", "DebugPreference", "t", "http://127.0.0.1");
        BooleanParcelable b = new BooleanParcelable();
        IntParcelable i = new IntParcelable();
        StringParcelable t = new StringParcelable();
        proxy.setStringPairBoolean("s", "DebugPreference", "b", b);
        proxy.setStringPairIntParam("s", "DebugPreference", "i", i);
        proxy.setStringPairStringParam("s", "DebugPreference", "t", t);
        assertTrue(b.isFlag());
        assertEquals(42, i.getInt());
        assertEquals("http://127.0.0.1", t.getString());

        // Plain arguments keep their order and values.
        proxy.setIntRange("s", -1, 4);
        proxy.setFlags("s", false, true);
        assertEquals("setIntRange[s, -1, 4]", service.mCalls.get(service.mCalls.size() - 2));
        assertEquals("setFlags[s, false, true]", service.mCalls.get(service.mCalls.size() - 1));

        // The service's error code and a null reply come back as such.
        service.mResult = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_NOT_INITIALIZED);
        assertEquals(SAgentErrorCode.SERVICE_NOT_INITIALIZED, proxy.resumeService("s").getErrorCode());
        service.mResult = null;
        assertNull(proxy.stopService("s"));
    }

    @Test
    public void parcelablesSurviveAParcel() {
        HeadsetStatus connected = new HeadsetStatus(HeadsetConnectionState.CONNECTED, ScoConnectionState.CONNECTED,
                parse("00:11:22:AA:BB:CC"));
        assertEquals(connected, roundTrip(new BluetoothHeadsetStatesParcelable(connected),
                BluetoothHeadsetStatesParcelable.CREATOR).toHeadsetStatus());

        assertEquals(ClientState.SPEAKING, roundTrip(new SAgentClientStateParcelable(ClientState.SPEAKING),
                SAgentClientStateParcelable.CREATOR).getStateValue());
        // A null state travels as "" and reads back as null.
        assertNull(roundTrip(new SAgentClientStateParcelable(null), SAgentClientStateParcelable.CREATOR).getStateValue());

        assertEquals(SAgentErrorCode.SERVICE_TIMEOUT, roundTrip(new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_TIMEOUT),
                SAgentErrorCodeParcelable.CREATOR).getErrorCode());
        assertNull(roundTrip(new SAgentErrorCodeParcelable(null), SAgentErrorCodeParcelable.CREATOR).getErrorCode());

        UpdateParamParcelable update = new UpdateParamParcelable();
        update.setValues(Collections.singletonMap("COMMUNICATION", "RECIPE_PRIVACY_DENY_ALL"));
        assertEquals(Collections.singletonMap("COMMUNICATION", "RECIPE_PRIVACY_DENY_ALL"),
                roundTrip(update, UpdateParamParcelable.CREATOR).getValues());
    }

    private static BluetoothAddress parse(String address) {
        try {
            return BluetoothAddress.parse(address);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
