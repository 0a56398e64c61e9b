package com.draratro.csx.sagent.client.logger;

import b.b.b.a_2;

/**
 * クラス名をログのプリフィックスとして付与するロガー実装です。
 */
public final class PrefixedLogger extends a_2 {

    private String mClassName;

    /**
     * ログのプリフィックスにクラスの実装名を付与するロガーインスタンスを生成します。
     *
     * @param tag タグ
     * @param className クラスの実装名
     */
    PrefixedLogger(final String tag, final String className) {
        super(tag);
        // The " : " separator is added once here, so every forwarded message reads "<className> :
        // <message>".
        this.mClassName = className + " : ";
    }

    @Override
    public final void a(final String message, final Object arg1, final Object arg2) {
        // Each override checks isErrorEnabled before concatenating, so no prefixed string is built
        // while that level is off.
        if (super.isErrorEnabled()) {
            super.a(mClassName + message, arg1, arg2);
        }
    }

    @Override
    public final void a(final String s, final Throwable t) {
        if (super.isErrorEnabled()) {
            super.a(mClassName + s, t);
        }
    }

    @Override
    public final void bg(final String s) {
        if (super.isErrorEnabled()) {
            super.bg(mClassName + s);
        }
    }

    @Override
    public final void d(final String message, final Object arg) {
        if (super.isErrorEnabled()) {
            super.d(mClassName + message, arg);
        }
    }

    @Override
    public final boolean isErrorEnabled() {
        return super.isErrorEnabled();
    }
}
