/*
 * Carries a UiDoc as Gson JSON plus its runtime class name and rebuilds it on demand; unlike the
 * other containers it is a Transportable rather than an SAgentSerializable. One setter serializes
 * a UiDoc, and the other stores an already-serialized class name and JSON pair as given. getUiDoc
 * throws IllegalArgumentException when no class name is set or the class is not a UiDoc, and
 * RuntimeException when the class cannot be found.
 */
package com.draratro.csx.sagent.recipe.container;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.Gson;
import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

public class UiDocContainer implements Transportable, Cloneable {

    private static final Logger LOGGER = LoggerFactory.getLogger(UiDocContainer.class);

    // ////////////////////////////////////////////
    // ////////// member variables
    // ////////////////////////////////////////////

    private String mClassName;
    private String mObject;

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    @Override
    public UiDocContainer clone() {
        UiDocContainer copy;
        try {
            copy = (UiDocContainer) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return copy;
    }

    public UiDoc getUiDoc() {
        if (mClassName == null) {
            LOGGER.error("className is null");
            throw new IllegalArgumentException("className is null");
        }
        Gson gson = new Gson();
        ClassLoader loader = UiDocContainer.class.getClassLoader();
        if (loader == null) {
            throw new RuntimeException();
        }
        Class<? extends UiDoc> uiDocClass = null;
        try {
            Class<?> loadedClass = Class.forName(mClassName, false, loader);
            // A non-UiDoc class name is rejected before Gson builds an instance from it.
            if (!UiDoc.class.isAssignableFrom(loadedClass)) {
                LOGGER.error("className is not a UiDoc");
                throw new IllegalArgumentException("className is not a UiDoc");
            }
            uiDocClass = loadedClass.asSubclass(UiDoc.class);
        } catch (ClassNotFoundException e) {
            LOGGER.error("UiDoc class not found", e);
            throw new RuntimeException(e);
        }

        // Example: JSON written from a ConfirmUiDocImplement holding only items ["a"] has no index
        // or flag fields, since Gson leaves out nulls, so the rebuilt document's isEditable
        // returns false.
        return gson.fromJson(mObject, uiDocClass);
    }

    public void setUiDoc(UiDoc uiDoc) {
        if (uiDoc == null) {
            LOGGER.error("uiDoc is null");
            throw new IllegalArgumentException("uiDoc is null");
        }
        Gson gson = new Gson();
        // Gson serializes the runtime class, so subclass fields such as a confirmation document's
        // items and selected index end up in the JSON.
        mObject = gson.toJson(uiDoc);
        mClassName = uiDoc.getClass().getName();
    }

    /**
     * Nothing is checked here: a null class name makes getUiDoc throw IllegalArgumentException,
     * and a name of a non-UiDoc class is only caught there.
     */
    public void setUiDoc(String clazz, String object) {
        mObject = object;
        mClassName = clazz;
    }

    @Override
    public String toString() {
        return mObject;
    }
}
