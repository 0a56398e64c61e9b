package com.draratro.csx.sagent.client.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.draratro.csx.sagent.client.aidl.FakeClientManagerService;
import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.aidl.SAgentErrorCodeParcelable;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Debug preferences read and written over the client manager binder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientDebugImplTest {

    @Test
    public void readsAndWritesPreferencesThroughTheService() {
        Application app = RuntimeEnvironment.getApplication();
        FakeClientManagerService service = new FakeClientManagerService();
        service.mPrefs.put("user_id", "uuid_1");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IClientManagerService.class.getName()).setPackage(app.getPackageName()),
                new ComponentName(app, "SAgentClientService"), service.asRemote());
        List<String> connected = new ArrayList<String>();
        DebugClient client = DebugClientRegistry.create(app, "debug", () -> connected.add("connected"));
        try {
            client.getUserId();
            fail("a call before the connection must fail");
        } catch (SAgentException e) {
            assertEquals(SAgentErrorCode.SERVICE_CONNECTION_EXCEPTION, e.getErrorCode());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, connected.size());

        client.setStringPreference(DebugPreference.class, DebugPreference.CORE_SERVER_URL_KEY, "http://127.0.0.1");
        client.setIntPreference(DebugPreference.class, DebugPreference.CORE_SERVER_PORT_KEY, 8080);
        client.setBooleanPreference(DebugPreference.class, DebugPreference.BLUETOOTH_HEADSET_CONTROL_ENABLED_KEY, false);
        // The preference group travels as the class's simple name.
        assertEquals("http://127.0.0.1", service.mPrefs.get("DebugPreference/core_server_url_key"));
        assertEquals("http://127.0.0.1", client.getStringPreference(DebugPreference.class, DebugPreference.CORE_SERVER_URL_KEY));
        assertEquals(8080, client.getIntPreference(DebugPreference.class, DebugPreference.CORE_SERVER_PORT_KEY));
        assertFalse(client.getBooleanPreference(DebugPreference.class, DebugPreference.BLUETOOTH_HEADSET_CONTROL_ENABLED_KEY));
        assertEquals("uuid_1", client.getUserId());

        // A refused write is reported with the service's code.
        service.mResult = new SAgentErrorCodeParcelable(SAgentErrorCode.SERVICE_PREFERENCE_NAME_INVALID);
        try {
            client.setIntPreference(DebugPreference.class, DebugPreference.CORE_SERVER_PORT_KEY, 80);
            fail("no SAgentException");
        } catch (SAgentException e) {
            assertEquals(SAgentErrorCode.SERVICE_PREFERENCE_NAME_INVALID, e.getErrorCode());
        }
        DebugClientRegistry.dispose("debug");
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
