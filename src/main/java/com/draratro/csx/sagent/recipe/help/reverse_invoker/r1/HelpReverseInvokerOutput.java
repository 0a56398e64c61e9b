package com.draratro.csx.sagent.recipe.help.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * The last history record of the client, as JSON.
 */
public final class HelpReverseInvokerOutput implements Transportable {

    /**
     * HistoryObject.toJson text.
     */
    private String mHistoryJson;

    public HelpReverseInvokerOutput(String historyJson) {
        mHistoryJson = historyJson;
    }

    public String getHistoryJson() {
        return mHistoryJson;
    }
}
