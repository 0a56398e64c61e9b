/*
 * Serves reverse-invoke requests from recipes. It builds a target for the requested component and
 * initializes it with the session's reverse-invoker helper and history manager. It then runs the
 * target and posts a performance log entry with the elapsed time.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.core.reverseinvoke.ReverseInvokeListener;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.Locale;

public final class ReverseInvokerCallback implements ReverseInvokeListener {
    final ClientSession session;

    protected ReverseInvokerCallback(ClientSession clientSession) {
        this.session = clientSession;
    }

    @Override
    public final Object invoke(ComponentConfigItem componentConfigItem, Object obj, Locale locale)
            throws InterruptedException {
        ReverseInvokerTarget createReverseInvokerTarget = ReverseInvokerTargetFactory
                .createReverseInvokerTarget(this.session.service.mContext, componentConfigItem);
        createReverseInvokerTarget.init(this.session.reverseInvokerTarget,
                this.session.mHistoryManager, componentConfigItem);
        // Timing covers only the target's invoke call, not its creation or init. The entry reads
        // full name, colon, milliseconds; for example, a 42 ms call gives name:42.
        long currentTimeMillis = System.currentTimeMillis();
        Object invoke = createReverseInvokerTarget.invoke(this.session.service.mContext, obj,
                locale);
        long finishTimeMillis = System.currentTimeMillis();
        ClientManagerService.postClientLog(this.session, new SAgentClientLoggingLog(
                "REVERSE_INVOKER_PERFORMANCE",
                componentConfigItem.getFullName() + ":" + String
                        .valueOf(finishTimeMillis - currentTimeMillis)));
        // If invoke throws, no log entry is posted and the exception propagates to the caller.
        return invoke;
    }
}
