package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

/**
 * The (type, errorno) pair of an {@link SAgentErrorCode}, in a form that can be sent.
 */
public final class SAgentErrorSendPack implements SAgentSerializable {
    private final int mType;
    private final int mErrorno;

    public SAgentErrorSendPack(final SAgentErrorCode errorCode) {
        mType = errorCode.getType();
        mErrorno = errorCode.getErrorno();
    }

    public int getType() {
        return mType;
    }

    public int getErrorno() {
        return mErrorno;
    }
}
