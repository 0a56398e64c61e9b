package com.draratro.csx.sagent.astro.client.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.draratro.csx.sagent.client.aidl.IClientManagerService;
import com.draratro.csx.sagent.client.service.lib.SAgentClientService;

import org.robolectric.Robolectric;

/**
 * The application binds its client managers while Robolectric creates it, before a test can give
 * the binder of the app's own SAgentClientService; those first callbacks get a null binder. This
 * drops them and connects every bound connection to the real service.
 */
final class ClientServiceConnector {

    private ClientServiceConnector() {
    }

    static void connect(Application app) {
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException nullBinder) {
                // a connection callback with a null binder; the next one follows
            }
        }
        Intent intent = new Intent(IClientManagerService.class.getName()).setPackage(app.getPackageName());
        SAgentClientService service = Robolectric.buildService(SAgentClientService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        ComponentName name = new ComponentName(app, SAgentClientService.class);
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(name, binder);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
