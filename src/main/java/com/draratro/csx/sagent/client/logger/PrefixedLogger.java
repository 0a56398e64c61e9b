/*
 * Logger that adds a class-name prefix and " : " to error-level messages, then passes them to
 * AndroidTagLogger under the tag it was built with. Each error overload shown checks
 * isErrorEnabled first, so the prefixed string is built only when error logging is on.
 */
package com.draratro.csx.sagent.client.logger;

/**
 * クラス名をログのプリフィックスとして付与するロガー実装です。
 */
public final class PrefixedLogger extends AndroidTagLogger {

    private String mClassName;

    /**
     * ログのプリフィックスにクラスの実装名を付与するロガーインスタンスを生成します。
     *
     * @param tag タグ
     * @param className クラスの実装名
     */
    PrefixedLogger(final String tag, final String className) {
        super(tag);
        // Example: class name com.x.Foo with message "failed" is logged as "com.x.Foo : failed".
        this.mClassName = className + " : ";
    }

    @Override
    public final void error(final String message, final Object arg1, final Object arg2) {
        if (super.isErrorEnabled()) {
            super.error(mClassName + message, arg1, arg2);
        }
    }

    @Override
    public final void error(final String s, final Throwable t) {
        if (super.isErrorEnabled()) {
            super.error(mClassName + s, t);
        }
    }

    @Override
    public final void error(final String s) {
        if (super.isErrorEnabled()) {
            super.error(mClassName + s);
        }
    }

    @Override
    public final void error(final String message, final Object arg) {
        if (super.isErrorEnabled()) {
            super.error(mClassName + message, arg);
        }
    }

    @Override
    public final boolean isErrorEnabled() {
        return super.isErrorEnabled();
    }
}
