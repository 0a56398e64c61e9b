package com.draratro.csx.sagent.fw.messaging.service;

import org.apache.commons.lang3.builder.ToStringBuilder;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.fw.base.CodeProvider;
import com.draratro.csx.sagent.fw.util.Checks;

@Deprecated
public class SAgentServiceException extends Exception implements Transportable, CodeProvider {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -1406335146371236346L;

    private final String mCode;

    /**
     * エラーコードを属性に持つ、SAgentFrameworkサービス内コンポーネントが送出する例外を構築する.
     *
     * @param code エラーコード
     */
    public SAgentServiceException(final String code) {
        // No cause and no detail message.
        this(code, (Throwable) null);
    }

    /**
     * エラーコードと起因例外を属性に持つ、SAgentFrameworkサービス内コンポーネントが送出する例外を構築する.
     *
     * @param code エラーコード
     * @param cause 起因例外
     */
    public SAgentServiceException(final String code, final Throwable cause) {
        this(code, cause, null);
    }

    /**
     * エラーコード、起因例外及び詳細メッセージを属性に持つ、SAgentFrameworkサービス内コンポーネントが送出する例外を構築する.
     *
     * @param code エラーコード
     * @param cause 起因例外
     * @param detailMessage 詳細メッセージ
     */
    public SAgentServiceException(final String code, final Throwable cause, final String detailMessage) {
        // The detail message and cause may be null. code must not be null, since getCode returns
        // it.
        super(detailMessage, cause);
        mCode = Checks.requireNonNull(code, "code");
    }

    @Override
    public String getCode() {
        return mCode;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The text form is built by ToStringBuilder.reflectionToString, not by Throwable.toString.
        return ToStringBuilder.reflectionToString(this);
    }

}
