/*
 * Single-method callback that receives a component configuration, the new HistoryObject and a
 * Date.
 */
package com.draratro.csx.sagent.recipe.core.history;

import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.Date;

public interface HistoryListener {

    void onHistoryChanged(ComponentConfigItem componentConfig, HistoryObject newHistory, Date date);

}
