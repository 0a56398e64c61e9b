/*
 * Builds the exception through a public constructor taking one String and passes the stored text
 * to it; for a code-providing exception that text is the code, and it may be null.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

final class MessageAttempt extends InstantiationAttempt {
    final ThrowableBuilder mOwner;

    final String mMessage;

    MessageAttempt(ThrowableBuilder owner, String message) {
        super(owner);
        mOwner = owner;
        mMessage = message;
    }

    @Override
    public final Throwable tryCreate() {
        ConstructorInvoker ci = findConstructor(String.class);
        Throwable thrown = ci.invoke(mMessage);
        return thrown;
    }

}
