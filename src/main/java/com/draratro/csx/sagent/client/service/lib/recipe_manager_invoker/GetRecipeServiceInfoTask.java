package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;

/**
 * Fetches recipe service info on its own thread; the result goes to the invoker's listener.
 */
final class GetRecipeServiceInfoTask implements Runnable {
    private final RecipeManagerInvoker invoker;
    private final RecipeServiceInfoRequest request;

    GetRecipeServiceInfoTask(RecipeManagerInvoker invoker, RecipeServiceInfoRequest request) {
        this.invoker = invoker;
        this.request = request;
    }

    @Override
    public void run() {
        invoker.recipeDispatcher.fetchRecipeServiceInfo(request,
                new DispatchContext(invoker.presentationListener, invoker.historyManager, invoker.reverseInvoker));
    }
}
