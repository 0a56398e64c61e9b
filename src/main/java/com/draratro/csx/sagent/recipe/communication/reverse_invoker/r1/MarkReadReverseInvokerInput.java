/*
 * Input asking the reverse invoker to mark messages as read, with a type choosing mail or SMS and
 * the message ids; both are fixed by the constructor, since there are no setters.
 */
package com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.List;

public class MarkReadReverseInvokerInput implements Transportable {

    private MarkReadType mMarkReadType;
    private List<String> mMsgIds;

    public MarkReadReverseInvokerInput(MarkReadType markReadType, List<String> msgIds) {
        mMarkReadType = markReadType;
        // The list is stored by reference, so later changes by the caller remain visible through
        // getMsgIds.
        mMsgIds = msgIds;
    }

    public MarkReadType getMarkReadType() {
        return mMarkReadType;
    }

    public List<String> getMsgIds() {
        return mMsgIds;
    }

    public enum MarkReadType implements Transportable {

        MARK_READ_MAIL, MARK_READ_SMS
    }
}
