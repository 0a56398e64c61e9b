/*
 * Asks the recipe manager, asynchronously, for the client app configuration. The request names the
 * client by its app info and by a client service info that the service builds for this session.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

final class RequestClientAppConfigTask implements Runnable {

    final ClientManagerService service;

    final ClientSession session;

    RequestClientAppConfigTask(ClientManagerService service, ClientSession session) {
        this.service = service;
        this.session = session;
    }

    @Override
    public final void run() {
        // Does nothing unless the session state reports it is initialized, so a request made at
        // any other time is dropped, not retried.
        if (session.serviceState.isInitialized()) {
            // The trace event is written before the fetch is issued, marking when the request
            // started.
            LogFileWriter.write(TraceEvent.C_CLIENT_APP_CONFIG_START);
            session.recipeManagerInvoker.fetchServiceInfoAsync(new RecipeServiceInfoRequest(session.mClientAppInfo,
                    service.createClientServiceInfo(session), RecipeServiceInfoRequest.RequestType.REQUEST_CLIENT_APP_CONFIG));
        }
    }
}
