/*
 * Base of the constructor strategies that ThrowableBuilder tries in order; each subclass chooses
 * parameter types, finds a matching public constructor on the wrapped class and invokes it.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

abstract class InstantiationAttempt {
    final ThrowableBuilder mOwner;

    InstantiationAttempt(ThrowableBuilder owner) {
        mOwner = owner;
    }

    abstract Throwable tryCreate();

    static Class<?> classOf(Throwable t) {
        // Null maps to RuntimeException so that a Throwable or Exception parameter still matches.
        return (t == null) ? RuntimeException.class : t.getClass();
    }

    final ConstructorInvoker findConstructor(Class<?>... parameterTypes) {
        ConstructorInvoker ci = new ConstructorInvoker(this, org.apache.commons.lang3.reflect.ConstructorUtils.getMatchingAccessibleConstructor(mOwner.mWrapper.mClass, parameterTypes));
        return ci;
    }
}
