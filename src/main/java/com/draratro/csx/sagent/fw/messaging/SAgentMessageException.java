/*
 * Checked exception that pairs a MessageExceptionType with the message involved. getCode delegates
 * to the type, and the exception text joins the type name with the message's string form.
 */
package com.draratro.csx.sagent.fw.messaging;

import com.draratro.csx.sagent.fw.base.CodeProvider;
import com.draratro.csx.sagent.fw.util.Checks;

/**
 * {@link MessageAgent}でのトランザクション中に発生した例外を表す.
 */
public final class SAgentMessageException extends Exception implements CodeProvider {

    /**
     * Never null, because the constructor checks it before the super call.
     */
    private final MessageExceptionType type;
    /**
     * The message involved, which may be null.
     */
    private final SAgentMessage message;

    /**
     * type, message属性を持つ例外を構築する.
     */
    public SAgentMessageException(final MessageExceptionType type, final SAgentMessage message) {
        // Has no cause; the null is handed on as the Throwable.
        this(type, message, null);
    }

    /**
     * type, message, cause属性を持つ例外を構築する.
     */
    public SAgentMessageException(final MessageExceptionType type, final SAgentMessage message, final Throwable cause) {
        // The null check sits inside the super argument, so it runs before the object is built.
        // For example, NOT_ACCEPTABLE_MESSAGE_TYPE with a null message gives the text
        // "NOT_ACCEPTABLE_MESSAGE_TYPE".
        super(Checks.requireNonNull(type, "SAgentMessageException.Type") + java.util.Objects.toString(message, ""), cause);
        this.type = type;
        this.message = message;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.draratro.csx.sagent.fw.base.CodeProvider#getCode()
     */
    @Override
    public final String getCode() {
        // ServiceInvocationHandler passes this code on as the ServiceInvocationException message.
        return type.getCode();
    }

    /**
     * このインスタンスが保持している例外種別を取得する.
     *
     * @return 例外の内容を細分化した種別
     */
    public final MessageExceptionType getType() {
        return this.type;
    }
}
