/*
 * Pairs any non-null value with its runtime class and the value of its Version annotation, stored
 * under the short JSON keys @c, @d and @v.
 */
package com.draratro.csx.sagent.fw.serialize.wrapper;

import com.google.gson.annotations.SerializedName;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.fw.serialize.Version;
import com.draratro.csx.sagent.fw.util.Checks;

/**
 * A wrapper for any serializable objects.
 */
public class ObjectWrapper implements SAgentSerializable {
    @SerializedName(value = "@c")
    private Class<?> mClass;

    @SerializedName(value = "@d")
    private Object mValue;

    @SerializedName(value = "@v")
    private int mVersion;

    /**
     * Wraps the given value together with its class and version.
     *
     * @param value Cannot be a null.
     */
    public ObjectWrapper(Object value) {
        mValue = Checks.requireNonNull(value, "value");
        mClass = mValue.getClass();
        Version ver = mClass.getAnnotation(Version.class);
        // Without a Version annotation the version stays at the int default of 0.
        if (ver != null) {
            mVersion = ver.value();
        }
    }
}
