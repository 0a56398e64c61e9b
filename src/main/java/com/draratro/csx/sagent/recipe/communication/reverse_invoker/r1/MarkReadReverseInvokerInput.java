package com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.List;

public class MarkReadReverseInvokerInput implements Transportable {

    private MarkReadReverseInvokerInput$MarkReadType mMarkReadType;
    private List<String> mMsgIds;

    public MarkReadReverseInvokerInput(MarkReadReverseInvokerInput$MarkReadType markReadType, List<String> msgIds) {
        mMarkReadType = markReadType;
        mMsgIds = msgIds;
    }

    public MarkReadReverseInvokerInput$MarkReadType getMarkReadType() {
        return mMarkReadType;
    }

    public List<String> getMsgIds() {
        return mMsgIds;
    }
}
