/*
 * HeadsetManager falls back to this controller for device types it does not recognise. It only
 * takes audio focus on ACTIVATE and releases it on DEACTIVATE and close. It never touches voice
 * recognition, accepts commands from any address, and reports itself as unavailable.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import com.draratro.csx.sagent.client.bluetooth.BluetoothAddress;
import com.draratro.csx.sagent.client.bluetooth.HeadsetStatus;

final class NullController extends BaseVoiceController {
    private final org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(getClass().getSimpleName());

    public NullController(final HeadsetEnvironment environment) {
        super(environment);
    }

    @Override
    public final int mapConnectionState(final HeadsetEvent event, final HeadsetStatus rawState) {
        // Adds no event-specific cases and always returns the base mapping.
        return super.mapConnectionState(event, rawState);
    }

    @Override
    public final void handleEvent(final HeadsetEvent context) {
        switch (context) {
            case ACTIVATE:
                requestAudioFocus2();
                break;
            case DEACTIVATE:
                abandonAudioFocus2();
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean acceptCommand(final BluetoothAddress target) {
        // Without a tracked device, no address is rejected.
        final boolean result = true;
        return result;
    }

    @Override
    public final void startVoice() {
    }

    @Override
    public final void restartVoice() {
    }

    @Override
    public final void close() {
        abandonAudioFocus2();
    }

    @Override
    public final boolean waitForConnection(final long millisec) {
        // Returns false at once instead of waiting, because this controller never starts a voice
        // connection.
        return false;
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

}
