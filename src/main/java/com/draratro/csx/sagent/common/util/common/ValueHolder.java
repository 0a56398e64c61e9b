/*
 * Mutable box around one value; serializing it works only if the held value is itself serializable
 * or null.
 */
package com.draratro.csx.sagent.common.util.common;

import java.io.Serializable;

/**
 * Mutable holder for a single value
 */
public final class ValueHolder<T> implements Serializable {

    private T mValue;

    public ValueHolder(T value) {
        this.mValue = value;
    }

    public final T getValue() {
        return mValue;
    }

    public final void setValue(T value) {
        this.mValue = value;
    }
}
