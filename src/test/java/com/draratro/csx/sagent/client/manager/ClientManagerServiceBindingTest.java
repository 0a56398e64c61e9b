package com.draratro.csx.sagent.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.debug.DebugClient;
import com.draratro.csx.sagent.client.debug.DebugClientRegistry;
import com.draratro.csx.sagent.client.debug_preference.DebugPreference;
import com.draratro.csx.sagent.client.service.lib.SAgentClientService;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The client manager and the debug client bound to the app's own SAgentClientService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientManagerServiceBindingTest {

    @Test
    public void opensASessionOnTheRealService() {
        Application app = RuntimeEnvironment.getApplication();
        String session = app.getPackageName();
        Intent intent = new Intent(IClientManagerService.class.getName()).setPackage(session);
        ServiceController<SAgentClientService> controller = Robolectric.buildService(SAgentClientService.class, intent).create();
        IBinder binder = controller.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, SAgentClientService.class), binder);

        boolean[] registered = new boolean[1];
        ClientListener listener = (ClientListener) Proxy.newProxyInstance(ClientListener.class.getClassLoader(),
                new Class<?>[] {ClientListener.class}, (proxy, method, args) -> {
                    registered[0] |= method.getName().equals("onActionResult");
                    return null;
                });
        ClientCallback manager = ClientManagerRegistry.create(app, session, null, listener);
        DebugClient debug = DebugClientRegistry.create(app, session, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        try {
            assertTrue(registered[0]);
            // The session exists but has not been initialized (no setSessionConfig yet).
            assertFalse(manager.isInitialized());
            // The service made a user id "<uuid>_<millis>" when the session was registered.
            assertTrue(debug.getUserId().matches("[0-9a-f-]{36}_[0-9]+"));
            assertEquals(DebugPreference.OUTPUT_LOG_LEVEL_NONE,
                    debug.getIntPreference(DebugPreference.class, DebugPreference.OUTPUT_LOG_LEVEL));
        } finally {
            DebugClientRegistry.dispose(session);
            ClientManagerRegistry.dispose(session);
            controller.destroy();
        }
    }
}
