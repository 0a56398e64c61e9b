/*
 * Replays the last recipe result of an initialized session: current activity is stopped, a
 * CLIENT_UI_REPEAT log records the recipe function and its state, and the result is presented
 * again.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

final class RepeatRunnable
    implements Runnable
{
    final ClientManagerService service;
    final String sessionId;
    final ClientSession session;

    RepeatRunnable(ClientManagerService clientmanagerservice, String s, ClientSession clientsession)
    {
        service = clientmanagerservice;
        sessionId = s;
        session = clientsession;
    }

    @Override
    public final void run()
    {
        Thread.currentThread().getId();
        String s = sessionId;
        Object[] logArgs = {Thread.currentThread().getId(), session.playbackSettings.enableDialog, session.playbackSettings.enableSound};
        if (session.serviceState.isInitialized())
        {
            // No stored result, as right after initialization, means there is nothing to repeat.
            if (session.lastRecipeResult == null)
            {
                return;
            }
            // Stopping comes before logging and replay; its return value is ignored here.
            ClientManagerService.requestStopSession(service, session, true);
            ClientManagerService.postClientLog(session, new SAgentClientLoggingLog("CLIENT_UI_REPEAT", String.format("RecipeFunction=%s, RecipeFunctionState=%s", new Object[] {
                session.lastRecipeResult.mRecipeFunction.getRecipeFunction(), session.lastRecipeResult.mRecipeFunctionState.getRecipeFunctionState()
            })));
            // The stored result is passed with true and is not cleared, so the same result can be
            // repeated again.
            ClientManagerService.onPresentationResult(service, session, session.lastRecipeResult, true);
        }
        Thread.currentThread().getId();
    }
}
