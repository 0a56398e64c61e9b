/*
 * Holds any object as Gson JSON plus its class name, so it can be passed as an SAgentSerializable
 * and rebuilt by getObject. setObject must come first: getObject throws IllegalArgumentException
 * when no class name is set, and RuntimeException when the class cannot be loaded. Any class the
 * loader finds is accepted, because no base type is required.
 */
package com.draratro.csx.sagent.recipe.container;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.Gson;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

/**
 * Built in container of SAgent reverse invoker.
 */
public final class ReverseInvokerContainer implements SAgentSerializable, Cloneable {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReverseInvokerContainer.class);

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private String mClassName;

    private String mObject;

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    @Override
    public final ReverseInvokerContainer clone() {
        Object copy;
        try {
            // A shallow copy is enough because both fields are immutable Strings.
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return (ReverseInvokerContainer) copy;
    }

    /**
     * Retrieves a reverse invoker instance.
     *
     * @return a reverse invoker instance
     */
    public final Object getObject() {
        if (mClassName == null) {
            LOGGER.error("className is null");
            throw new IllegalArgumentException("className is null");
        }
        Class<?> reverseInvokerClass = null;
        ClassLoader loader = ReverseInvokerContainer.class.getClassLoader();
        if (loader == null) {
            throw new RuntimeException();
        }
        try {
            // ClassLoader.loadClass loads the recorded name without initializing it; a missing
            // class becomes a RuntimeException below.
            reverseInvokerClass = loader.loadClass(mClassName);
        } catch (ClassNotFoundException e) {
            LOGGER.error("ReverseInvoker class not found", e);
            throw new RuntimeException(e);
        }
        Gson gson = new Gson();
        // Builds a new instance on every call, so changes to the returned object do not update
        // mObject.
        return gson.fromJson(mObject, reverseInvokerClass);
    }

    /**
     * Sets a reverse invoker instance.
     *
     * @throws IllegalArgumentException if object is null
     * @param object
     */
    public final void setObject(Object object) {
        if (object == null) {
            LOGGER.error("object is null");
            throw new IllegalArgumentException("object is null");
        }
        // The runtime class name is recorded so getObject rebuilds the same concrete type.
        mClassName = object.getClass().getName();
        Gson gson = new Gson();
        mObject = gson.toJson(object);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // Only the JSON text is printed; the class name is left out.
        sb.append("{,object:").append(mObject).append("}");
        return sb.toString();
    }
}
