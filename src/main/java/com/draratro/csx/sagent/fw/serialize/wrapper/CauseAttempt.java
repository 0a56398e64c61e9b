/*
 * Builds the exception through a public constructor that accepts the cause's class, passing the
 * cause itself as the only argument.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

final class CauseAttempt extends InstantiationAttempt {
    final ThrowableBuilder mOwner;

    final Throwable mCause;

    CauseAttempt(ThrowableBuilder owner, Throwable cause) {
        super(owner);
        mOwner = owner;
        mCause = cause;
    }

    @Override
    public final Throwable tryCreate() {
        ConstructorInvoker ci = findConstructor(classOf(mCause));
        Throwable thrown = ci.invoke(mCause);
        return thrown;
    }

}
