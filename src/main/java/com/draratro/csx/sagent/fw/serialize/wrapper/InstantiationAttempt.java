package com.draratro.csx.sagent.fw.serialize.wrapper;

abstract class InstantiationAttempt {
    final ThrowableBuilder mOwner;

    InstantiationAttempt(ThrowableBuilder owner) {
        mOwner = owner;
    }

    abstract Throwable tryCreate();

    static Class<?> classOf(Throwable t) {
        return (t == null) ? RuntimeException.class : t.getClass();
    }

    final ConstructorInvoker findConstructor(Class<?>... parameterTypes) {
        ConstructorInvoker ci = new ConstructorInvoker(this, b.a.a.a.b.a_2.b(mOwner.mWrapper.mClass, parameterTypes));
        return ci;
    }
}
