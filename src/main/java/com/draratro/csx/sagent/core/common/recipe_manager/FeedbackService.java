package com.draratro.csx.sagent.core.common.recipe_manager;

import com.draratro.csx.sagent.fw.messaging.service.SAgentService;

/**
 * Remote service of the core server that receives negative feedback from users.
 */
public interface FeedbackService extends SAgentService {
    void putFeedback(RecipeManagerFeedbackArg arg);
}
