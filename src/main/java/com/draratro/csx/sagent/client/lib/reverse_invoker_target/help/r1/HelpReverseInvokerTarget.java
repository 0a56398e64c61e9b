/*
 * Answers help requests passed back from the recipe side. invoke accepts only a
 * HelpReverseInvokerInput and hands it to invokeHelpRequest. For a GET_DATA command, that method
 * wraps the JSON form of the history returned by the inherited loader in a
 * HelpReverseInvokerOutput. Any other input type or command yields null.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.help.r1;

import android.content.Context;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.ReverseInvokerTarget;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.recipe.help.reverse_invoker.r1.HelpReverseInvokerInput;
import com.draratro.csx.sagent.recipe.help.reverse_invoker.r1.HelpReverseInvokerOutput;

import java.util.Locale;

public class HelpReverseInvokerTarget extends ReverseInvokerTarget {

    /**
     *
     * @param params
     * @param mLocale
     * @return 対応していないコマンドの場合は null
     */
    private HelpReverseInvokerOutput invokeHelpRequest(HelpReverseInvokerInput params, Locale mLocale) {
        HelpReverseInvokerOutput invokerOutput = null;

        switch (params.getCommandType()) {
            case GET_DATA:
                // Passes null and the value 1 to the inherited loadHistoryOrderByDateDesc, then
                // serializes its result with HistoryObject.toJson.
                invokerOutput = new HelpReverseInvokerOutput(
                        HistoryObject.toJson(loadHistoryOrderByDateDesc(null, Integer.valueOf(1))));
                break;
        }
        return invokerOutput;
    }

    @Override
    public Object invoke(Context context, Object params, Locale mLocale) {
        Object invokerOutput = null;

        // Any other params type leaves invokerOutput null; the assert fires only when assertions
        // are enabled.
        if (params instanceof HelpReverseInvokerInput) {
            invokerOutput = invokeHelpRequest((HelpReverseInvokerInput) params, mLocale);
        } else {
            assert false; // Should never happen.
        }

        return invokerOutput;
    }

}
