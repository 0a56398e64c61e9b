/*
 * Receives recipe manager callbacks for one session and passes them to static handlers in
 * ClientManagerService. Each callback is ignored unless the session is initialized. A presentation
 * result is stored on the session before it is handled; a service-info reply reports the status
 * and then the info; a status change clears the last result and reports the error.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.PresentationState;
import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.RecipeCallback;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfo;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

public final class ServiceResultListener implements RecipeCallback {
    final ClientManagerService service;
    private final ClientSession session;

    public ServiceResultListener(ClientManagerService service, ClientSession session) {
        this.service = service;
        this.session = session;
    }

    @Override
    public final void onPresentationReady(PresentationState presentationState) {
        if (session.serviceState.isInitialized()) {
            LogFileWriter.write(TraceEvent.C_ClientManagerService_onResult);
            // Stored before onPresentationResult is called; onServiceStatusChanged below clears it
            // again.
            session.lastRecipeResult = presentationState;
            ClientManagerService.onPresentationResult(service, session, presentationState, false);
        }
    }

    @Override
    public final void onRecipeInfoReceived(RecipeServiceInfoRequest recipeServiceInfoRequest,
            RecipeServiceInfo recipeServiceInfo, SAgentException sAgentException,
            ServiceStatus serviceStatus) {
        if (session.serviceState.isInitialized()) {
            // The status goes out first. The request, the info and any exception are then handed
            // on together, and the exception is passed along, not thrown here.
            ClientManagerService.notifyServiceStatus(session, serviceStatus);
            ClientManagerService.onRecipeServiceInfo(session, recipeServiceInfoRequest,
                    recipeServiceInfo, sAgentException);
        }
    }

    @Override
    public final void onServiceStatusChanged(SAgentException sAgentException,
            ServiceStatus serviceStatus) {
        if (session.serviceState.isInitialized()) {
            session.lastRecipeResult = null;
            ClientManagerService.notifyServiceStatus(session, serviceStatus);
            // The exception is passed with true as the last flag, as the recognizer tasks do.
            ClientManagerService.handleError(session, sAgentException, true);
        }
    }
}
