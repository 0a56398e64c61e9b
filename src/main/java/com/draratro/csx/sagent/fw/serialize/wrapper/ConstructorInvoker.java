/*
 * Calls one constructor chosen by an InstantiationAttempt and turns reflection failures into
 * SerializeException, so that ThrowableBuilder can record the error and go on to its next attempt.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

import com.draratro.csx.sagent.fw.serialize.SerializeException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class ConstructorInvoker {
    final InstantiationAttempt mAttempt;

    private Constructor<? extends Throwable> mConstructor;

    ConstructorInvoker(InstantiationAttempt attempt, Constructor<? extends Throwable> constructor) {
        mAttempt = attempt;
        mConstructor = constructor;
    }

    final Throwable invoke(Object... arguments) {
        // No matching constructor was found, and returning null tells ThrowableBuilder to move on
        // without recording an error.
        if (mConstructor == null) {
            return null;
        }

        try {
            return mConstructor.newInstance(arguments);
        } catch (IllegalAccessException e) {
            throw new SerializeException("Internal Error", e);
        } catch (IllegalArgumentException e) {
            throw new SerializeException("Internal Error", e);
        } catch (InstantiationException e) {
            // Both instantiation messages name the wrapped exception class, which is read through
            // the attempt's owning builder.
            throw new SerializeException("Failed to instantiate: " + mAttempt.mOwner.mWrapper.mClass, e);
        } catch (InvocationTargetException e) {
            throw new SerializeException("Failed to instantiate: " + mAttempt.mOwner.mWrapper.mClass, e);
        }
    }
}
