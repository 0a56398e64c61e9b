/*
 * Adapts the recipe core's history callback to the session's history manager, passing each item,
 * history object and date straight to saveHistory.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.Date;

public final class HistoryListener implements com.draratro.csx.sagent.recipe.core.history.HistoryListener {
    private final ClientSession session;

    public HistoryListener(ClientSession session) {
        this.session = session;
    }

    @Override
    public final void onHistoryChanged(ComponentConfigItem componentConfigItem,
            HistoryObject historyObject, Date date) {
        // mHistoryManager is read on each call, so it must be set before any history change
        // arrives.
        session.mHistoryManager.saveHistory(componentConfigItem, historyObject, date);
    }
}
