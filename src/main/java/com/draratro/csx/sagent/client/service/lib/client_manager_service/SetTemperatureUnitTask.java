/*
 * Applies a client-chosen temperature unit to the session's client app info, but only once the
 * session is initialized; otherwise the request is dropped without any error report.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.TemperatureUnitParcelable;
import com.draratro.csx.sagent.util.common.SAgentException;

/**
 * Set temperature unit task.
 * 
 */
final class SetTemperatureUnitTask implements Runnable {

    final ClientManagerService service;

    final String logTag;

    final ClientSession session;

    final TemperatureUnitParcelable temperatureUnit;

    SetTemperatureUnitTask(final ClientManagerService service, final String logTag, final ClientSession session,
        final TemperatureUnitParcelable temperatureUnit) {
        this.service = service;
        this.logTag = logTag;
        this.session = session;
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public void run() {
        if (this.session.serviceState.isInitialized()) {
            try {
                this.session.mClientAppInfo.setTemperatureUnit(this.temperatureUnit.getTemperatureUnit());
            } catch (final SAgentException e) {
                // Failures go to the service's shared error handler with the flag set to true. No
                // latch or result holder is involved, so the caller gets no direct reply.
                ClientManagerService.handleError(this.session, e, true);
            }
        }
    }
}
