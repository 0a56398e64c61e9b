/*
 * Relays accessory connection changes to SAgentClientLocalService. The ExtensionService base calls
 * onConnectionStatus, which turns the status code into a boolean. setAccessoryConnection then
 * wraps that boolean in an explicit control intent that names accessory "A3". Each status report
 * becomes one startService call, so the service sees connects and disconnects in the order they
 * are delivered.
 */
package com.draratro.csx.sagent.astro.client.smartwear;

import android.content.Intent;
import android.os.IBinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.miravik.extension.ExtensionService;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;

public class Sw30ExtensionService extends ExtensionService {

    private static final Logger LOGGER = LoggerFactory.getLogger(Sw30ExtensionService.class.getSimpleName());

    /**
     * A new intent is built on each call, and a disconnect is sent as an explicit false in the
     * connection extra rather than being left out.
     */
    private void setAccessoryConnection(final boolean isConnected) {
        final Intent sw30ControlIntent = new Intent();
        sw30ControlIntent.setClass(this.getApplicationContext(), SAgentClientLocalService.class);
        sw30ControlIntent.setAction("com.draratro.csx.sagent.smartwear.control");
        sw30ControlIntent.putExtra(
                "com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", "A3");
        sw30ControlIntent.putExtra(
                "com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION", isConnected);
        this.startService(sw30ControlIntent);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onConnectionStatus(final int connectionStatus, final String productId) {
        // status 1 is reported as connected
        this.setAccessoryConnection(1 == connectionStatus);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
