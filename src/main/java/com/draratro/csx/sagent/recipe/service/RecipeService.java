package com.draratro.csx.sagent.recipe.service;

import com.draratro.csx.sagent.fw.messaging.service.SAgentService;
import com.draratro.csx.sagent.recipe.processor.RecipeProcessorContext;
import com.draratro.csx.sagent.util.common.SAgentException;

/**
 * Remote service of the recipe manager (the dialog server).
 */
public interface RecipeService extends SAgentService {

    /**
     * Runs one dialog turn. The server is stateless: it returns the same context, updated.
     */
    RecipeProcessorContext execute(RecipeProcessorContext processorContext) throws SAgentException;

    /**
     * Returns the parts of the service info named in the request.
     */
    RecipeServiceInfo getRecipeServiceInfo(RecipeServiceInfoRequest request) throws SAgentException;
}
