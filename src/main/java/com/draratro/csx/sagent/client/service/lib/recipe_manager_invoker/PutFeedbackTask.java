package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackArg;
import com.draratro.csx.sagent.fw.messaging.service.ServiceInvocationException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

/**
 * Uploads one feedback on the invoker's feedback thread. A failed call is reported to the
 * invoker's listener.
 */
final class PutFeedbackTask implements Runnable {
    private final RecipeManagerInvoker invoker;
    private final int mode;
    private final RecipeManagerFeedbackArg arg;

    PutFeedbackTask(RecipeManagerInvoker invoker, int mode, RecipeManagerFeedbackArg arg) {
        this.invoker = invoker;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public void run() {
        try {
            invoker.recipeDispatcher.setServiceMode(mode);
            LogFileWriter.recordEvent(TraceEvent.C_RecipeManagerInvoker_putFeedback_before_upload);
            invoker.feedbackService.putFeedback(arg);
            LogFileWriter.recordEvent(TraceEvent.C_RecipeManagerInvoker_putFeedback_after_upload);
            invoker.logTiming("CLIENT_FEEDBACK_TIME");
        } catch (ServiceInvocationException e) {
            invoker.notifyInvocationError(e);
        }
    }
}
