/*
 * Runnable that asks the recipe manager asynchronously for client version, recognizer selection
 * and language support information in one request. The request is built from the session's client
 * app info and the service info that ClientManagerService derives for that session.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest.RequestType;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

final class ClientVersionRequestTask implements Runnable {
	final ClientManagerService service;
	final ClientSession context;

	ClientVersionRequestTask(ClientManagerService service, ClientSession context) {
		this.service = service;
		this.context = context;
	}

	@Override
    public final void run() {
        // Does nothing until the session's service state reports initialized, so no request goes
        // out before setup.
        if (!context.serviceState.isInitialized())
            return;

        LogFileWriter.closeQuietly(TraceEvent.C_CLIENT_UPDATE_INFO_START);
        context.recipeManagerInvoker.fetchServiceInfoAsync(new RecipeServiceInfoRequest(context.mClientAppInfo,
                service.createClientServiceInfo(context),
                RequestType.REQUEST_CLIENT_VERSION, RequestType.REQUEST_RECOGNIZER_SELECT,
                RequestType.REQUEST_LANGUAGE_SUPPORT));
    }
}
