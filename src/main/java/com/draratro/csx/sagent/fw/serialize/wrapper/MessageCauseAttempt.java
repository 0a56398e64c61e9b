/*
 * Builds the exception through a public (String, cause type) constructor; because the lookup
 * accepts compatible types, an IOException cause also lets a (String, Throwable) constructor
 * qualify.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

final class MessageCauseAttempt extends InstantiationAttempt {
    final ThrowableBuilder mOwner;

    final Throwable mCause;

    final String mMessage;

    MessageCauseAttempt(ThrowableBuilder owner, Throwable cause, String message) {
        super(owner);
        mOwner = owner;
        mCause = cause;
        mMessage = message;
    }

    @Override
    public final Throwable tryCreate() {
        ConstructorInvoker ci = findConstructor(String.class, classOf(mCause));
        Throwable thrown = ci.invoke(mMessage, mCause);
        return thrown;
    }

}
