/*
 * Runnable that, once the session's service state is initialized, asks the recipe manager
 * asynchronously for service notices only. It uses the session's client app info and the service
 * info built by ClientManagerService, and passes the notice start trace event to
 * LogFileWriter.closeQuietly before the request.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest.RequestType;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

final class NoticeRequestTask implements Runnable {
	final ClientManagerService service;
	final ClientSession context;

	NoticeRequestTask(ClientManagerService service, ClientSession context) {
		this.service = service;
		this.context = context;
	}

	@Override
	public final void run() {
		if (!context.serviceState.isInitialized()) {
			return;
		}
		LogFileWriter.closeQuietly(TraceEvent.C_SERVICE_NOTICE_START);
		context.recipeManagerInvoker.fetchServiceInfoAsync(new RecipeServiceInfoRequest(context.mClientAppInfo,
				service.createClientServiceInfo(context), RequestType.REQUEST_NOTICE));
	}
}
