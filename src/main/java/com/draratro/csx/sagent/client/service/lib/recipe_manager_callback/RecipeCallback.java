/*
 * Callback for recipe service events: a presentation that is ready, the reply to a service info
 * request, and changes in service status.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_callback;

import com.draratro.csx.sagent.recipe.service.RecipeServiceInfo;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.ServiceStatus;

public interface RecipeCallback {
    void onPresentationReady(PresentationState presentationState);

    /**
     * Receives the original request together with the info, an exception and a status.
     */
    void onRecipeInfoReceived(RecipeServiceInfoRequest recipeServiceInfoRequest, RecipeServiceInfo recipeServiceInfo, SAgentException sAgentException, ServiceStatus serviceStatus);

    void onServiceStatusChanged(SAgentException sAgentException, ServiceStatus serviceStatus);
}
