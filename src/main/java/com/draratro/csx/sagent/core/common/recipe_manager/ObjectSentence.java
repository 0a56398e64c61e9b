/*
 * Holds a class name and an object list string under a sentence ID, printed joined by colons.
 */
package com.draratro.csx.sagent.core.common.recipe_manager;

/**
 * implement of the sentence about an object
 * 
 */
public final class ObjectSentence extends SentenceBase {

    public String mObject;
    public String mClassName;

    /**
     * The object list is stored as one string, not split or checked.
     */
    public ObjectSentence(String className, String objectList, String sentenceUniqueId) {
        super(sentenceUniqueId);
        mClassName = className;
        mObject = objectList;
    }

    @Override
    public String toString() {
        return new StringBuilder(super.toString() + ":" + mClassName + ":" + mObject).toString();
    }
}
