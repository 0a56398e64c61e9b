/*
 * Stores a Presentation as Gson JSON text together with its runtime class name, so it can travel
 * as an SAgentSerializable and be rebuilt later. setPresentation must be called before
 * getPresentation, which otherwise throws IllegalArgumentException. getPresentation loads the
 * recorded class without initializing it, checks that it is a Presentation and has Gson fill a new
 * instance from the text; each call returns a fresh object.
 */
package com.draratro.csx.sagent.recipe.container;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.Gson;
import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;

public class PresentationContainer implements SAgentSerializable, Cloneable {

    private static final Logger LOGGER = LoggerFactory.getLogger(PresentationContainer.class);

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private String mClassName;
    private String mObject;

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    @Override
    public PresentationContainer clone() {
        PresentationContainer copy;
        try {
            // A shallow copy is enough because both fields are immutable Strings.
            copy = (PresentationContainer) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException();
        }
        return copy;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getObject() {
        return mObject;
    }

    public Presentation getPresentation() {
        if (mClassName == null) {
            LOGGER.error("className is null");
            throw new IllegalArgumentException("className is null");
        }
        Gson gson = new Gson();
        ClassLoader loader = HistoryItemContainer.class.getClassLoader();
        if (loader == null) {
            throw new RuntimeException();
        }
        Class<? extends Presentation> presentationClass = null;
        try {
            Class<?> loadedClass = Class.forName(mClassName, false, loader);
            // A non-Presentation class name is rejected before Gson is asked to build an instance
            // from it.
            if (!Presentation.class.isAssignableFrom(loadedClass)) {
                LOGGER.error("className is not a Presentation");
                throw new IllegalArgumentException("className is not a Presentation");
            }
            presentationClass = loadedClass.asSubclass(Presentation.class);
        } catch (ClassNotFoundException e) {
            LOGGER.error("Presentation decoding error", e);
            // A missing class is rethrown as an unchecked RuntimeException rather than yielding
            // null.
            throw new RuntimeException(e);
        }

        // Gson fills fields by their names in the JSON, so the class loaded here must be the one
        // recorded by setPresentation.
        return gson.fromJson(mObject, presentationClass);
    }

    public void setPresentation(Presentation presentation) {
        if (presentation == null) {
            LOGGER.error("presentation is null");
            throw new IllegalArgumentException("presentation is null");
        }
        Gson gson = new Gson();
        // Gson writes the fields of the runtime type; the class name recorded next lets
        // getPresentation restore that subtype rather than the abstract Presentation.
        mObject = gson.toJson(presentation);
        mClassName = presentation.getClass().getName();
    }

    @Override
    public String toString() {
        return mObject;
    }
}
