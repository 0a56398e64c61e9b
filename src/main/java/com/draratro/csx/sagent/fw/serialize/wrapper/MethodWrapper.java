/*
 * Carries a reflected Method across serialization. writeTo stores its declaring class, name and
 * parameter types, and readFrom resolves the same method again from those three values. Both
 * methods must keep the same order, or reading misaligns.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

import com.draratro.csx.sagent.fw.serialize.SAgentExternalizable;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.TypeReader;
import com.draratro.csx.sagent.fw.serialize.TypeWriter;
import com.draratro.csx.sagent.fw.util.Checks;
import com.draratro.csx.sagent.fw.base.IdentityObject;

import java.lang.reflect.Method;

/**
 * {@link Method} をラップするオブジェクトです。
 */
public final class MethodWrapper extends IdentityObject implements SAgentExternalizable {

    private Method mMethod;

    private MethodWrapper(final Method method) {
        // Through of(), the only way in, a wrapper always starts with a method.
        Checks.requireNonNull(method, "method");
        mMethod = method;
    }

    /**
     * ラッパーを返します。
     *
     * @param method ラップする {@link Method} オブジェクト
     * @return {@link MethodWrapper} オブジェクト
     */
    public static MethodWrapper of(final Method method) {
        return new MethodWrapper(method);
    }

    /**
     * ラップした {@link Method} オブジェクトを返します。
     *
     * @return ラップされた {@link Method} オブジェクト
     */
    public final Method get() {
        return mMethod;
    }

    @Override
    public final void readFrom(final TypeReader reader) {
        Class<?> declaredIn = reader.read(Class.class);
        String name = reader.read(String.class);
        Class<?>[] paramTypes = reader.read(Class[].class);
        try {
            // getDeclaredMethod searches only this class, which is enough because the declaring
            // class was written, and it also finds non-public methods.
            mMethod = declaredIn.getDeclaredMethod(name, paramTypes);
        } catch (SecurityException e) {
            // Both lookup failures surface as SerializeException, for example when the loaded
            // class has no such method.
            throw new SerializeException(e);
        } catch (NoSuchMethodException e) {
            throw new SerializeException(e);
        }
    }

    @Override
    public final void writeTo(final TypeWriter writer) {
        writer.write(mMethod.getDeclaringClass(), Class.class);
        writer.write(mMethod.getName(), String.class);
        writer.write(mMethod.getParameterTypes(), Class[].class);
    }
}
