package com.draratro.csx.sagent.recipe.core.history;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.recipe.common.api.HistoryItem;

import java.util.List;

/**
 * History of the items a recipe keeps between dialogs.
 */
public interface History extends SAgentSerializable, Cloneable {

    void addHistoryItem(HistoryItem historyItem);

    void clearHistory();

    History clone();

    List<HistoryItem> getHistoryItemList();
}
