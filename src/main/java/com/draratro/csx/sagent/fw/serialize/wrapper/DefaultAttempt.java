/*
 * Builds the exception through a public no-argument constructor; a null result means there is
 * none, and the builder tries its next attempt.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

final class DefaultAttempt extends InstantiationAttempt {
    final ThrowableBuilder mOwner;

    DefaultAttempt(ThrowableBuilder owner) {
        super(owner);
        mOwner = owner;
    }

    @Override
    public final Throwable tryCreate() {
        ConstructorInvoker ci = findConstructor();
        Throwable thrown = ci.invoke();
        return thrown;
    }
}
