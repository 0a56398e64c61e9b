/*
 * Holds one value of type T as SIMPLEJSON_1 text together with the name of its runtime class, so
 * the value travels as two strings. setObject fills both fields and getObject builds a fresh
 * instance from them. valid() reports whether both fields are set. getObject returns null when
 * they are not set, when the class cannot be loaded, or when the text cannot be parsed.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeWrapperException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

public abstract class BaseContainer<T> implements
        SAgentSerializable, Cloneable {

    /**
     * Transient, so Java serialization skips the logger and it is not part of the stored state.
     */
    private final transient org.slf4j.Logger mLogger = org.slf4j.LoggerFactory.getLogger(BaseContainer.class);

    private String mObjectStr;

    private String mClassName;

    /**
     * get object.
     * @return stored instance.
     */
    @SuppressWarnings("unchecked")
    public T getObject() {
        // This stays null on every failure path below, so callers must check the result even after
        // valid() returned true.
        T returnObject = null;

        if (valid()) {
            CharacterBasedSerializer serializer = Serializers
                    .newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);

            ClassLoader loader = BaseContainer.class.getClassLoader();
            // getClassLoader returns null for classes loaded by the bootstrap loader; in that case
            // the method aborts instead of resolving the name.
            if (loader == null) {
                throw new RuntimeException();
            }
            Class<T> objectClass = null;
            try {
                // The class comes from the stored name, not from T, so the unchecked cast relies
                // on setObject having stored a matching type. The argument true runs the class's
                // static initialisers.
                objectClass = (Class<T>) Class.forName(mClassName, true, loader);
            } catch (ClassNotFoundException e) {
                // unknown class: no object is returned
            }

            if (objectClass != null) {
                try {
                    returnObject = serializer.deserialize(mObjectStr, objectClass);
                } catch (SerializeWrapperException e) {
                    // unparsable content: no object is returned
                }
            }
        }

        return returnObject;
    }

    /**
     * set object(instance).
     * @param object instance for set.
     */
    public void setObject(T object) {
        if (object == null) {
            mLogger.error("object is null");
            throw new IllegalArgumentException("object is null");
        }

        CharacterBasedSerializer searlizer = Serializers
                .newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);
        // The runtime class is used so that subclass fields are written. Both fields are assigned
        // only after serialize returns, so a throwing serializer leaves the previous value in
        // place.
        mObjectStr = searlizer.serialize(object, object.getClass());
        mClassName = object.getClass().getName();
        return;
    }

    @Override
    public Object clone() {
        Object retObj = null;
        try {
            retObj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return retObj;
    }

    @Override
    public String toString() {
        String value = null;
        if (mObjectStr != null) {
            value = mObjectStr;
        } else {
            value = "empty";
        }
        return value;
    }

    /**
     * return the instance is valid.
     * @return true: object stored, false: no object stored.
     */
    public boolean valid() {
        return (mClassName != null && mObjectStr != null);
    }
}
