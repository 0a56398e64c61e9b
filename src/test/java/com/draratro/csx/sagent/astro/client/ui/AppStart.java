package com.draratro.csx.sagent.astro.client.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratro.csx.sagent.stub.server.CoreServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app the way its host does, under Robolectric, and prints what its first screen
 * shows. The runner creates the Application named in the manifest (its onCreate binds the
 * voice-agent service and starts the local service); this then starts the recipe-server stand-in
 * on 127.0.0.1:8080 (the address assets/sagent_config.properties names), starts the launcher
 * activity and follows the services and activities it starts until a screen stays up.
 * <p>
 * Run: {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** One running instance per service class, as on a device. */
    private final Map<String, ServiceController<? extends Service>> services =
            new HashMap<String, ServiceController<? extends Service>>();

    /** Bound services are created and bound for real, as on a device. */
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void defaultBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        CoreServerStandIn server = new CoreServerStandIn();
        System.out.println("recipe-server stand-in: http://127.0.0.1:" + server.start(8080)
                + "/sagent-core-server/message");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", next);
        Activity screen = null;
        for (int hops = 0; next != null && hops < 10; hops++) {
            System.out.println("start activity: " + next);
            screen = startActivity(app, next);
            next = null;
            // Services the screen started (the launcher forwards through the local service).
            for (Intent service; (service = shadowApp.getNextStartedService()) != null; ) {
                System.out.println("start service: " + service);
                startService(app, service);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowApp.getNextStartedActivity();
            if (started == null) {
                started = shadowOf(screen).getNextStartedActivity();
            }
            if (started != null && started.getComponent() != null
                    && app.getPackageName().equals(started.getComponent().getPackageName())) {
                next = started;
            } else if (started != null) {
                System.out.println("outside activity: " + started);
            }
        }
        assertNotNull(screen);
        System.out.println("=== first screen: " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        if (screen.getActionBar() != null && screen.getActionBar().isShowing()) {
            System.out.println("action bar: " + screen.getActionBar().getTitle());
        }
        print(screen.getWindow().getDecorView(), "");
        server.stop();
    }

    private static Activity startActivity(Application app, Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // As on a device, an activity that finishes in onCreate is not started or resumed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /**
     * Starts the app's own services named by class. Intents without a class are the binds of
     * the voice-agent and debug services (already bound for real) or services of other apps.
     */
    private void startService(Application app, Intent intent) throws Exception {
        if (intent.getComponent() == null
                || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("  (bound, or not in this app)");
            return;
        }
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
            service = Robolectric.buildService(cls, intent).create();
            services.put(name, service);
        }
        service.withIntent(intent).startCommand(0, services.size());
    }

    /** Prints every shown view that carries text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": "
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
