/*
 * Applies a bundle of client parameter updates, an optional temperature unit and an optional map
 * of dialog settings, to the session's client app info once the session is initialized. Before
 * that, the update is dropped silently.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.UpdateParamParcelable;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TemperatureUnit;

import java.util.Map;

/**
 * Update parameter task.
 * 
 */
final class UpdateParameterTask implements Runnable {

    final ClientManagerService service;

    final String logTag;

    final ClientSession session;

    final UpdateParamParcelable updateParam;

    UpdateParameterTask(final ClientManagerService service, final String logTag, final ClientSession session,
        final UpdateParamParcelable updateParam) {
        this.service = service;
        this.logTag = logTag;
        this.session = session;
        this.updateParam = updateParam;
    }

    @Override
    public void run() {
        if (this.session.serviceState.isInitialized()) {
            try {
                {
                    // A null unit leaves the current unit in place, and a null or empty map skips
                    // updateDialogSettings.
                    final TemperatureUnit temperatureUnit = this.updateParam.getTemperatureUnit();
                    if (temperatureUnit != null) {
                        this.session.mClientAppInfo.setTemperatureUnit(temperatureUnit);
                    }
                }
                {
                    final Map<String, String> param = this.updateParam.getValues();
                    if (param != null && !param.isEmpty()) {
                        this.session.mClientAppInfo.updateDialogSettings(param);
                    }
                }
            } catch (final SAgentException e) {
                // Both updates share one try block, so if setting the temperature unit throws, the
                // dialog settings from the same parcel are not applied; the error goes to the
                // handler with the flag true.
                ClientManagerService.handleError(this.session, e, true);
            }
        }
    }
}
