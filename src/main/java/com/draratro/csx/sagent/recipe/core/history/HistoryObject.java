/*
 * Holds an ordered list of HistoryItemContainer wrappers and converts the whole object to and from
 * SIMPLEJSON_1 text through the framework's character-based serializer. Items added directly are
 * wrapped in a new container, and getHistoryItemList unwraps them into a fresh list. clone gives
 * the copy its own list of cloned containers. getHistoryItemContainerList and
 * setHistoryItemContainerList instead pass the live list between this object and the caller.
 */
package com.draratro.csx.sagent.recipe.core.history;

import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializeWrapperException;
import com.draratro.csx.sagent.fw.serialize.Serializers;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.recipe.common.api.HistoryItem;
import com.draratro.csx.sagent.recipe.container.HistoryItemContainer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HistoryObject implements History {
    private static final Logger LOGGER = LoggerFactory.getLogger(HistoryObject.class.getSimpleName());

    private List<HistoryItemContainer> mContainerList;

    public HistoryObject() {
        mContainerList = new ArrayList<HistoryItemContainer>();
    }

    /**
     * Returns null both for blank input and when the serializer throws SerializeWrapperException,
     * so callers must check for null rather than catch an exception.
     */
    public static HistoryObject fromJson(String json) {
        HistoryObject historyObject = null;
        if (!TextUtils2.isBlank(json)) {
            CharacterBasedSerializer serializer = Serializers
                    .newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1);
            try {
                historyObject = serializer.read(json, HistoryObject.class);
            } catch (SerializeWrapperException e) {
                historyObject = null;
            }
        }
        return historyObject;
    }

    /**
     * Uses the same SIMPLEJSON_1 format and target class that fromJson reads.
     */
    public static String toJson(HistoryObject historyObject) {
        return Serializers.newCharacterBasedSerializer(SerializationFormat.SIMPLEJSON_1).write(historyObject,
                HistoryObject.class);
    }

    @Override
    public final void addHistoryItem(HistoryItem historyItem) {
        HistoryItemContainer container = new HistoryItemContainer(historyItem);
        mContainerList.add(container);
    }

    public final void addHistoryItemContainer(HistoryItemContainer container) {
        mContainerList.add(container);
    }

    @Override
    public final void clearHistory() {
        mContainerList.clear();
    }

    @Override
    public final HistoryObject clone() {
        try {
            HistoryObject clonedObject = HistoryObject.class.cast(super.clone());
            // super.clone makes a shallow copy that shares the list reference, so without this
            // step the clone and the original would add to and clear the same list.
            clonedObject.mContainerList = new ArrayList<HistoryItemContainer>();
            for (HistoryItemContainer container : this.mContainerList) {
                clonedObject.mContainerList.add(container.clone());
            }
            return clonedObject;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the internal list itself, so adding to or removing from it changes this object.
     */
    public final List<HistoryItemContainer> getHistoryItemContainerList() {
        return mContainerList;
    }

    @Override
    public final List<HistoryItem> getHistoryItemList() {
        List<HistoryItem> historyItemList = new ArrayList<HistoryItem>();
        for (HistoryItemContainer container : mContainerList) {
            HistoryItem historyItem = container.getHistory();
            if (historyItem != null) {
                historyItemList.add(historyItem);
            }
        }
        return historyItemList;
    }

    public final void setHistoryItemContainerList(List<HistoryItemContainer> containerList) {
        this.mContainerList = containerList;
    }

    @Override
    public final String toString() {
        return mContainerList.toString();
    }
}
