/*
 * Wraps a HistoryItem as serializable text: setHistoryItem stores the item's SIMPLEJSON_1 text,
 * its runtime class name and its item type, and getHistory loads that class by name and
 * deserializes the text into a new instance. The constructor goes through setHistoryItem, so a
 * null item fails construction and every built container has all three fields set. getHistory
 * returns null on an unknown class, a non-HistoryItem class or unreadable text, whereas the other
 * containers throw.
 */
package com.draratro.csx.sagent.recipe.container;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.SerializeWrapperException;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.recipe.common.api.HistoryItem;

public final class HistoryItemContainer implements SAgentSerializable, Cloneable {

    private static final Logger LOGGER = LoggerFactory.getLogger(HistoryItemContainer.class.getSimpleName());

    private String mClassName;

    private String mObject;

    /**
     * Holds -1 only until setHistoryItem runs, and the constructor always runs it.
     */
    private int mItemType = -1;

    // ////////////////////////////////////////////
    // ////////// constructor
    // ////////////////////////////////////////////

    public HistoryItemContainer(HistoryItem historyItem) {
        setHistoryItem(historyItem);
    }

    // ////////////////////////////////////////////
    // ////////// methods
    // ////////////////////////////////////////////

    @Override
    public final HistoryItemContainer clone() {
        Object obj;
        try {
            // A shallow copy is enough because the fields are immutable Strings and an int.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return HistoryItemContainer.class.cast(obj);
    }

    /**
     * Retrieves a history instance.
     *
     * @return a history instance
     */
    public final HistoryItem getHistory() {
        HistoryItem historyItem = null;
        CharacterBasedSerializer serializer = Serializers
                .newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);
        ClassLoader loader = HistoryItemContainer.class.getClassLoader();
        // Class.forName with a null loader would search the bootstrap loader instead, so a null
        // loader is refused.
        if (loader == null) {
            throw new RuntimeException();
        }
        Class<? extends HistoryItem> itemClass = null;
        try {
            // initialize=false loads the class without running its static initializers; the
            // subtype check keeps a non-HistoryItem name from being deserialized.
            Class<?> loadedClass = Class.forName(mClassName, false, loader);
            if (HistoryItem.class.isAssignableFrom(loadedClass)) {
                itemClass = loadedClass.asSubclass(HistoryItem.class);
            }
        } catch (ClassNotFoundException e) {
            // unknown class: no history item is returned
        }
        try {
            if (itemClass != null) {
                // itemClass is null for an unknown or non-HistoryItem class, and then historyItem
                // stays null.
                historyItem = serializer.deserialize(mObject, itemClass);
            }
        } catch (SerializeWrapperException e) {
            // unreadable data: no history item is returned
        } catch (ClassCastException e) {
            // not a history item: no history item is returned
        }
        return historyItem;
    }

    /**
     * Retrieves a history item type.
     *
     * @return a history item type of history instance.
     */
    public final int getItemType() {
        return mItemType;
    }

    /**
     * Sets a history item.
     *
     * @param history
     * @throws IllegalArgumentException if history is null
     */
    public final void setHistoryItem(HistoryItem history) {
        if (history == null) {
            LOGGER.error("HistoryItem is null");
            throw new IllegalArgumentException("HistoryItem is null");
        }
        CharacterBasedSerializer serializer = Serializers
                .newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);
        // The runtime class is passed to the serializer and also recorded in mClassName, so
        // getHistory rebuilds the same concrete type.
        mObject = serializer.serialize(history, (Class<? extends HistoryItem>) history.getClass());
        mClassName = history.getClass().getName();
        // Cached so callers can read the item type without deserializing the item.
        mItemType = history.getItemType();
    }

    @Override
    public final String toString() {
        // Only the serialized text is returned; the class name and item type are left out.
        return mObject;
    }
}
