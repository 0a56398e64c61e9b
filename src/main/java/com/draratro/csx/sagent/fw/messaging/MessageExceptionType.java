/*
 * Lists the failure kinds that SAgentMessageException carries. Each constant is paired with a
 * string code that is returned through CodeProvider, and every code string matches the constant's
 * name.
 */
package com.draratro.csx.sagent.fw.messaging;

import com.draratro.csx.sagent.fw.base.CodeProvider;

/**
 * {@link SAgentMessageException}のための例外種別を表す.
 */
public enum MessageExceptionType implements CodeProvider {
    /**
     * 期待されないメッセージが送られた.
     */
    NOT_ACCEPTABLE_MESSAGE_TYPE("NOT_ACCEPTABLE_MESSAGE_TYPE"),

    /**
     * 期待されない形式のメッセージだった.
     */
    MALFORMED_MESSAGE("MALFORMED_MESSAGE"),

    /**
     * {@link MessageAgent}により宛先にディスパッチされている間に、 あるいはそこで何らかの例外が発生した.
     */
    DISPATCH_FAILED("DISPATCH_FAILED"),

    /**
     * ハンドラーが内部的なエラーにより想定外の状態にあったため処理を継続できない.
     * 起きたら原因調査が必要.
     */
    INTERNAL_ERROR("INTERNAL_ERROR"),
    ;

    /**
     * The code given to the constructor, used by SAgentMessageException.getCode and so by
     * ServiceInvocationException's message text.
     */
    private final String mCode;

    /**
     * 例外の種別を表すインスタンスを構築する.
     *
     * @param code エラーコード
     */
    private MessageExceptionType(final String code) {

        this.mCode = code;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.draratro.csx.sagent.fw.base.CodeProvider#getCode()
     */
    @Override
    public final String getCode() {
        // Fixed per constant, so code strings stay stable even if an enum constant's position
        // changes.
        return mCode;
    }
}
